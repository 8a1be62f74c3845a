package norbezo.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextComponent;
import java.util.Hashtable;

/**
 * Holds a colour scheme and hands it to a tree of components: text components get the
 * "TextBackground" and "TextColor" colours, all others the background and foreground.
 */
public class IPColorManager {
    protected Color background;
    protected Color foreground;
    protected Hashtable colors = new Hashtable();

    public void setBackground(Color c) {
	background = c;
    }
    public void setForeground(Color c) {
	foreground = c;
    }
    public void setColor(String key, Color c) {
	colors.put(key, c);
    }
    public void updateColors(Component root) {
	if (root instanceof TextComponent) {
	    root.setBackground((Color) colors.get("TextBackground"));
	    root.setForeground((Color) colors.get("TextColor"));
	} else {
	    root.setBackground(background);
	    root.setForeground(foreground);
	}
	if (root instanceof Container) {
	    Component[] children = ((Container) root).getComponents();
	    for (int i = 0; i < children.length; i++) {
		updateColors(children[i]);
	    }
	}
	root.repaint();
    }
}
