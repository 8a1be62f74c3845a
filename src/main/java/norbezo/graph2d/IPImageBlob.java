package norbezo.graph2d;

import norbezo.tools.IPImageLoader;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A blob drawn as an image centred on its point, which may be kept on a plot.
 */
public class IPImageBlob extends Blob {
    public static final int ON_PLOT = 5;
    private Image image;
    private int constraint;
    private IPFunctionPlot plot;

    /**
     * Draws images/name.gif, found beside this class.
     */
    public void setImageName(String name) {
	image = IPImageLoader.loadFromResource("images/" + name + ".gif",
		"norbezo.graph2d.IPImageBlob");
    }
    /**
     * ON_PLOT keeps the blob on the constrained plot; any other value leaves it free.
     */
    public void setConstraint(int c) {
	constraint = c;
    }
    public void setConstrainedPlot(IPFunctionPlot p) {
	plot = p;
    }
    /**
     * On a plot, x is kept within the plot's start and end and y is the plot's value at x.
     */
    public void move(double x, double y) {
	if (constraint == ON_PLOT) {
	    x = plot.clampX(x);
	    y = plot.getYAt(x);
	}
	super.move(x, y);
    }

    Rectangle getBounds() {
	int w = image.getWidth(null);
	int h = image.getHeight(null);
	return new Rectangle(graph.worldXToView(getXWorld()) - w / 2,
		graph.worldYToView(getYWorld()) - h / 2, w, h);
    }
    void paint(Graphics g) {
	Rectangle r = getBounds();
	g.drawImage(image, r.x, r.y, graph);
    }
}
