/*
 * Blob that draws tangent and normal vectors through a VectorPainter1; its methods only forward
 * the angle, accelerations, animation flag and type to that painter, which uses them when it next
 * paints.
 */
package norbezo.awlcalc.mod5;

import norbezo.graph2d.Blob;

import java.awt.Point;

// A Blob drawing the tangent and normal vectors.
public class VectorBlob1 extends Blob {
    VectorPainter1 vPainter = new VectorPainter1();

    // Constructor
    public VectorBlob1() {
        super();
        setPainter(vPainter);
        // (68, 68) is half of the 136 by 136 size VectorPainter1 reports when no size is set.
        setOrigin(new Point(68, 68));
    }

    public void initVectorPainterData(double radius, double angle) {
        vPainter.initPainterData(radius, angle);
    }
    
    public void setVectorPainterAngle(double angle) {
        vPainter.setPainterAngle(angle);
    }

    public void setVectorPainterData(double angle, double tAccel, double nAccel) {
        vPainter.setPainterData(angle, tAccel, nAccel);
    }

    public void setVectorPainterAnimatedFlag(boolean animatedFlag) {
        vPainter.setPainterAnimatedFlag(animatedFlag);
    }

    public void setVectorPainterAnimType(int animType) {
        vPainter.setPainterAnimType(animType);
    }
}
