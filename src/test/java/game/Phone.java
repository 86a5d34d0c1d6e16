package game;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the MIDlet in MicroEmulator as the host does and drives its canvas as the phone would.
 * Each test class runs in a JVM of its own, so each starts the game afresh.
 */
final class Phone
{
	/** What the MIDlet asked the platform to open, in order. */
	static final Vector requests = new Vector();

	static GameCanvas start()
	{
		Message.addListener(new MessageListener()
		{
			public void showMessage(int level, String title, String text, Throwable throwable)
			{
				requests.addElement(text);
			}
		});
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "game.EarthMidlet" });
		waitFor("the canvas", new Condition() { public boolean holds() { return EarthMidlet.canvas != null && EarthMidlet.canvas.isShown(); } });
		return EarthMidlet.canvas;
	}

	interface Condition
	{
		boolean holds();
	}

	static void waitFor(String what, Condition condition)
	{
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(10);
		}
	}

	static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Holds a key for three frames: a command lasts only while its key is down. */
	static void key(int keyCode)
	{
		EarthMidlet.canvas.keyPressed(keyCode);
		sleep(120);
		EarthMidlet.canvas.keyReleased(keyCode);
		sleep(50);
	}

	static void tap(int x, int y)
	{
		EarthMidlet.canvas.pointerPressed(x, y);
		EarthMidlet.canvas.pointerReleased(x, y);
		sleep(50);
	}

	static void tap(Panel panel)
	{
		tap(panel.x + panel.width / 2, panel.y + panel.height / 2);
	}

	/** Past the splash, then back to the main menu the way leaving a game goes there. */
	static void mainMenu(boolean hasContinue)
	{
		final GameCanvas canvas = EarthMidlet.canvas;
		waitFor("the main menu", new Condition() { public boolean holds() { return canvas.menu.state >= 1; } });
		canvas.menu.hasContinue = hasContinue;
		call(canvas, "setState", 0);
	}

	/** Play, a game mode, then past the touch-to-start prompt, as far as the first aim. */
	static void play(boolean twoPlayers)
	{
		final GameCanvas canvas = EarthMidlet.canvas;
		mainMenu(false);
		tap(canvas.menu.playButton);
		tap(twoPlayers ? canvas.menu.multiPlayerButton : canvas.menu.singlePlayerButton);
		waitFor("the prompt", new Condition() { public boolean holds() { return canvas.screenState == 5 && canvas.tickCount > 2; } });
		key(Canvas.KEY_NUM5);
		waitFor("side A's aim", new Condition() { public boolean holds() { return canvas.screenState == 1 && num("cameraX") == 0 && !flag("scrollToStart"); } });
	}

	static int num(String field)
	{
		return ((Integer) get(EarthMidlet.canvas, field)).intValue();
	}

	static boolean flag(String field)
	{
		return ((Boolean) get(EarthMidlet.canvas, field)).booleanValue();
	}

	/** The one reflection helper: reads a private field, or sets it when a value is given. */
	static Object get(Object target, String name)
	{
		return field(target, name, null);
	}

	static Object field(Object target, String name, Object value)
	{
		try
		{
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			if (value != null)
			{
				field.set(target, value);
			}
			return field.get(target);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Calls a private method that takes only ints, or nothing. */
	static Object call(Object target, String name, int... args)
	{
		try
		{
			Class[] types = new Class[args.length];
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++)
			{
				types[i] = int.class;
				values[i] = Integer.valueOf(args[i]);
			}
			Method method = GameCanvas.class.getDeclaredMethod(name, types);
			// static methods take a null target
			method.setAccessible(true);
			return method.invoke(target, values);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
