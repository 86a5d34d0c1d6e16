/*
 * Drives the game end to end through the running MIDlet. Each test uses Phone to reach a screen,
 * sends key presses and taps to the one shared canvas, and checks public fields on the menu and
 * canvas, or private ones read by reflection. The MIDlet starts once for the whole class, so every
 * test except the high-score one first goes back to the main menu or into a fresh game instead of
 * relying on what an earlier test left. State changes on the game's own frame loop, so checks that
 * depend on it poll with Phone.waitFor instead of asserting at once.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.SoundBank;

/**
 * One test a job, each through the running MIDlet. Every test starts from the main menu.
 */
public class JobsTest
{
	/**
	 * Set once in start and shared by every test; menu is the canvas's own menu object, so its
	 * fields show live state.
	 */
	static GameCanvas canvas;
	static MenuScreen menu;

	@BeforeClass
	public static void start()
	{
		canvas = Phone.start();
		menu = canvas.menu;
	}

	@Test
	public void mainMenuKeysWrapAndFiveOrATouchOpensTheSelectedScreen()
	{
		// With no Continue the selection starts on 1. From there 8 goes to 2, and 2 twice goes to
		// 1 and then wraps to 7 past the absent 0. Another 8 wraps from 7 back to 1, and 5 on
		// option 2 opens state 2.
		Phone.mainMenu(false);
		assertEquals(1, menu.selection);
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(2, menu.selection);
		Phone.key(Canvas.KEY_NUM2);
		Phone.key(Canvas.KEY_NUM2);
		assertEquals("up from play skips the missing Continue to the last banner", 7, menu.selection);
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(1, menu.selection);
		Phone.key(Canvas.KEY_NUM8);
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(2, menu.state);

		// With Continue shown, the selection starts on 0 and wraps both ways between 0 and 7.
		Phone.mainMenu(true);
		assertEquals(0, menu.selection);
		Phone.key(Canvas.KEY_NUM2);
		assertEquals(7, menu.selection);
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(0, menu.selection);

		Phone.mainMenu(false);
		Phone.tap(menu.helpButton);
		assertEquals(3, menu.state);
	}

	@Test
	public void optionsSwitchSoundAndVibrationByKeyAndTouch()
	{
		Phone.mainMenu(false);
		Phone.tap(menu.optionButton);
		assertEquals(2, menu.state);
		boolean sound = menu.soundOn;
		boolean vibrate = menu.vibrateOn;
		// Focus is forced to 0, so the first 5 toggles sound whatever focus an earlier visit left;
		// 8 then moves the focus to vibration.
		menu.optionFocus = 0;
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(!sound, menu.soundOn);
		Phone.key(Canvas.KEY_NUM8);
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(!vibrate, menu.vibrateOn);
		assertEquals(!sound, menu.soundOn);

		// Taps whichever button matches the current value, and each tap flips its setting back to
		// where it started.
		Phone.tap(menu.soundOn ? menu.soundOnButton : menu.soundOffButton);
		assertEquals(sound, menu.soundOn);
		Phone.tap(menu.vibrateOn ? menu.vibrateOnButton : menu.vibrateOffButton);
		assertEquals(vibrate, menu.vibrateOn);
		assertEquals(2, menu.state);

		// Key code -7 leaves options for the main menu, state 1.
		Phone.key(-7);
		assertEquals(1, menu.state);
	}

	@Test
	public void helpScrollsByKeyToTheEndOfTheTextAndBackAndByDrag()
	{
		Phone.mainMenu(false);
		Phone.tap(menu.helpButton);
		Panel panel = menu.helpPanel;
		int top = panel.y;
		// bottom is the scrollY at which the text's lower edge meets the panel's, i.e. top minus
		// how far the text overflows the panel.
		int bottom = top - (menu.helpText.getHeight() - panel.height);
		assertEquals(top, panel.scrollY);
		// Twelve presses of 20 px each (see the last check) reach past the end, so equality shows
		// scrolling stops at bottom rather than overshooting.
		for (int i = 0; i < 12; i++)
		{
			Phone.key(Canvas.KEY_NUM8);
		}
		assertEquals(bottom, panel.scrollY);
		for (int i = 0; i < 12; i++)
		{
			Phone.key(Canvas.KEY_NUM2);
		}
		assertEquals(top, panel.scrollY);

		// A drag from y 200 to 150 moves the text up by the same 50 px.
		canvas.pointerPressed(panel.x + 10, 200);
		canvas.pointerDragged(panel.x + 10, 150);
		canvas.pointerReleased(panel.x + 10, 150);
		assertEquals(top - 50, panel.scrollY);

		// After leaving and reopening help, the text is 415 px high again and scrolling restarts
		// from top: one press of 8 gives top - 20.
		Phone.key(-7);
		Phone.tap(menu.helpButton);
		assertEquals("the text dropped on the way out comes back", 415, menu.helpText.getHeight());
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(top - 20, menu.helpPanel.scrollY);
	}

	@Test
	public void aboutOpensAndHomeGoesBack()
	{
		Phone.mainMenu(false);
		Phone.tap(menu.aboutButton);
		assertEquals(4, menu.state);
		// The about logo is loaded on entering state 4.
		assertTrue(menu.aboutLogo != null);
		Phone.tap(menu.homeButton);
		assertEquals(1, menu.state);
	}

	@Test
	public void onePlayerAgainstThePhonePlaysARoundToTheResultAndTheNextLevel()
	{
		Phone.play(false);
		// play(false) sets subState 0, the game against the phone.
		assertEquals(0, canvas.subState);
		assertEquals(1, Phone.num("level"));
		Block[] sideA = (Block[]) Phone.get(canvas, "actorsA");
		final Block[] sideB = (Block[]) Phone.get(canvas, "actorsB");

		Phone.key(Canvas.KEY_NUM5);
		assertTrue("5 takes the picked actor", Phone.flag("bombSelected"));
		int angle = Phone.num("angle");
		Phone.key(Canvas.KEY_NUM2);
		assertTrue(Phone.num("angle") < angle);
		Phone.key(Canvas.KEY_NUM6);
		Phone.key(Canvas.KEY_NUM5);
		// Waits until the shot is a few flight steps in, so moving the target below cannot land
		// before launch.
		Phone.waitFor("the shot to fly", new Phone.Condition() { public boolean holds() { return Phone.num("mode") == 4 && Phone.num("flightStep") > 2; } });
		Block shooter = sideA[Phone.num("bombIndex")];
		assertEquals(1, shooter.state);

		Block target = sideB[0];
		// Puts side B's first actor right on the shot, so the hit does not depend on the aim.
		target.moveTo(Phone.num("bombX"), Phone.num("bombY"));
		Phone.waitFor("the hit", new Phone.Condition() { public boolean holds() { return Phone.num("bombScore") > 0; } });
		// One hit scores 100 and uses up both the shooter and its target.
		assertEquals(100, Phone.num("bombScore"));
		assertEquals(-1, shooter.state);
		assertEquals(-1, target.state);
		assertTrue(Phone.flag("bombing"));

		// Once the phone is shooting, every side A actor is marked used up so that the round ends
		// on this turn.
		Phone.waitFor("the phone's shot", new Phone.Condition() { public boolean holds() { return Phone.num("phase") == 1 && Phone.num("mode") == 4; } });
		for (int i = 0; i < sideA.length; i++)
		{
			sideA[i].state = -1;
		}
		Phone.waitFor("the result", new Phone.Condition() { public boolean holds() { return canvas.screenState == 3; } });
		assertTrue(Phone.flag("won"));
		assertFalse(Phone.flag("lost") || Phone.flag("draw"));
		// The result screen, state 3, already shows level 2.
		assertEquals(2, Phone.num("level"));

		// 5 on the result leads to level 2's prompt with the score reset and a new side B array,
		// so the level was reloaded.
		Phone.key(Canvas.KEY_NUM5);
		Phone.waitFor("the next level's prompt", new Phone.Condition() { public boolean holds() { return canvas.screenState == 5; } });
		assertEquals(2, Phone.num("level"));
		assertEquals(0, Phone.num("bombScore"));
		assertNotSame(sideB, Phone.get(canvas, "actorsB"));
	}

	@Test
	public void twoPlayersOnOnePhoneGiveSideBTheMirroredKeysAndItsShot()
	{
		Phone.play(true);
		// play(true) sets subState 1, two players on one phone.
		assertEquals(1, canvas.subState);
		// The first 5 takes side A's actor and the second fires it, which passes play to side B.
		Phone.key(Canvas.KEY_NUM5);
		Phone.key(Canvas.KEY_NUM5);
		// Keys only reach side B's aim once the camera has scrolled fully to x 960 and no scroll
		// is pending.
		Phone.waitFor("side B's aim", new Phone.Condition() { public boolean holds() {
			return Phone.num("phase") == 1 && Phone.num("mode") == 1 && Phone.num("cameraX") == 960 && !Phone.flag("scrollToEnd") && !Phone.flag("introScroll"); } });

		Phone.key(Canvas.KEY_NUM4);
		assertEquals("4 is right for side B", 1, Phone.num("cursorX"));
		Phone.key(Canvas.KEY_NUM6);
		assertEquals("6 is left for side B", 0, Phone.num("cursorX"));
		Phone.key(Canvas.KEY_NUM5);
		assertTrue(Phone.flag("bombSelected"));
		Phone.key(Canvas.KEY_NUM2);
		assertTrue("2 lifts side B's aim", Phone.num("angle2") > 180);
		Phone.key(Canvas.KEY_NUM5);
		// Side B's shot flies toward smaller x; passing 10 px left of its start shows it is under
		// way while phase stays 1.
		Phone.waitFor("side B's shot", new Phone.Condition() { public boolean holds() { return Phone.num("mode") == 4 && Phone.num("rockX") < Phone.num("rockStartX") - 10; } });
		assertEquals(1, Phone.num("phase"));
	}

	@Test
	public void continueGoesBackToTheSameGame()
	{
		Phone.play(false);
		Object sideA = Phone.get(canvas, "actorsA");
		// Leaving the game returns to the menu screen with Continue offered and selected.
		Phone.key(-7);
		assertEquals(0, canvas.screenState);
		assertEquals(1, menu.state);
		assertTrue(menu.hasContinue);
		assertEquals(0, menu.selection);

		// 5 on Continue shows the prompt, and 5 again resumes play with the same side A array, so
		// the game was not rebuilt.
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(5, canvas.screenState);
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(1, canvas.screenState);
		assertSame(sideA, Phone.get(canvas, "actorsA"));
	}

	@Test
	public void bannersOpenTheirLinksAndAReloadTurnsToTheNextBanner()
	{
		Phone.mainMenu(false);
		// Selection 7 is the ad banner; pressing 5 there asks the platform to open the URL of the
		// ad now shown.
		String[] urls = (String[]) Phone.get(canvas, "adUrls");
		int index = ((Byte) Phone.get(canvas, "adIndex")).intValue();
		Phone.key(Canvas.KEY_NUM2);
		assertEquals(7, menu.selection);
		// Cleared first so that the first request recorded belongs to this press.
		Phone.requests.removeAllElements();
		Phone.key(Canvas.KEY_NUM5);
		assertTrue(request().endsWith(urls[index]));

		// initAds steps adIndex round the three ads, e.g. 2 to 0, and shows that ad's image.
		canvas.initAds();
		int next = ((Byte) Phone.get(canvas, "adIndex")).intValue();
		assertEquals((index + 1) % 3, next);
		assertSame(((Object[]) Phone.get(canvas, "adImages"))[next], canvas.adView.images[0]);

		Phone.requests.removeAllElements();
		Phone.tap(canvas.houseBanner);
		assertTrue(request().endsWith("/content/260044"));

		// A SoundBank whose type is "image" and whose content is a 200x30 image; it is stored in
		// the canvas's soundBank field before onAdReceived is called with it.
		final Image received = Image.createImage(200, 30);
		SoundBank bank = new SoundBank(canvas)
		{
			public String getType() { return "image"; }
			public Object getContent() { return received; }
		};
		Phone.field(canvas, "soundBank", bank);
		canvas.onAdReceived(bank);
		assertSame("a received ad takes the banner's place", received, canvas.adView.images[0]);
		Phone.field(canvas, "adReady", Boolean.FALSE);
	}

	/**
	 * Waits for the first request that Phone's message listener recorded and returns it.
	 */
	private static String request()
	{
		Phone.waitFor("a platform request", new Phone.Condition() { public boolean holds() { return !Phone.requests.isEmpty(); } });
		return (String) Phone.requests.elementAt(0);
	}

	@Test
	public void theHighScoreIsKeptInTheScoreRecordStore() throws Exception
	{
		// Opening without create shows the SCORE store already exists with one record.
		RecordStore store = RecordStore.openRecordStore("SCORE", false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();

		EarthMidlet midlet = EarthMidlet.instance;
		// setHighScore stores 700. The cached field is then overwritten with 5, so getHighScores
		// can only get 700 back by reading the store.
		midlet.setHighScore(700);
		Phone.field(midlet, "highScore", Integer.valueOf(5));
		midlet.getHighScores();
		assertEquals(700, ((Integer) Phone.get(midlet, "highScore")).intValue());

		// Reset writes 0 as the first int of record 1.
		midlet.resetHighScore();
		store = RecordStore.openRecordStore("SCORE", false);
		assertEquals(0, new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt());
		store.closeRecordStore();
	}
}
