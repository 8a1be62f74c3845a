/*
 * Paints a solid triangular arrow, pointing UP, LEFT, DOWN or RIGHT by arrowType, centred in the
 * item rectangle. It is built from one-pixel lines whose length grows by two pixels per row.
 * Enabled arrows use the foreground colour; disabled ones use a darker background colour with a
 * brighter edge. paint picks the triangle size from the rectangle and hands it to paintTriangle,
 * which translates the Graphics and restores both origin and colour before returning.
 */
package norbezo.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class IPArrowItemPainter extends IPAbstractItemPainter {
    public static final int UP     = 0;
    public static final int LEFT   = 1;
    public static final int DOWN   = 2;
    public static final int RIGHT  = 3;
    
    private int arrowType = UP;

    public IPArrowItemPainter() {
    }
    public IPArrowItemPainter(int arrowType) {
        this.arrowType = arrowType;
    }
    public int getArrowType() {
        return arrowType;
    }
    public void setArrowType(int newArrowType) {
        arrowType = newArrowType;
    }
    public void paintTriangle(Graphics g, int x, int y, int boxSize, int lineDir, boolean enabled ) {
        Color c = g.getColor();
        int mid, i, j;
	
        // Clamped to 2 so mid is at least 1 and the triangle has at least two rows.
        boxSize = Math.max(boxSize, 2);
        mid = boxSize / 2;

        // Coordinates below are relative to (x, y); the translate at the end undoes this.
        g.translate( x, y );
        if (enabled) {
            g.setColor(getForeground());
        }
        else {
            g.setColor(getBackground().darker());
        }

        switch (lineDir) {
            case IPArrowItemPainter.UP:
                // Row i spans mid-i to mid+i at height i+mid/2, so the apex is on top. With
                // boxSize 8, mid is 4 and the rows at y 2 to 6 run from 1 to 9 pixels wide.
                for (i = 0; i <= mid; i++) {
                    g.drawLine(mid - i, i + mid/2, mid + i, i + mid/2);
                }
                if (!enabled) {
                    g.setColor(getBackground().brighter());
                    // After the loop i equals mid+1, so this highlight sits one row below the
                    // base.
                    g.drawLine(mid - i + 2, i + mid/2, mid + i, i + mid/2);
                }
                break;
		
            case IPArrowItemPainter.LEFT:
                for (i = 0; i <= mid; i++) {
                    g.drawLine(i + mid/2, mid - i, i + mid/2, mid + i);
                }
                if (!enabled) {
                    g.setColor(getBackground().brighter());
                    g.drawLine(i + mid/2, mid - i + 2, i + mid/2, mid + i);
                }
                break;
		
            case IPArrowItemPainter.DOWN:
                // A brighter copy shifted one pixel down and right is drawn first, then the darker
                // triangle is drawn over it.
                if (!enabled) {
                    g.translate(1,1);
                    g.setColor(getBackground().brighter());
                    for (i = mid, j = 0; i >= 0; i--, j++) {
                        g.drawLine(mid - i, j + mid/2, mid + i, j + mid/2);
                    }
                    g.translate(-1,-1);
                    g.setColor(getBackground().darker());
                }
			
                for (i = mid, j = 0; i >= 0; i--, j++) {
                    g.drawLine(mid - i, j + mid/2, mid + i, j + mid/2);
                }
                break;
		
            case IPArrowItemPainter.RIGHT:
                if (!enabled) {
                    g.translate(1,1);
                    g.setColor(getBackground().brighter());
                    for (i = mid, j = 0; i >= 0; i--, j++) {
                        g.drawLine(j + mid/2, mid - i, j + mid/2, mid + i);
                    }
                    g.translate(-1,-1);
                    g.setColor(getBackground().darker());
                }
			
                for (i = mid, j = 0; i >= 0; i--, j++) {
                    g.drawLine(j + mid/2, mid - i, j + mid/2, mid + i);
                }
                break;
        }
        g.translate( -x, -y );
        g.setColor( c );
    }

    public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site) {
        super.paint( data, g, r, state, site );
        g.translate( r.x, r.y );
        int w = r.width, h = r.height;
        int size;
        switch (arrowType) {
            case UP:
            case DOWN:
                // The triangle fills only about half its box from apex to base, so that direction
                // may take twice the available length. With w 20 and h 6, size is 12 and the box
                // starts at x 4 and y -3, so its rows land on y 0 to 6.
                size = Math.min(h*2, w);
                break;
            default:
                size = Math.min(h, w*2);
                break;
        }
        size = Math.max(size, 2);
        paintTriangle(g, (w-size)/2, (h-size)/2, size, arrowType, isEnabled());
        g.translate( -r.x, -r.y );
    }
    public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site) {
        Dimension d = super.getPreferredSize( data, g, state, site );
        // Defaults apply only when the superclass gives no size; any arrowType other than the four
        // constants leaves d null.
        if (d == null) {
            switch (arrowType) {
                case UP:
                case DOWN:
                d = new Dimension(7, 4);
                break;
                case LEFT:
                case RIGHT:
                d = new Dimension(4, 7);
                break;
            }
        }
        return d;
    }
}
