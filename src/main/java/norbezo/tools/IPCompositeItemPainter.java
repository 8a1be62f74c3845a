/*
 * Paints a Pair by giving its first element to one painter and its second element to the other.
 * When the painter is not overlaid, paint asks both painters for their preferred sizes and centres
 * the two items, plus the gap, along the chosen axis. Each painter then gets a sub-rectangle that
 * spans the full cross axis. getPreferredSize adds the two sizes and the gap along that axis and
 * takes the larger size across it. Any orientation other than 0 is stacked.
 */
package norbezo.tools;

import com.objectspace.jgl.Pair;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints a Pair with two painters: side by side (orientation 0, first on the left), stacked
 * (orientation 1, first on top) or overlaid, centred in the rectangle.
 */
public class IPCompositeItemPainter extends IPAbstractItemPainter {
    private IPItemPainter first, second;
    private int orientation, gap;
    private boolean overlay;

    public IPCompositeItemPainter(IPItemPainter first, IPItemPainter second, int orientation,
				  int alignment, int gap, boolean overlay) {
	this.first = first;
	this.second = second;
	this.orientation = orientation;
	this.gap = gap;
	this.overlay = overlay;
    }
    public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site) {
	super.paint(data, g, r, state, site);
	// data must be a Pair; anything else throws ClassCastException here.
	Pair p = (Pair) data;
	if (overlay) {
	    first.paint(p.first, g, r, state, site);
	    // Both painters get the whole rectangle, so the second is drawn over the first.
	    second.paint(p.second, g, r, state, site);
	    return;
	}
	Dimension d1 = first.getPreferredSize(p.first, g, state, site);
	Dimension d2 = second.getPreferredSize(p.second, g, state, site);
	if (orientation == 0) {
	    // Integer division centres the pair. With r.width 100, widths 30 and 26 and gap 4, x is
	    // r.x + 20. If the pair is wider than r, x falls left of r.x.
	    int x = r.x + (r.width - d1.width - gap - d2.width) / 2;
	    first.paint(p.first, g, new Rectangle(x, r.y, d1.width, r.height), state, site);
	    second.paint(p.second, g, new Rectangle(x + d1.width + gap, r.y, d2.width, r.height), state, site);
	} else {
	    int y = r.y + (r.height - d1.height - gap - d2.height) / 2;
	    first.paint(p.first, g, new Rectangle(r.x, y, r.width, d1.height), state, site);
	    second.paint(p.second, g, new Rectangle(r.x, y + d1.height + gap, r.width, d2.height), state, site);
	}
    }
    public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site) {
	Pair p = (Pair) data;
	Dimension d1 = first.getPreferredSize(p.first, g, state, site);
	Dimension d2 = second.getPreferredSize(p.second, g, state, site);
	if (overlay) {
	    return new Dimension(Math.max(d1.width, d2.width), Math.max(d1.height, d2.height));
	} else if (orientation == 0) {
	    return new Dimension(d1.width + gap + d2.width, Math.max(d1.height, d2.height));
	}
	return new Dimension(Math.max(d1.width, d2.width), d1.height + gap + d2.height);
    }
}
