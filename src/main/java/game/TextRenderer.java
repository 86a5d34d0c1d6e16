/*
 * Draws word-wrapped text in the Graphics object's current font; four system fonts are created
 * once when the class loads. drawWrapped breaks lines at spaces and newlines, splits words wider
 * than the line by characters, and moves down one font height per line. It stops once a line
 * starts below the bottom of the clip.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer 
{

    private static Font smallFont;
    private static Font plainFont;

    public static Font largeFont;
    private static Font boldLargeFont;
    /**
     * Creates the four fonts once; the getHeight results are not kept.
     */
    static
    {
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        boldLargeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        
        smallFont.getHeight();
        plainFont.getHeight();
        largeFont.getHeight();
        boldLargeFont.getHeight();
    }

public static void drawWrapped( String text, Graphics g, int startX, int startY, int lineW, int space )
{
	// The bottom of the caller's clip, oldY + oldHeight, is where drawing stops.
	int oldY = g.getClipY();
	int oldHeight = g.getClipHeight();

	if( text == null || text.length() <= 0 )
	{
		return;
	}

	// start is the line's first character, end the candidate break, pre_end the last break that
	// fit, and position where the next space search begins.
	int start = 0, end = 0, pre_end, position = 0;
	Font currentFont = g.getFont();

	while( start < text.length() )
	{
		position = start;

		// Grows the line one word at a time, keeping the previous break in pre_end so it can step
		// back when the next word overflows.
		while( end < text.length() )
		{
			pre_end = end;

			if( (end = text.indexOf( ' ', position )) == -1 )
			{
				end = text.length();
			}

			if( text.substring( start, end ).indexOf('\n') != -1 )
			{
				end = start + text.substring( start, end ).indexOf('\n');

				// With no earlier break in the line, a word too wide is drawn up to the newline.
				if( currentFont.substringWidth( text, start, end - start ) > lineW && pre_end > start )
				{
					end = pre_end;
				}
				break;
			}
			// text is cross line boundary
			else if( currentFont.substringWidth( text, start, end - start ) > lineW )
			{
				// a single word wider than the line: break it by characters
				if( text.substring( start, end ).indexOf(' ') == -1 )
				{
					for( int charCount = 1; ; charCount++ )
					{
						// Keeps one character fewer than the first prefix that reaches lineW; if 5
						// characters reach it, end = start + 4.
						if( currentFont.substringWidth( text, start, charCount ) >= lineW )
						{
							end = start + charCount - 1;
							break;
						}
					}
					// Lines are drawn at x 10, not startX; MIDP treats anchor 0 as TOP | LEFT.
					g.drawSubstring( text, start, end - start, 10, startY, 0 );
					start = end;
					startY += currentFont.getHeight();
					position = start;
				}
				// wrap before the last word
				else
				{
					end = pre_end;
					break;
				}
			}
			else
			{
				position = end + 1;
			}
		}

		g.drawSubstring( text, start, end - start, 10, startY, 0 );
		// Skips the space or newline the line broke on.
		start = end + 1;
		startY += currentFont.getHeight();

		if( startY > oldY + oldHeight )
		{
			return;
		}
	}
}

}
