package norbezo.graph2d;

import java.util.Vector;

/**
 * A table of points whose y rises with x, read backwards: getX gives the x of a y.
 */
public class IPPlotData {
    private Vector points = new Vector();

    public void setInitialSize(int size) {
	points.ensureCapacity(size);
    }
    public void clear() {
	points.removeAllElements();
    }
    public void addPoint(double x, double y) {
	PlotPoint p = new PlotPoint();
	p.x = x;
	p.y = y;
	points.addElement(p);
    }
    /**
     * Interpolates linearly in the segment holding y; beyond the table the end segments are
     * extended. The table needs two points at least.
     */
    public double getX(double y) {
	int i = 1;
	int last = points.size() - 1;
	while (i < last && ((PlotPoint) points.elementAt(i)).y < y) {
	    i++;
	}
	PlotPoint a = (PlotPoint) points.elementAt(i - 1);
	PlotPoint b = (PlotPoint) points.elementAt(i);
	return a.x + (y - a.y) * (b.x - a.x) / (b.y - a.y);
    }
}
