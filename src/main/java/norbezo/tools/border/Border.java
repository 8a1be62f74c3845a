package norbezo.tools.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A border painted round a rectangle of a component. getBorderInsets returns a new Insets on
 * every call, which the caller may change.
 */
public interface Border {
    public Insets getBorderInsets(Component c);
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h);
}
