package norbezo.graph2d;

import norbezo.tools.IPItemPaintSite;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A heavyweight graph with two axes, function plots and draggable blobs, painted through an
 * offscreen image. It is the paint site of its blobs' painters.
 */
public class IPGraph2d extends Canvas implements IPItemPaintSite {
    /**
     * One axis: its world range, where it crosses the other axis, and what of it is drawn.
     */
    static class Axis {
	double min = 0;
	double max = 10;
	double location = 0;
	boolean showLine = true;
	boolean showTicks = true;
	boolean showLabels = true;
	Hashtable userLabels;
    }

    Axis xAxis = new Axis();
    Axis yAxis = new Axis();
    private Insets plotMargins = new Insets(10, 10, 10, 10);
    private Insets itemMargins = new Insets(0, 0, 0, 0);
    private Color axisColor = Color.black;
    private Vector plots = new Vector();
    private Vector blobs = new Vector();
    private Vector blobListeners = new Vector();
    private Blob picked;
    private Image offscreen;

    public IPGraph2d() {
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * A label table for setXAxisUserLabels and setYAxisUserLabels: each value to its label.
     */
    public static Hashtable createLabelTable(double[] values, String[] labels) {
	Hashtable t = new Hashtable();
	for (int i = 0; i < values.length; i++) {
	    t.put(Double.valueOf(values[i]), labels[i]);
	}
	return t;
    }

    public void setXAxisMinimum(double v) {
	xAxis.min = v;
    }
    public void setXAxisMaximum(double v) {
	xAxis.max = v;
    }
    public void setYAxisMinimum(double v) {
	yAxis.min = v;
    }
    public void setYAxisMaximum(double v) {
	yAxis.max = v;
    }
    /**
     * The world y at which the x axis is drawn.
     */
    public void setXAxisLocation(double v) {
	xAxis.location = v;
    }
    /**
     * The world x at which the y axis is drawn.
     */
    public void setYAxisLocation(double v) {
	yAxis.location = v;
    }
    public void setXAxisShowLine(boolean b) {
	xAxis.showLine = b;
    }
    public void setYAxisShowLine(boolean b) {
	yAxis.showLine = b;
    }
    /**
     * Ticks are drawn at the values of the user labels.
     */
    public void setXAxisShowTicks(boolean b) {
	xAxis.showTicks = b;
    }
    public void setYAxisShowTicks(boolean b) {
	yAxis.showTicks = b;
    }
    public void setXAxisShowLabels(boolean b) {
	xAxis.showLabels = b;
    }
    public void setYAxisShowLabels(boolean b) {
	yAxis.showLabels = b;
    }
    /**
     * No axis title text is ever given, so there is no title to show either way.
     */
    public void setXAxisShowTitle(boolean b) {
    }
    public void setYAxisShowTitle(boolean b) {
    }
    public void setXAxisUserLabels(Hashtable labels) {
	xAxis.userLabels = labels;
    }
    public void setYAxisUserLabels(Hashtable labels) {
	yAxis.userLabels = labels;
    }
    public void setAxisColor(Color c) {
	axisColor = c;
    }
    /**
     * Pixels between each edge and the plot area.
     */
    public void setPlotMargins(Insets m) {
	plotMargins = m;
    }

    public int worldXToView(double x) {
	int w = getSize().width - plotMargins.left - plotMargins.right;
	return plotMargins.left + (int) Math.round((x - xAxis.min) * w / (xAxis.max - xAxis.min));
    }
    public int worldYToView(double y) {
	int h = getSize().height - plotMargins.top - plotMargins.bottom;
	return plotMargins.top + (int) Math.round((yAxis.max - y) * h / (yAxis.max - yAxis.min));
    }
    public double viewXToWorld(int x) {
	int w = getSize().width - plotMargins.left - plotMargins.right;
	return xAxis.min + (double) (x - plotMargins.left) * (xAxis.max - xAxis.min) / w;
    }
    public double viewYToWorld(int y) {
	int h = getSize().height - plotMargins.top - plotMargins.bottom;
	return yAxis.max - (double) (y - plotMargins.top) * (yAxis.max - yAxis.min) / h;
    }

    public Component getSiteComponent() {
	return this;
    }
    public Insets getItemMargins() {
	return itemMargins;
    }
    public void setItemMargins(Insets m) {
	itemMargins = m;
    }
    public boolean isTransparent() {
	return false;
    }

    public void addBlobListener(BlobListener l) {
	blobListeners.addElement(l);
    }
    void fireBlobMoved(Blob b) {
	BlobEvent e = new BlobEvent(b);
	for (int i = 0; i < blobListeners.size(); i++) {
	    ((BlobListener) blobListeners.elementAt(i)).blobMoved(e);
	}
    }
    void addPlot(IPFunctionPlot p) {
	plots.addElement(p);
    }
    void addBlob(Blob b) {
	blobs.addElement(b);
    }

    /**
     * A press picks the topmost enabled blob under the mouse, a release drops it. The graph's
     * mouse listeners get every event.
     */
    protected void processMouseEvent(MouseEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED) {
	    picked = null;
	    for (int i = blobs.size() - 1; i >= 0 && picked == null; i--) {
		Blob b = (Blob) blobs.elementAt(i);
		if (b.enabled && b.getBounds().contains(e.getX(), e.getY())) {
		    picked = b;
		}
	    }
	} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
	    picked = null;
	}
	super.processMouseEvent(e);
    }
    /**
     * Dragging moves the picked blob to the mouse's world point.
     */
    protected void processMouseMotionEvent(MouseEvent e) {
	if (e.getID() == MouseEvent.MOUSE_DRAGGED && picked != null) {
	    picked.move(viewXToWorld(e.getX()), viewYToWorld(e.getY()));
	}
	super.processMouseMotionEvent(e);
    }

    public void update(Graphics g) {
	paint(g);
    }
    /**
     * Draws the axes, then the plots, then the blobs in the order added, offscreen, and copies
     * the result.
     */
    public void paint(Graphics g) {
	Dimension d = getSize();
	if (d.width <= 0 || d.height <= 0) {
	    return;
	}
	if (offscreen == null || offscreen.getWidth(null) != d.width
		|| offscreen.getHeight(null) != d.height) {
	    offscreen = createImage(d.width, d.height);
	}
	Graphics og = offscreen.getGraphics();
	og.setColor(getBackground());
	og.fillRect(0, 0, d.width, d.height);
	og.setFont(getFont());
	og.setColor(axisColor);
	drawAxis(og, xAxis, true);
	drawAxis(og, yAxis, false);
	for (int i = 0; i < plots.size(); i++) {
	    ((IPFunctionPlot) plots.elementAt(i)).paint(og);
	}
	for (int i = 0; i < blobs.size(); i++) {
	    ((Blob) blobs.elementAt(i)).paint(og);
	}
	og.dispose();
	g.drawImage(offscreen, 0, 0, this);
    }

    /**
     * Draws the line, ticks and user labels of one axis, each only when its flag is on.
     */
    private void drawAxis(Graphics g, Axis a, boolean horizontal) {
	Dimension d = getSize();
	int c = horizontal ? worldYToView(a.location) : worldXToView(a.location);
	if (a.showLine) {
	    if (horizontal) {
		g.drawLine(plotMargins.left, c, d.width - plotMargins.right, c);
	    } else {
		g.drawLine(c, plotMargins.top, c, d.height - plotMargins.bottom);
	    }
	}
	if (a.userLabels == null) {
	    return;
	}
	FontMetrics fm = g.getFontMetrics();
	for (Enumeration en = a.userLabels.keys(); en.hasMoreElements();) {
	    Double v = (Double) en.nextElement();
	    String s = (String) a.userLabels.get(v);
	    if (horizontal) {
		int p = worldXToView(v.doubleValue());
		if (a.showTicks) {
		    g.drawLine(p, c - 3, p, c + 3);
		}
		if (a.showLabels) {
		    g.drawString(s, p - fm.stringWidth(s) / 2, c + 4 + fm.getAscent());
		}
	    } else {
		int p = worldYToView(v.doubleValue());
		if (a.showTicks) {
		    g.drawLine(c - 3, p, c + 3, p);
		}
		if (a.showLabels) {
		    g.drawString(s, c - 5 - fm.stringWidth(s), p + fm.getAscent() / 2);
		}
	    }
	}
    }
}
