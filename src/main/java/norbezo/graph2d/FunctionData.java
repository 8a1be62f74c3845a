package norbezo.graph2d;

/**
 * Supplies the points of an IPFunctionPlot.
 */
public abstract class FunctionData {
    /**
     * Fills value for the parameter t: value.y for type 0 (y = f(x), value.x is t), value.x and
     * value.y for type 2 (parametric). Returns 0 when the point is valid, anything else when there
     * is none.
     */
    public abstract int getDataValue(int functionType, double t, PlotPoint value,
	    IPFunctionPlot plot);

    /**
     * Sets the default start (limits.x) and end (limits.y) of the plot. They come in as the
     * graph's x range, which is kept unless overridden.
     */
    public void getDomain(int functionType, PlotPoint limits) {
    }
}
