package game;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One actor on the field: a bomb of side A or a stone of side B. Side A's actors have the sprites
 * bombBody and bombShot, side B's rockBody and rockShot; the other two stay null. state is 0 while
 * idle, 1 while selected or in flight and -1 once used up.
 */
public final class Block
{
	int x, y;
	int width, height;
	int state;
	Sprite bombBody, bombShot, rockBody, rockShot;

	public Block(int x, int y, int side, int state, int colorIndex, Image bombBody, Image bombShot, Image rockBody, Image rockShot)
	{
		this.state = state;
		if (bombBody != null)
		{
			this.bombBody = new Sprite(bombBody);
			this.bombShot = new Sprite(bombShot);
			width = bombBody.getWidth();
			height = bombBody.getHeight();
		}
		if (rockBody != null)
		{
			this.rockBody = new Sprite(rockBody);
			this.rockShot = new Sprite(rockShot);
			width = rockBody.getWidth();
			height = rockBody.getHeight();
		}
		moveTo(x, y);
	}

	/**
	 * Moves the actor and its sprites together.
	 */
	public final void moveTo(int x, int y)
	{
		this.x = x;
		this.y = y;
		Sprite[] sprites = { bombBody, bombShot, rockBody, rockShot };
		for (int i = 0; i < sprites.length; i++)
		{
			if (sprites[i] != null)
			{
				sprites[i].setPosition(x, y);
			}
		}
	}
}
