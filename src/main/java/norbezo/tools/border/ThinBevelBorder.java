/*
 * Draws depth nested one-pixel rings, with ring i inset by i pixels. For RAISED each ring is lit
 * on top and left and shaded on bottom and right; any other type is the other way round. The
 * insets equal depth, and the Graphics colour is restored afterwards.
 */
package norbezo.tools.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * One pixel of light and dark lines drawn from the component's background: type 0 raised, 1
 * lowered.
 */
public class ThinBevelBorder implements Border {
    public static final int RAISED = 0;
    public static final int LOWERED = 1;
    protected int type;
    /**
     * Subclasses may change this before painting; BevelBorder sets it to 2.
     */
    protected int depth = 1;

    /**
     * Leaves type at 0, so the border is raised.
     */
    public ThinBevelBorder() {
    }
    public ThinBevelBorder(int type) {
	this.type = type;
    }
    public Insets getBorderInsets(Component c) {
	return new Insets(depth, depth, depth, depth);
    }
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
	Color old = g.getColor();
	Color bg = c.getBackground();
	Color light = bg.brighter();
	Color dark = bg.darker();
	for (int i = 0; i < depth; i++) {
	    g.setColor(type == RAISED ? light : dark);
	    g.drawLine(x + i, y + i, x + w - 1 - i, y + i);
	    g.drawLine(x + i, y + i, x + i, y + h - 1 - i);
	    g.setColor(type == RAISED ? dark : light);
	    g.drawLine(x + i, y + h - 1 - i, x + w - 1 - i, y + h - 1 - i);
	    g.drawLine(x + w - 1 - i, y + i, x + w - 1 - i, y + h - 1 - i);
	}
	g.setColor(old);
    }
}
