package norbezo.tools;

import norbezo.tools.border.Border;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Holds one component, as wide as the inside and as tall as its preferred height at that width,
 * and scrolls it with a vertical scroll bar when it is taller than the inside.
 */
public class IPScrollPane extends Panel {
    static final int BAR_WIDTH = 16;
    protected Component view;
    protected Border border;
    protected Scrollbar vBar = new Scrollbar(Scrollbar.VERTICAL);

    public IPScrollPane() {
	setLayout(null);
	vBar.setVisible(false);
	add(vBar);
	vBar.addAdjustmentListener(new AdjustmentListener() {
	    public void adjustmentValueChanged(AdjustmentEvent e) {
		doLayout();
	    }
	});
    }
    /**
     * The component added becomes the one the pane scrolls.
     */
    public void add(Component comp, Object constraints) {
	if (view != null) {
	    remove(view);
	}
	view = comp;
	add(comp);
	invalidate();
    }
    /**
     * Scrolls to y; the view moves on the next layout.
     */
    public void setScrollPosition(int x, int y) {
	vBar.setValue(y);
	invalidate();
    }
    public void setBorder(Border b) {
	border = b;
	invalidate();
    }
    public Insets getInsets() {
	return border != null ? border.getBorderInsets(this) : new Insets(0, 0, 0, 0);
    }
    public void doLayout() {
	if (view == null) {
	    return;
	}
	Insets in = getInsets();
	Dimension d = getSize();
	int w = d.width - in.left - in.right;
	int h = d.height - in.top - in.bottom;
	view.setSize(w, h);
	int viewHeight = view.getPreferredSize().height;
	boolean scroll = viewHeight > h;
	if (scroll) {
	    w -= BAR_WIDTH;
	    view.setSize(w, h);
	    viewHeight = view.getPreferredSize().height;
	    vBar.setValues(Math.min(vBar.getValue(), viewHeight - h), h, 0, viewHeight);
	    vBar.setBlockIncrement(Math.max(1, h - 10));
	    vBar.setUnitIncrement(10);
	    vBar.setBounds(in.left + w, in.top, BAR_WIDTH, h);
	} else {
	    vBar.setValue(0);
	}
	vBar.setVisible(scroll);
	view.setBounds(in.left, in.top - vBar.getValue(), w, Math.max(viewHeight, h));
	repaint();
    }
    public void paint(Graphics g) {
	super.paint(g);
	if (border != null) {
	    Dimension d = getSize();
	    border.paintBorder(this, g, 0, 0, d.width, d.height);
	}
    }
}
