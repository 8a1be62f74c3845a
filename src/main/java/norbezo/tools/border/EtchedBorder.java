package norbezo.tools.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A two-pixel etched line: a dark rectangle with a light one one pixel in and down.
 */
public class EtchedBorder implements Border {
    public Insets getBorderInsets(Component c) {
	return new Insets(2, 2, 2, 2);
    }
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
	Color old = g.getColor();
	g.setColor(c.getBackground().darker());
	g.drawRect(x, y, w - 2, h - 2);
	g.setColor(c.getBackground().brighter());
	g.drawRect(x + 1, y + 1, w - 2, h - 2);
	g.setColor(old);
    }
}
