/*
 * Checks the MIDlet's start and exit. The first test starts it and waits through the splash to the
 * main menu; the second reuses that MIDlet through EarthMidlet.canvas and ends it.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.FixMethodOrder;
import org.microemu.MIDletBridge;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One ordered sequence: the splash is seen only right after the start, and Exit ends the MIDlet
 * for good, so the start comes first and the exit last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest
{
	@Test
	public void test1StartShowsTheSplashThenTheMainMenuWithBothBanners()
	{
		final GameCanvas canvas = Phone.start();
		assertEquals(0, canvas.screenState);
		assertEquals(0, canvas.menu.state);
		assertNotNull(canvas.menu.logoImage);
		// Polls until the splash gives way to the menu and the house banner has been placed.
		Phone.waitFor("the main menu and its banners", new Phone.Condition() { public boolean holds() { return canvas.menu.state == 1 && canvas.houseBanner != null && canvas.houseBanner.y > 0; } });
		assertEquals(0, canvas.screenState);
		assertNotNull(canvas.adView.images[0]);
		assertEquals(0, canvas.adView.x);
		assertEquals(0, canvas.adView.y);
		assertEquals(1, canvas.houseBanner.x);
		// The banner's bottom edge sits on the 320 px height that Phone.start gives the device.
		assertEquals(320 - canvas.houseBanner.height, canvas.houseBanner.y);
	}

	@Test
	public void test2ExitInTheMainMenuEndsTheMidlet()
	{
		final GameCanvas canvas = EarthMidlet.canvas;
		Phone.mainMenu(false);
		assertNotNull(MIDletBridge.getMIDletContext(EarthMidlet.instance));
		Phone.tap(canvas.menu.exitButton);
		// MicroEmulator returns no MIDlet context once the MIDlet has ended, which the wait polls
		// for.
		Phone.waitFor("the MIDlet to end", new Phone.Condition() { public boolean holds() { return MIDletBridge.getMIDletContext(EarthMidlet.instance) == null; } });
	}
}
