package norbezo.graph2d;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A curve on an IPGraph2d, drawn as a polyline through the points its FunctionData gives.
 */
public class IPFunctionPlot {
    static final int DEFAULT_POINTS = 100;

    private FunctionData data;
    private int functionType;
    private Color color = Color.black;
    private double plotStart;
    private double plotEnd = 1;
    private boolean useDefaultLimits = true;
    private int numberPoints = DEFAULT_POINTS;
    private boolean useDefaultPoints = true;
    private IPGraph2d graph;

    public void setData(FunctionData data) {
	this.data = data;
    }
    /**
     * 0: y = f(x); 2: parametric x(t), y(t).
     */
    public void setFunctionType(int type) {
	functionType = type;
    }
    public void setColor(Color c) {
	color = c;
    }
    public void setPlotStart(double start) {
	plotStart = start;
    }
    public void setPlotEnd(double end) {
	plotEnd = end;
    }
    /**
     * While on, the data's domain gives the start and end.
     */
    public void setUseDefaultLimits(boolean b) {
	useDefaultLimits = b;
    }
    public void setNumberPoints(int n) {
	numberPoints = n;
    }
    /**
     * While on, DEFAULT_POINTS points are drawn.
     */
    public void setUseDefaultPoints(boolean b) {
	useDefaultPoints = b;
    }
    public void setGraph(IPGraph2d g) {
	graph = g;
	g.addPlot(this);
    }

    /**
     * The start in x and the end in y.
     */
    PlotPoint getLimits() {
	PlotPoint lim = new PlotPoint();
	if (useDefaultLimits) {
	    lim.x = graph.xAxis.min;
	    lim.y = graph.xAxis.max;
	    data.getDomain(functionType, lim);
	} else {
	    lim.x = plotStart;
	    lim.y = plotEnd;
	}
	return lim;
    }
    /**
     * x kept within the plot's start and end.
     */
    double clampX(double x) {
	PlotPoint lim = getLimits();
	return Math.max(lim.x, Math.min(lim.y, x));
    }
    /**
     * The plot's y at x.
     */
    double getYAt(double x) {
	PlotPoint p = new PlotPoint();
	p.x = x;
	data.getDataValue(functionType, x, p, this);
	return p.y;
    }
    /**
     * Joins consecutive valid points; a missing point breaks the line.
     */
    void paint(Graphics g) {
	PlotPoint lim = getLimits();
	int n = useDefaultPoints ? DEFAULT_POINTS : numberPoints;
	PlotPoint p = new PlotPoint();
	boolean prev = false;
	int px = 0;
	int py = 0;
	g.setColor(color);
	for (int i = 0; i < n; i++) {
	    double t = lim.x + (lim.y - lim.x) * i / (n - 1);
	    p.x = t;
	    if (data.getDataValue(functionType, t, p, this) != 0) {
		prev = false;
		continue;
	    }
	    int vx = graph.worldXToView(p.x);
	    int vy = graph.worldYToView(p.y);
	    if (prev) {
		g.drawLine(px, py, vx, vy);
	    }
	    px = vx;
	    py = vy;
	    prev = true;
	}
    }
}
