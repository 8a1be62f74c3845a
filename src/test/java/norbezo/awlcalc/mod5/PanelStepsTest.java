/*
 * Drives PanelStep1 and PanelStep2 in a frame through their buttons and synthetic mouse events.
 * The tests count how often the diamond blob moves and how far it strays from its path: the unit
 * circle in step 1, and y = x³/4 in step 2. Each test expects an exact number of moves, a final
 * position, and the vector blob sitting on the diamond. The counters are volatile because the
 * listener runs on the event thread while the test thread polls them.
 */
package norbezo.awlcalc.mod5;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import norbezo.graph2d.Blob;
import norbezo.graph2d.BlobAdapter;
import norbezo.graph2d.BlobEvent;
import norbezo.graph2d.IPGraph2d;
import org.junit.After;
import org.junit.Test;

public class PanelStepsTest {
    private Frame frame;
    private volatile int moves;
    private volatile double offPath;

    /** Shows the panel in a frame and counts the diamond's moves and how far they leave its path. */
    private void show(Panel p, IPGraph2d g, final Blob d, final boolean circle) {
        frame = new Frame();
        frame.add(p);
        frame.pack();
        frame.setVisible(true);
        g.addBlobListener(new BlobAdapter() {
            public void blobMoved(BlobEvent e) {
                if (e.getBlob() == d) {
                    double x = d.getXWorld(), y = d.getYWorld();
                    moves++;
                    // On the circle the deviation is x² + y² − 1; on the curve it is y − x³/4. The
                    // largest value seen is kept.
                    offPath = Math.max(offPath, Math.abs(circle ? x * x + y * y - 1 : y - x * x * x / 4));
                }
            }
        });
    }

    private void awaitMoves(int n) throws InterruptedException {
        // Polls for up to 300 × 50 ms = 15 s until n moves arrive, then waits 600 ms more so any
        // extra move is counted before the exact check.
        for (int i = 0; i < 300 && moves < n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(600);
        assertEquals(n, moves);
        assertEquals(0, offPath, 1e-9);
    }

    private static void mouse(IPGraph2d g, int id, double x, double y) {
        // World coordinates are converted to view pixels, and the button-down mask makes drags
        // count as button-1 drags.
        g.dispatchEvent(new MouseEvent(g, id, 0, InputEvent.BUTTON1_DOWN_MASK,
                g.worldXToView(x), g.worldYToView(y), 1, false));
    }

    private static void assertAt(Blob b, double x, double y, double tol) {
        assertEquals(x, b.getXWorld(), tol);
        assertEquals(y, b.getYWorld(), tol);
    }

    @After
    public void close() {
        if (frame != null) {
            frame.dispose();
        }
    }

    @Test
    public void step1ConstantSpeedGoesRoundOnceIgnoringDrags() throws Exception {
        PanelStep1 p = new PanelStep1();
        show(p, p.graph1, p.blbFunc, true);
        p.btnConstant_actionPerformed(null);
        // The test expects a drag during the constant-speed run to change neither the move count
        // nor where the run ends.
        mouse(p.graph1, MouseEvent.MOUSE_DRAGGED, 0, -2);
        awaitMoves(21);
        assertAt(p.blbFunc, 1, 0, 1e-9);
        assertAt(p.blbVector, 1, 0, 1e-9);
    }

    @Test
    public void step1AcceleratingEndsAtStart() throws Exception {
        PanelStep1 p = new PanelStep1();
        show(p, p.graph1, p.blbFunc, true);
        p.btnAccel_actionPerformed(null);
        awaitMoves(46);
        assertAt(p.blbFunc, 1, 0, 1e-9);
    }

    @Test
    public void step1DragPutsDiamondOnCircle() throws Exception {
        PanelStep1 p = new PanelStep1();
        show(p, p.graph1, p.blbFunc, true);
        // A drag to (0, −2), off the circle, is expected to place the diamond on the circle at (0,
        // −1), at angle −π/2.
        mouse(p.graph1, MouseEvent.MOUSE_DRAGGED, 0, -2);
        assertAt(p.blbFunc, 0, -1, 0.02);
        assertAt(p.blbVector, p.blbFunc.getXWorld(), p.blbFunc.getYWorld(), 0);
        Field theta = PanelStep1.class.getDeclaredField("theta");
        theta.setAccessible(true);
        assertEquals(-Math.PI / 2, theta.getDouble(p), 0.02);
    }

    @Test
    public void step2ButtonsRunToCurveEndWithoutPicking() throws Exception {
        PanelStep2 p = new PanelStep2();
        show(p, p.graph1, p.blbFunc, false);
        Object[] buttons = {p.btnVConstant, p.btnLinearAccel, p.btnParabAccel};
        int[] steps = {30, 40, 40};
        for (int i = 0; i < 3; i++) {
            // The counter is reset so each button is checked on its own 30, 40 or 40 moves.
            moves = 0;
            p.btnControls_actionPerformed(new ActionEvent(buttons[i], ActionEvent.ACTION_PERFORMED, ""));
            if (i == 0) {
                // The test expects this press, drag and release during the first run not to pick
                // the diamond, so the count stays at 30.
                mouse(p.graph1, MouseEvent.MOUSE_PRESSED, -2, -2);
                mouse(p.graph1, MouseEvent.MOUSE_DRAGGED, 1, 0);
                mouse(p.graph1, MouseEvent.MOUSE_RELEASED, 1, 0);
            }
            awaitMoves(steps[i]);
            assertEquals(2, p.blbFunc.getXWorld(), 0.02);
            assertAt(p.blbVector, p.blbFunc.getXWorld(), p.blbFunc.getYWorld(), 0);
        }
    }

    @Test
    public void step2DragKeepsDiamondOnCurve() throws Exception {
        PanelStep2 p = new PanelStep2();
        show(p, p.graph1, p.blbFunc, false);
        mouse(p.graph1, MouseEvent.MOUSE_PRESSED, -2, -2);
        mouse(p.graph1, MouseEvent.MOUSE_DRAGGED, 1, 0);
        mouse(p.graph1, MouseEvent.MOUSE_RELEASED, 1, 0);
        assertEquals(1, moves);
        assertEquals(0, offPath, 1e-9);
        // On y = x³/4, x = 1 gives y = 0.25.
        assertAt(p.blbFunc, 1, 0.25, 0.02);
        assertAt(p.blbVector, p.blbFunc.getXWorld(), p.blbFunc.getYWorld(), 0);
    }

    @Test
    public void arcLengthTableEndsNear619() {
        PanelStep2 p = new PanelStep2();
        // The table is expected to map arc length 0 to x = −2, and about 6.19 to x = 2, the end of
        // the curve.
        assertEquals(-2, p.dataS.getX(0), 1e-9);
        assertEquals(2, p.dataS.getX(6.19), 1e-3);
    }
}
