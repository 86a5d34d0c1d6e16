/*
 * Calls the canvas's private rule methods directly: Phone.field sets their inputs, Phone.call runs
 * them, and the results are read back. The MIDlet starts once and start sets up a single-player
 * game, so each test only sets the fields its rule reads. Static helpers are called with a null
 * target.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, called on the game's own canvas with its frame loop stopped, so that
 * nothing moves between a call and its check.
 */
public class RulesTest
{
	static GameCanvas canvas;
	static Block[] sideA;
	static Block[] sideB;

	@BeforeClass
	public static void start()
	{
		canvas = Phone.start();
		Phone.mainMenu(false);
		// The thread field is replaced with an unstarted Thread, and the pause gives the running
		// loop time to notice this before any rule is called.
		Phone.field(canvas, "thread", new Thread());
		Phone.sleep(200);
		canvas.subState = 0;
		canvas.initGame();
	}

	/**
	 * loadLevel builds new actor arrays, so sideA and sideB are re-read after every reload.
	 */
	private static void level(int level)
	{
		Phone.field(canvas, "level", Integer.valueOf(level));
		Phone.call(canvas, "loadLevel");
		sideA = (Block[]) Phone.get(canvas, "actorsA");
		sideB = (Block[]) Phone.get(canvas, "actorsB");
	}

	private static void set(String field, int value)
	{
		Phone.field(canvas, field, Integer.valueOf(value));
	}

	private static void moveCursor(int key)
	{
		// moveCursor reads the key from command, as if that key were held down.
		canvas.command = key;
		Phone.call(canvas, "moveCursor");
	}

	@Test
	public void moveCursorWalksTheLevelsTableAndSkipsActorsThatAreNotFree()
	{
		level(1);
		set("phase", 0);
		set("bombIndex", 5);
		// With actor 3 used up, the cursor goes to the next listed neighbour, 4, and marks it
		// selected with state 1.
		sideA[3].state = -1;
		moveCursor(Canvas.KEY_NUM2);
		assertEquals("adjacency1[5][2] is {3, 4, 2, 6}; 3 is used up", 4, Phone.num("bombIndex"));
		assertEquals(1, sideA[4].state);

		// Marks these actors as taken, so moving down from 6 finds no free actor.
		int[] candidates = { 2, 11, 1, 10, 0, 8, 9, 7 };
		for (int i = 0; i < candidates.length; i++)
		{
			sideA[candidates[i]].state = 1;
		}
		set("bombIndex", 6);
		moveCursor(Canvas.KEY_NUM8);
		assertEquals("no free neighbour: the cursor stays", 6, Phone.num("bombIndex"));
		assertEquals(1, sideA[6].state);

		// Level 18 with phase 1 exercises side B's mirrored columns.
		level(18);
		set("phase", 1);
		set("currentRock", 0);
		moveCursor(Canvas.KEY_NUM4);
		assertEquals("4 is column 1 for side B: adjacency18[0][1] is {2}", 2, Phone.num("currentRock"));
		sideB[1].state = -1;
		moveCursor(Canvas.KEY_NUM6);
		assertEquals("6 is column 0 for side B: adjacency18[2][0] is {1, 0}", 0, Phone.num("currentRock"));
	}

	@Test
	public void aRetriedPickForSideAMovesTheLastActorBackOnlyOnce()
	{
		level(1);
		set("bombIndex", 0);
		Phone.field(canvas, "introScroll", Boolean.FALSE);
		// With every actor used up, setMode(0) is retried again and again. Once actor 1 is freed
		// and picked, actor 0 must be offset by exactly 5 and 2, not once per retry.
		for (int i = 0; i < sideA.length; i++)
		{
			sideA[i].state = -1;
		}
		int x = sideA[0].x;
		int y = sideA[0].y;
		Phone.call(canvas, "setMode", 0);
		Phone.call(canvas, "setMode", 0);
		sideA[1].state = 0;
		while (Phone.num("bombIndex") != 1)
		{
			Phone.call(canvas, "setMode", 0);
		}
		assertEquals(x + 5, sideA[0].x);
		assertEquals(y + 2, sideA[0].y);
	}

	/**
	 * Sets the drag and press points for one side and lets computeLimits derive that side's angle,
	 * power and line length.
	 */
	private static void aim(int phase, int x1, int y1, int x2, int y2)
	{
		set("phase", phase);
		set("dragX", x1);
		set("dragY", y1);
		set("pressX", x2);
		set("pressY", y2);
		Phone.call(canvas, "computeLimits");
	}

	@Test
	public void computeLimitsClampsAngleAndPowerOnBothSides()
	{
		// (1000, -577) lies at 330 degrees and gives full power, 12, with a 90 px line; the short
		// drag (10, -6) gives 329, power 5 and 41 px. Side A's angle is clamped to 310..359, so 45
		// is pulled up to 359 and 200 down to 310.
		aim(0, 0, 0, 1000, -577);
		assertEquals(330, Phone.num("angle"));
		assertEquals(12, Phone.num("bombVelocity"));
		assertEquals(90, Phone.num("lengthPx"));
		aim(0, 0, 0, 10, -6);
		assertEquals(329, Phone.num("angle"));
		assertEquals(5, Phone.num("bombVelocity"));
		assertEquals(41, Phone.num("lengthPx"));
		aim(0, 0, 0, 10, 10);
		assertEquals("45 degrees aims below the line", 359, Phone.num("angle"));
		aim(0, 0, 0, -100, -36);
		assertEquals("200 degrees aims backwards", 310, Phone.num("angle"));

		// Side B's angle is clamped to 180..230: 200 is kept, 45 becomes 180, and the steep (10,
		// -100) becomes 230.
		aim(1, 0, 0, -100, -36);
		assertEquals(200, Phone.num("angle2"));
		assertEquals(12, Phone.num("jumpPower"));
		assertEquals(90, Phone.num("lengthPx2"));
		aim(1, 0, 0, 10, 10);
		assertEquals(180, Phone.num("angle2"));
		aim(1, 0, 0, 10, -100);
		assertEquals(230, Phone.num("angle2"));
	}

	/**
	 * Returns "going on" unless checkRoundEnd moved to the result screen, state 3; otherwise
	 * exactly one of won, lost and draw must be set.
	 */
	private static String roundEnd(int phase, int bombScore, int otherScore)
	{
		canvas.screenState = 1;
		set("phase", phase);
		set("bombScore", bombScore);
		set("otherScore", otherScore);
		Phone.call(canvas, "checkRoundEnd");
		if (canvas.screenState != 3)
		{
			return "going on";
		}
		assertEquals(1, (Phone.flag("won") ? 1 : 0) + (Phone.flag("lost") ? 1 : 0) + (Phone.flag("draw") ? 1 : 0));
		return Phone.flag("won") ? "won" : Phone.flag("lost") ? "lost" : "draw";
	}

	@Test
	public void checkRoundEndEndsTheRoundOnlyWhenTheSideInPlayIsUsedUp()
	{
		// With only side B's actor 0 left, phase 0 keeps going. Once it is used up, phase 0 ends
		// the round and phase 1 does not, and the scores decide the result: 200 to 100 won, 100 to
		// 200 lost, equal a draw.
		level(1);
		for (int i = 1; i < sideB.length; i++)
		{
			sideB[i].state = -1;
		}
		assertEquals("going on", roundEnd(0, 200, 100));
		sideB[0].state = -1;
		assertEquals("going on", roundEnd(1, 200, 100));
		assertEquals("won", roundEnd(0, 200, 100));
		assertEquals("lost", roundEnd(0, 100, 200));
		assertEquals("draw", roundEnd(0, 100, 100));

		// With side A used up as well, phase 1 ends the round too: 0 to 100 is lost, 300 to 100
		// won.
		for (int i = 0; i < sideA.length; i++)
		{
			sideA[i].state = -1;
		}
		assertEquals("lost", roundEnd(1, 0, 100));
		assertEquals("won", roundEnd(1, 300, 100));
	}

	private static int angleBetween(int x2, int y2)
	{
		// angleBetween gives degrees 0..359 from the positive x axis toward positive y; equal
		// points give 0.
		return ((Integer) Phone.call(null, "angleBetween", 0, 0, x2, y2)).intValue();
	}

	private static int sin(int angle)
	{
		return ((Integer) Phone.call(null, "sinDegrees", angle)).intValue();
	}

	private static int length(int x2, int y2, int angle)
	{
		return ((Integer) Phone.call(null, "projectedLength", 0, 0, x2, y2, angle)).intValue();
	}

	@Test
	public void theTrigonometryHoldsInEveryQuadrant()
	{
		assertEquals(0, angleBetween(0, 0));
		assertEquals(0, angleBetween(10, 0));
		assertEquals(45, angleBetween(10, 10));
		assertEquals(90, angleBetween(0, 10));
		assertEquals(135, angleBetween(-10, 10));
		assertEquals(180, angleBetween(-10, 0));
		assertEquals(200, angleBetween(-100, -36));
		assertEquals(270, angleBetween(0, -10));
		assertEquals(315, angleBetween(10, -10));

		// sinDegrees scales the sine by 16384, so sin 30 is 8192; angles below 0 or past 360 wrap.
		assertEquals(16384, sin(90));
		assertEquals(8192, sin(30));
		assertEquals(8192, sin(150));
		assertEquals(-8192, sin(210));
		assertEquals(-8192, sin(330));
		assertEquals(-8192, sin(-30));
		assertEquals(8192, sin(390));

		// projectedLength measures the vector along the given angle; (100, 100) at 45 gives 141,
		// from 100 times the square root of 2 with the fraction dropped.
		assertEquals(100, length(100, 0, 0));
		assertEquals(100, length(0, 100, 90));
		assertEquals(100, length(-100, 0, 180));
		assertEquals(100, length(0, -100, 270));
		assertEquals(141, length(100, 100, 45));
	}

	/** Records what is drawn, the way a phone's screen would receive it. */
	static final class Screen extends Graphics
	{
		final Vector drawn = new Vector();
		int clipHeight = 320;

		public Font getFont() { return Font.getDefaultFont(); }
		public int getClipX() { return 0; }
		public int getClipY() { return 0; }
		public int getClipWidth() { return 240; }
		public int getClipHeight() { return clipHeight; }
		public void clipRect(int x, int y, int width, int height) { }
		public void setClip(int x, int y, int width, int height) { }
		/**
		 * Each drawn text piece is recorded as text@y, and each image as x,y.
		 */
		public void drawSubstring(String text, int offset, int length, int x, int y, int anchor) { drawn.addElement(text.substring(offset, offset + length) + "@" + y); }
		public void drawImage(Image image, int x, int y, int anchor) { drawn.addElement(x + "," + y); }
	}

	private static Vector wrap(String text, String fitting, int clipHeight)
	{
		Screen screen = new Screen();
		screen.clipHeight = clipHeight;
		// The width of fitting sets the line width, so each test picks exactly what must fit on
		// one line.
		TextRenderer.drawWrapped(text, screen, 10, 0, Font.getDefaultFont().stringWidth(fitting), 0);
		return screen.drawn;
	}

	@Test
	public void drawWrappedBreaksAtSpacesAtNewlinesAndInsideAWordTooLongForTheLine()
	{
		int h = Font.getDefaultFont().getHeight();
		assertEquals("[aa bb@0, cc@" + h + "]", wrap("aa bb cc", "aa bb", 320).toString());
		assertEquals("[aa@0, bb cc@" + h + "]", wrap("aa\nbb cc", "aa bb cc", 320).toString());
		// A word wider than the line is cut into pieces of four m's, the most that fit.
		assertEquals("[mmmm@0, mmmm@" + h + ", mm@" + 2 * h + "]", wrap("mmmmmmmmmm", "mmmm ", 320).toString());
		assertEquals("a word too long for the line, then a newline", "[aa@0, mmmmmmmmmm@" + h + ", bb@" + 2 * h + "]", wrap("aa mmmmmmmmmm\nbb", "aa bb", 320).toString());
		// The third line would start at 2h, below a clip of 1.5h, so only two lines are drawn.
		assertEquals("drawing stops below the clip", "[aa@0, bb@" + h + "]", wrap("aa bb cc dd", "aa", h + h / 2).toString());
		assertTrue(wrap("", "aa", 320).isEmpty());
	}

	@Test
	public void drawNumberSkipsWhatIsNotADigit()
	{
		Screen screen = new Screen();
		// Only the two digits are drawn; the second sits 8 px right of the first.
		new NumberFont().drawNumber("1x-2", screen, 10, 20, 0, 0);
		assertEquals("'1' is 7 wide plus 1; each digit's glyph sits 12 rows down the strip", "[10,8, 18,-4]", screen.drawn.toString());
	}
}
