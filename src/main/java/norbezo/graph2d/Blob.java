package norbezo.graph2d;

import norbezo.tools.IPItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A marker at a world point of an IPGraph2d, drawn by its painter and dragged with the mouse
 * while enabled.
 */
public class Blob {
    private IPItemPainter painter;
    private Point origin = new Point(0, 0);
    boolean enabled = true;
    IPGraph2d graph;
    private double xWorld;
    private double yWorld;

    public void setPainter(IPItemPainter p) {
	painter = p;
    }
    /**
     * The point of the painted rectangle that sits on the world position.
     */
    public void setOrigin(Point p) {
	origin = p;
    }
    public void setEnabled(boolean b) {
	enabled = b;
    }
    public void setGraph(IPGraph2d g) {
	graph = g;
	g.addBlob(this);
    }
    public double getXWorld() {
	return xWorld;
    }
    public double getYWorld() {
	return yWorld;
    }
    public void setXWorld(double x) {
	xWorld = x;
    }
    public void setYWorld(double y) {
	yWorld = y;
    }
    /**
     * Sets the world position, tells the graph's blob listeners and repaints the graph.
     */
    public void move(double x, double y) {
	xWorld = x;
	yWorld = y;
	graph.fireBlobMoved(this);
	graph.repaint();
    }

    int getState() {
	return enabled ? 0 : 1;
    }
    /**
     * The view rectangle the blob is painted in.
     */
    Rectangle getBounds() {
	Dimension d = painter.getPreferredSize(this, null, getState(), graph);
	return new Rectangle(graph.worldXToView(xWorld) - origin.x,
		graph.worldYToView(yWorld) - origin.y, d.width, d.height);
    }
    void paint(Graphics g) {
	painter.paint(this, g, getBounds(), getState(), graph);
    }
}
