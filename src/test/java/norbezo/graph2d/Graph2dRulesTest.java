/*
 * Checks with JUnit that IPGraph2d maps world coordinates to view pixels inside its plot margins,
 * with y growing upwards, and that IPPlotData.getX finds the x for a given y along its points.
 */
package norbezo.graph2d;

import static org.junit.Assert.assertEquals;

import java.awt.Insets;
import org.junit.Test;

public class Graph2dRulesTest {
    @Test
    public void viewAndWorldMapEachOtherWithYUpwards() {
        IPGraph2d g = new IPGraph2d();
        g.setSize(300, 295);
        // Insets are top, left, bottom, right. So the plot spans x from 15 to 300-15=285 and y
        // from 15 to 295-10=285, which is 270 pixels for 4 world units.
        g.setPlotMargins(new Insets(15, 15, 10, 15));
        g.setXAxisMinimum(-2);
        g.setXAxisMaximum(2);
        g.setYAxisMinimum(-2);
        g.setYAxisMaximum(2);
        assertEquals(15, g.worldXToView(-2));
        assertEquals(285, g.worldXToView(2));
        assertEquals(15, g.worldYToView(2));
        assertEquals(285, g.worldYToView(-2));
        for (int p = 15; p <= 285; p++) {
            assertEquals(p, g.worldXToView(g.viewXToWorld(p)));
            assertEquals(p, g.worldYToView(g.viewYToWorld(p)));
        }
        // World 0.5 maps to pixel 116.25, so rounding can lose up to one pixel. The tolerance
        // 4/270 is one pixel in world units.
        assertEquals(0.5, g.viewYToWorld(g.worldYToView(0.5)), 4.0 / 270);
    }

    @Test
    public void plotDataGetXInterpolatesAndExtrapolates() {
        IPPlotData d = new IPPlotData();
        d.addPoint(0, 0);
        d.addPoint(1, 2);
        d.addPoint(2, 3);
        // getX works as the inverse lookup. y 1 is halfway up segment (0,0)-(1,2), giving 0.5.
        // Outside the points the end segments are extended: slope 2 gives -1 for y -2, and slope 1
        // gives 2+2=4 for y 5.
        assertEquals(0.5, d.getX(1), 1e-12);
        assertEquals(1.5, d.getX(2.5), 1e-12);
        assertEquals(-1, d.getX(-2), 1e-12);
        assertEquals(4, d.getX(5), 1e-12);
    }
}
