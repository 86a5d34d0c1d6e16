/*
 * Draws numbers from digit bitmaps, with three strip images that each hold 0 to 9 stacked top to
 * bottom, one per font index. drawNumber clips a cell at the pen position and shifts the strip up
 * so that only the wanted digit lands in it, then moves right by that digit's width plus one.
 * Characters that are not digits are skipped without moving the pen.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NumberFont 
{
    private String digits;
    /**
     * Advance width of each digit per font; the digit 1 is narrower.
     */
    private byte[][] glyphWidths;
    /**
     * A (cell width, cell height) pair per font at fontIndex * 2: 12x12, 24x24, 12x12. The first
     * value also serves as the row step in the strip.
     */
    private byte[] glyphSizes;
    private Image[] digitImages;

    public NumberFont()
    {
        this.digits = "0123456789";
        byte[] charWidth1 = new byte[] {10, 7, 10, 10, 10, 10, 10, 10, 10, 10 };
        byte[] charWidth2 = new byte[] {19, 17, 19, 19, 19, 19, 19, 19, 19, 19 };
        byte[] charWidth3 = new byte[] {10, 6, 10, 10, 10, 10, 10, 10, 10, 10 };
        this.glyphWidths = new byte[][] { charWidth1, charWidth2, charWidth3 };
        this.glyphSizes = new byte[] { 12, 12, 24, 24, 12, 12 };
        
        try
        {
            this.digitImages = new Image[ 3 ];
            this.digitImages[ 0 ] = Image.createImage( "/res/drawstring/number0.png" );
            this.digitImages[ 1 ] = Image.createImage( "/res/drawstring/number1.png" );
            this.digitImages[ 2 ] = Image.createImage( "/res/drawstring/number2.png" );
        }
        catch ( Exception ex )
        {
        }
    }

/**
 * Draw number.
 *
 *@param      text  an number
 *@param      fontIndex  which of the three digit strips to use
 */
public final void drawNumber( String text, Graphics g, int x, int y, int fontIndex, int alignment )
{
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipWidth = g.getClipWidth();
    int clipHeight = g.getClipHeight();
    int digitIndex = 0;
    int charIndex;

    for ( byte i = 0; i < text.length(); i++ )
    {
        if ( ( charIndex = this.digits.indexOf( text.charAt( i ) ) ) >= 0 )
        {
            // clipRect intersects with the caller's clip, so a digit never draws outside it. For
            // example, font 1 and '3' at x: a 24x24 cell, the strip drawn at y - 72, then x grows
            // by 19 + 1 = 20.
            g.clipRect( x, y, this.glyphSizes[ fontIndex << 1 ], this.glyphSizes[ ( fontIndex << 1 ) + 1 ] );
            g.drawImage( this.digitImages[ fontIndex ], x, y - charIndex * this.glyphSizes[ fontIndex << 1 ], Graphics.LEFT | Graphics.TOP );
            x += this.glyphWidths[ fontIndex ][ charIndex ] + 1;
        }
        
        // Restoring the clip for each character keeps the next clipRect from narrowing the
        // previous one.
        g.setClip( clipX, clipY, clipWidth, clipHeight );
    }

    g.setClip( clipX, clipY, clipWidth, clipHeight );
}


}
