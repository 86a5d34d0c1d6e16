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
		assertEquals(0, canvas.level.state);
		assertNotNull(canvas.level.logoImage);
		Phone.waitFor("the main menu and its banners", new Phone.Condition() { public boolean holds() { return canvas.level.state == 1 && canvas.enemyPanel != null && canvas.enemyPanel.offset > 0; } });
		assertEquals(0, canvas.screenState);
		assertNotNull(canvas.adView.images[0]);
		assertEquals(0, canvas.adView.x);
		assertEquals(0, canvas.adView.offset);
		assertEquals(1, canvas.enemyPanel.x);
		assertEquals(320 - canvas.enemyPanel.height, canvas.enemyPanel.offset);
	}

	@Test
	public void test2ExitInTheMainMenuEndsTheMidlet()
	{
		final GameCanvas canvas = EarthMidlet.canvas;
		Phone.mainMenu(false);
		assertNotNull(MIDletBridge.getMIDletContext(EarthMidlet.instance));
		Phone.tap(canvas.level.exitButton);
		Phone.waitFor("the MIDlet to end", new Phone.Condition() { public boolean holds() { return MIDletBridge.getMIDletContext(EarthMidlet.instance) == null; } });
	}
}
