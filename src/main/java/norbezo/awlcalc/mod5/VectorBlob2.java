/*
 * Blob with the same role as VectorBlob1 but drawn by a VectorPainter2, whose calls also take a
 * sign; each method forwards its arguments unchanged to that painter.
 */
package norbezo.awlcalc.mod5;

import norbezo.graph2d.Blob;

import java.awt.Point;

// A Blob drawing the tangent and normal vectors.
public class VectorBlob2 extends Blob {
    VectorPainter2 vPainter = new VectorPainter2();

    // Constructor
    public VectorBlob2() {
        super();
        setPainter(vPainter);
        setOrigin(new Point(70, 70));
    }

    public void setVectorPainterAngle(double angle, int sign) {
        vPainter.setPainterAngle(angle, sign);
    }

    public void setVectorPainterData(double angle, double tAccel, double nAccel,
            int sign) {
        // PanelStep2.graph1_blobMoved calls this on each diamond move, with the slope angle, both
        // accelerations and the sign of x.
        vPainter.setPainterData(angle, tAccel, nAccel, sign);
    }

    public void setVectorPainterAnimatedFlag(boolean animatedFlag) {
        vPainter.setPainterAnimatedFlag(animatedFlag);
    }

    public void setVectorPainterAnimType(int animType) {
        vPainter.setPainterAnimType(animType);
    }
}
