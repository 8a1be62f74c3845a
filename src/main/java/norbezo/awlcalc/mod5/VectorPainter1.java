/*
 * Paints a unit tangent arrow T and a unit normal arrow N at the stored angle, centred in the
 * given bounds, and while an animation runs also an acceleration arrow. World-unit vectors become
 * pixel offsets by subtracting the view position of world 0 on each axis. For the ACCELERATING
 * type it scales both components by sFactor and draws them in red, joins their tips to the tip of
 * their sum, and draws that sum in blue. For other types it draws one blue arrow along N. All
 * inputs arrive through the package setters, which VectorBlob1 calls.
 */
package norbezo.awlcalc.mod5;

import norbezo.graph2d.IPGraph2d;
import norbezo.tools.IPAbstractItemPainter;
import norbezo.tools.IPItemPaintSite;
import norbezo.tools.IPMisc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class VectorPainter1 extends IPAbstractItemPainter {
    /**
     * Null until setSize is called; getPreferredSize then falls back to 136 by 136.
     */
    private Dimension size = null;
    private double radius = 1.0;
    private double angle = 0.0;
    private double tAccel = 0.0;
    private double nAccel = 0.0;

    private Color tVectorColor = Color.white;
    private Color nVectorColor = Color.white;
    private Color aVectorColor = Color.blue;
    private Color boxColor = Color.red;
    /**
     * World length per unit of acceleration: tAccel = 0.77 gives a red arrow 0.12·0.77 ≈ 0.092
     * world units long.
     */
    private double sFactor = 0.12;  // scaling factor

    private boolean animatedFlag = false;
    /**
     * Compared with PanelStep1.ACCELERATING in paint to choose how the acceleration is drawn.
     */
    private int animType = PanelStep1.CONSTANTV;

    void initPainterData(double radius, double angle) {
        this.radius = radius;
        this.angle = angle;
    }

    void setPainterAngle(double angle) {
        this.angle = angle;
    }

    void setPainterData(double angle, double tAccel, double nAccel) {
        this.angle = angle;
        this.tAccel = tAccel;
        this.nAccel = nAccel;
    }

    void setPainterAnimatedFlag(boolean animatedFlag) {
        this.animatedFlag = animatedFlag;
    }

    void setPainterAnimType(int animType) {
        this.animType = animType;
    }

    public void paint(Object obj, Graphics g,
            Rectangle bounds, int state, IPItemPaintSite site) {
        super.paint(obj, g, bounds, state, site);
        Color oldColor = g.getColor();
        // The site component must be an IPGraph2d, or the cast throws; it supplies the
        // world-to-view scaling.
        IPGraph2d graph = (IPGraph2d)getSiteComponent();
        // Every arrow starts at the centre of the bounds.
        int x0 = bounds.x+bounds.width/2, y0 = bounds.y + bounds.height/2;
        double tx, ty, nx, ny, tf = 0.65;
        int xd = 0, yd = 0;
        int xd_t = 0, yd_t = 0;
        int xd_n = 0, yd_n = 0;
        // draw t vector
        tx = -Math.sin(angle);
        ty = Math.cos(angle);
        // Subtracting worldXToView(0.0) turns a world length into a pixel offset from the centre.
        xd = x0 + graph.worldXToView(tx) - graph.worldXToView(0.0);
        yd = y0 + graph.worldYToView(ty) - graph.worldYToView(0.0);
        g.setColor(tVectorColor);
        IPMisc.drawArrowLine(g, x0, y0, xd, yd, 9);
        // The label sits 0.65 of the way along the unit arrow.
        int text_x = x0 + graph.worldXToView(-tf*Math.sin(angle)) -
                        graph.worldXToView(0.0);
        int text_y = y0+graph.worldYToView(tf*Math.cos(angle)) -
                        graph.worldYToView(0.0);
        g.drawString("T", text_x+2, text_y);
        // check for animatedFlag
        if (animatedFlag && (animType == PanelStep1.ACCELERATING)) {
            g.setColor(boxColor);
            // draw tangent magnitude in red
            tx = -sFactor*tAccel*Math.sin(angle);
            ty = sFactor*tAccel*Math.cos(angle);
            xd_t = x0 + graph.worldXToView(tx) - graph.worldXToView(0.0);
            yd_t = y0 + graph.worldYToView(ty) - graph.worldYToView(0.0);
            IPMisc.drawArrowLine(g, x0, y0, xd_t, yd_t, 9);
        }
        // draw n vector
        nx = -Math.sin(angle + Math.PI/2);
        ny = Math.cos(angle + Math.PI/2);
        xd = x0 + graph.worldXToView(nx) - graph.worldXToView(0.0);
        yd = y0 + graph.worldYToView(ny) - graph.worldYToView(0.0);
        g.setColor(nVectorColor);
        IPMisc.drawArrowLine(g, x0, y0, xd, yd, 9);
        text_x = x0+graph.worldXToView(-tf*Math.sin(angle+Math.PI/2)) -
                        graph.worldXToView(0.0);
        text_y = y0+graph.worldYToView(tf*Math.cos(angle + Math.PI/2)) -
                        graph.worldYToView(0.0);
        g.drawString("N", text_x+2, text_y-2);
        if (animatedFlag) {
            if (animType == PanelStep1.ACCELERATING) {
                // draw normal magnitude in red
                g.setColor(boxColor);
                nx = -sFactor*nAccel*Math.sin(angle+Math.PI/2);
                ny = sFactor*nAccel*Math.cos(angle+Math.PI/2);
                xd_n = x0+graph.worldXToView(nx) - graph.worldXToView(0.0);
                yd_n = y0+graph.worldYToView(ny) - graph.worldYToView(0.0);
                // A normal part shorter than 0.1 world units, i.e. nAccel below about 0.83, is
                // drawn without an arrowhead.
                if (Math.sqrt(nx*nx + ny*ny) < 0.1) {
                    g.drawLine(x0, y0, xd_n, yd_n);
                } else {
                    IPMisc.drawArrowLine(g, x0, y0, xd_n, yd_n, 9);
                }
                // tip of the acceleration vector (sum of both components)
                int xd_a = x0 + graph.worldXToView(tx+nx) - graph.worldXToView(0.0);
                int yd_a = y0 + graph.worldYToView(ty+ny)-graph.worldYToView(0.0);
                // join the component tips to the acceleration tip
                // line of tangent magnitude
                g.drawLine(xd_a, yd_a, xd_n, yd_n);
                // line of normal magnitude
                g.drawLine(xd_a, yd_a, xd_t, yd_t);
                // draw acceleration vector in blue
                g.setColor(aVectorColor);
                IPMisc.drawArrowLine(g, x0, y0, xd_a, yd_a, 9);
            } else {
                // Other types draw only the normal part, at 0.75 of the ACCELERATING scale.
                nx = -0.75*sFactor*nAccel*Math.sin(angle+Math.PI/2);
                ny = 0.75*sFactor*nAccel*Math.cos(angle+Math.PI/2);
                xd = x0+graph.worldXToView(nx) - graph.worldXToView(0.0);
                yd = y0+graph.worldYToView(ny) - graph.worldYToView(0.0);
                // draw acceleration vector
                g.setColor(aVectorColor);
                IPMisc.drawArrowLine(g, x0, y0, xd, yd, 9);
            }
        }
        // Restoring the colour leaves the Graphics with the colour the caller passed in.
        g.setColor(oldColor);
    }

    public Dimension getPreferredSize(Object obj, Graphics g, int state,
            IPItemPaintSite site) {
        // The superclass result is discarded; the size is chosen below.
        super.getPreferredSize(obj, g, state, site);
        Dimension dim;
        if (size == null) {
            dim = new Dimension(136, 136);
        } else {
            dim =  size;
        }
        return dim;
    }

    public Dimension getSize() {
        // Returns null when no size has been set.
        return size;
    }

    public void setSize(Dimension value) {
        size = value;
    }
}
