/*
 * Wraps an optional inside border in empty space. The insets are the inside border's insets plus
 * the space, and painting shrinks the rectangle by the space before passing it on. With no inside
 * border, the insets are just the space and nothing is painted.
 */
package norbezo.tools.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * An inside border kept a space away from the edge.
 */
public class CompoundBorder implements Border {
    protected Border insideBorder;
    protected Insets space = new Insets(0, 0, 0, 0);

    public void setInsideBorder(Border b) {
	insideBorder = b;
    }
    public void setSpaceBetween(Insets space) {
	this.space = space;
    }
    public Insets getBorderInsets(Component c) {
	Insets in = (insideBorder != null) ? insideBorder.getBorderInsets(c) : new Insets(0, 0, 0, 0);
	// For example, a space of 3 round a one-pixel bevel gives insets of 4.
	return new Insets(in.top + space.top, in.left + space.left, in.bottom + space.bottom,
			  in.right + space.right);
    }
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
	if (insideBorder != null) {
	    insideBorder.paintBorder(c, g, x + space.left, y + space.top,
				     w - space.left - space.right, h - space.top - space.bottom);
	}
    }
}
