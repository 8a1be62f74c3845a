package norbezo.tools;

import java.awt.Graphics;

/**
 * Drawing helpers.
 */
public class IPMisc {
    /**
     * Draws a line from (x0, y0) to (x1, y1) with a filled arrowhead of headSize pixels at (x1, y1).
     */
    public static void drawArrowLine(Graphics g, int x0, int y0, int x1, int y1, int headSize) {
	g.drawLine(x0, y0, x1, y1);
	double len = Math.sqrt((double) (x1 - x0) * (x1 - x0) + (double) (y1 - y0) * (y1 - y0));
	if (len == 0) {
	    return;
	}
	double ux = (x1 - x0) / len, uy = (y1 - y0) / len;
	double bx = x1 - ux * headSize, by = y1 - uy * headSize;
	double half = headSize / 2.0;
	g.fillPolygon(new int[] {x1, (int) Math.round(bx - uy * half), (int) Math.round(bx + uy * half)},
		      new int[] {y1, (int) Math.round(by + ux * half), (int) Math.round(by - ux * half)}, 3);
    }
}
