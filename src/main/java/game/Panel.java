package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button, a banner, or the scrolling help area. images[0] is the normal image and
 * images[1] the pressed one.
 */
public final class Panel
{
	int x, y;
	int width, height;
	Image[] images = new Image[2];
	boolean scrollable;
	int kind;
	int scrollY, lastY, originX;
	private boolean pressed;

	public Panel(int x, int y, String normalPath, String pressedPath)
	{
		this(x, y, load(normalPath), load(pressedPath));
	}

	public Panel(int x, int y, Image normal, Image pressed)
	{
		images[0] = normal;
		images[1] = pressed;
		if (normal != null)
		{
			width = normal.getWidth();
			height = normal.getHeight();
		}
		setPosition(x, y);
	}

	/**
	 * The help area: no images, scrollable, of kind 1.
	 */
	public Panel(int x, int y, int width, int height, int normal, int pressed)
	{
		this(x, y, (Image) null, (Image) null);
		this.width = width;
		this.height = height;
		scrollable = true;
		kind = 1;
	}

	private static Image load(String path)
	{
		try{
			return Image.createImage(path);
		}catch(IOException e){
			return null;
		}
	}

	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	private boolean contains(int px, int py)
	{
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	/**
	 * On a pointer press: true when the point is inside; the panel then shows pressed.
	 */
	public final boolean press(int px, int py)
	{
		pressed = contains(px, py);
		if (pressed)
		{
			lastY = py;
		}
		return pressed;
	}

	/**
	 * On a pointer release: true when the point is inside; the panel shows normal again.
	 */
	public final boolean hit(int px, int py)
	{
		pressed = false;
		return contains(px, py);
	}

	/**
	 * Draws the pressed image while pressed or focused, else the normal one.
	 */
	public final void paint(Graphics g, boolean focused)
	{
		Image img = ((pressed || focused) && images[1] != null) ? images[1] : images[0];
		if (img != null)
		{
			g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
