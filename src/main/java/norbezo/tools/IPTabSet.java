/*
 * Lays tabs out as consecutive widths, each the label's text width plus PAD, and uses the same sum
 * for sizing, painting and hit-testing, so all three agree while the font stays the same.
 * selectedIndex is the only state a click changes. It decides which tab is drawn open and is named
 * in the action fired after a click.
 */
package norbezo.tools;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * A strip of tabs, left to right from x = 0, hanging below the panel they switch. A click on a tab
 * selects it and fires an action.
 */
public class IPTabSet extends IPComponent {
    static final int PAD = 20;
    protected String[] labels = new String[0];
    protected int selectedIndex = 0;

    public IPTabSet() {
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setLabels(String[] labels) {
	this.labels = labels;
	invalidate();
	repaint();
    }
    public int getSelectedIndex() {
	return selectedIndex;
    }
    int tabWidth(FontMetrics fm, int i) {
	return fm.stringWidth(labels[i]) + PAD;
    }
    public Dimension getMinimumSize() {
	FontMetrics fm = getFontMetrics(getFont());
	int w = 0;
	for (int i = 0; i < labels.length; i++) {
	    w += tabWidth(fm, i);
	}
	// The extra pixel holds the last tab's right edge, which is drawn at x + w.
	return new Dimension(w + 1, fm.getHeight() + 8);
    }
    public void paintComponent(Graphics g) {
	FontMetrics fm = g.getFontMetrics(getFont());
	g.setFont(getFont());
	Color light = getBackground().brighter();
	Color dark = getBackground().darker();
	int h = fm.getHeight() + 6;
	g.setColor(dark);
	g.drawLine(0, 0, getSize().width, 0);
	int x = 0;
	for (int i = 0; i < labels.length; i++) {
	    int w = tabWidth(fm, i);
	    // Unselected tabs are filled dark and their text drops one pixel. The selected tab keeps
	    // the background, and its top line is drawn in background colour so it opens into the
	    // panel above.
	    if (i != selectedIndex) {
		g.setColor(dark);
		g.fillRect(x + 1, 1, w - 1, h - 1);
	    }
	    g.setColor(i == selectedIndex ? getBackground() : dark);
	    g.drawLine(x + 1, 0, x + w - 1, 0);
	    g.setColor(light);
	    g.drawLine(x, 0, x, h);
	    g.setColor(Color.black);
	    g.drawLine(x, h, x + w, h);
	    g.drawLine(x + w, 0, x + w, h);
	    g.setColor(getForeground());
	    g.drawString(labels[i], x + PAD / 2, 3 + fm.getAscent() + (i == selectedIndex ? 0 : 1));
	    x += w;
	}
    }
    protected void processMousePressed(MouseEvent e) {
	FontMetrics fm = getFontMetrics(getFont());
	int x = 0;
	for (int i = 0; i < labels.length; i++) {
	    x += tabWidth(fm, i);
	    // Compares the click with each tab's right edge. Tab widths 60 and 80 make a click at x =
	    // 70 select tab 1. Clicks past the last tab do nothing, y is not checked, and a click on
	    // the selected tab still fires.
	    if (e.getX() < x) {
		selectedIndex = i;
		repaint();
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, labels[i]));
		return;
	    }
	}
    }
}
