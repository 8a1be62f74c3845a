/*
 * Measures the item's toString and draws it centred in the rectangle less its margins. The
 * preferred size is the text width and font height plus those margins; null data counts as width
 * zero.
 */
package norbezo.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Paints a label String, centred inside its margins, in the site component's font and foreground.
 */
public class IPTextItemPainter extends IPAbstractItemPainter {
    protected Insets margins;

    public IPTextItemPainter(int alignment, Insets margins) {
	this.margins = margins;
    }
    /**
     * Lets measuring work without a Graphics: it falls back to the site component's font, or to a
     * plain 12-point Dialog font when that component has none.
     */
    FontMetrics getFontMetrics(Graphics g, IPItemPaintSite site) {
	if (g != null) {
	    return g.getFontMetrics();
	}
	Component c = site.getSiteComponent();
	Font f = c.getFont();
	return c.getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
    }
    public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site) {
	super.paint(data, g, r, state, site);
	if (data == null) {
	    return;
	}
	String s = data.toString();
	// The font is set before measuring so the metrics match the drawn text.
	g.setFont(getSiteComponent().getFont());
	FontMetrics fm = g.getFontMetrics();
	int w = r.width - margins.left - margins.right;
	int h = r.height - margins.top - margins.bottom;
	g.setColor(getForeground());
	// The baseline is the top margin plus half the spare height plus the ascent: r.height 20,
	// margins 2 and 2, font height 12 and ascent 10 put it at r.y + 14.
	g.drawString(s, r.x + margins.left + (w - fm.stringWidth(s)) / 2,
		     r.y + margins.top + (h - fm.getHeight()) / 2 + fm.getAscent());
    }
    public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site) {
	FontMetrics fm = getFontMetrics(g, site);
	int w = (data == null) ? 0 : fm.stringWidth(data.toString());
	return new Dimension(w + margins.left + margins.right,
			     fm.getHeight() + margins.top + margins.bottom);
    }
}
