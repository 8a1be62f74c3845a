package norbezo.graph2d;

/**
 * A pair of doubles: a point of a plot, or a start and end pair.
 */
public class PlotPoint {
    public double x;
    public double y;
}
