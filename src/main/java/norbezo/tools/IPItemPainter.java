package norbezo.tools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints one item's data in a rectangle of a site. The state bits are IPBaseButton's: 1 disabled,
 * 4 down, 0x40 rollover. The Graphics of getPreferredSize may be null.
 */
public interface IPItemPainter {
    public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site);
    public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site);
}
