/*
 * Draws, from the centre of the item rectangle, a unit tangent arrow "T" along angle and a unit
 * normal arrow "N" a quarter turn from it, on the side chosen by sign. World offsets are turned
 * into pixels through getSiteComponent() cast to IPGraph2d. When animatedFlag is set it also draws
 * the normal acceleration scaled by sFactor. Unless animType is PanelStep2.CONSTANTV, it adds the
 * tangential acceleration, the two far sides of their parallelogram and the resultant arrow. The
 * package-private setters store the values that the next paint call reads.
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

public class VectorPainter2 extends IPAbstractItemPainter {
	private Dimension size = null;
	private double radius = 1.0;
	private double angle  = 0.0;
    private double tAccel = 0.0;
	private double nAccel= 0.0;
	private Color tVectorColor = Color.white;
	private Color nVectorColor = Color.white;
	private Color aVectorColor = Color.blue;
	private Color boxColor = Color.red;
	/**
	 * Scale from acceleration to world length for the acceleration arrows: tAccel 2.0 gives a 0.6
	 * long arrow, against 1.0 for the unit vectors.
	 */
	private double sFactor = 0.3;

	private boolean animatedFlag = false;
	private int animType = PanelStep2.CONSTANTV;

	private int sign = 1; // 1 - positive parity of the reference pair of points
	// -1 - negative parity

	void setPainterAngle(double angle_val, int sign_val) {
    	angle = angle_val;
    	sign = sign_val;
	}

	void setPainterData(double angle_val, double tA_val, double nA_val, int sign_val) {
    	angle = angle_val;
    	tAccel = tA_val;
    	nAccel = nA_val;
    	sign = sign_val;

	}
	void setPainterAnimatedFlag (boolean animated_val) {
		animatedFlag = animated_val;
	}

	void setPainterAnimType (int animType_val) {
		animType = animType_val;
	}

	public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site) {
		super.paint(data, g, r, state, site);
		Color oldColor = g.getColor();
		IPGraph2d graph = (IPGraph2d)getSiteComponent();

		// calculation of the center of the circle
		int x0 = r.x + r.width/2;
		int y0 = r.y + r.height/2;
		
		// horizontal axis - positive direction of the motion
		// vertical axis - Normal

		int xd_t=0;
		int yd_t=0;
		int xd_n=0;
		int yd_n=0;

		double wX0 = 0;
		double wY0 = 0;
		

		// Draw Tangential unit vector
		double wX_t = Math.cos(angle);
		double wY_t = Math.sin(angle);

		// worldXToView(w) minus worldXToView(0) turns w into a pixel length that does not depend
		// on where the graph's origin sits, so every arrow is anchored at x0 rather than at the
		// graph origin.
		int xd = x0 + graph.worldXToView(wX_t) - graph.worldXToView(wX0);
		
		int yd = y0 + graph.worldYToView(wY_t) - graph.worldYToView(wY0);
		g.setColor( tVectorColor );
		IPMisc.drawArrowLine(g, x0, y0, xd, yd, 9 );
		g.drawString("T", xd, yd);
		
		// Draw tangential acceleration vector
		if (animatedFlag && animType != PanelStep2.CONSTANTV) {
			// xd_t and yd_t stay 0 unless this branch runs; the box drawing below reads them only
			// under the same condition.
			g.setColor( boxColor );
			wX_t = sFactor * tAccel * Math.cos(angle);
			wY_t = sFactor * tAccel * Math.sin(angle);
			xd_t = x0 + graph.worldXToView(wX_t) - graph.worldXToView(wX0);
			yd_t = y0 + graph.worldYToView(wY_t) - graph.worldYToView(wY0);
			IPMisc.drawArrowLine(g, x0, y0, xd_t, yd_t, 9 );
		}
		// Draw N vector
		// calculate positive Normal direction and then rotate it depending
		// on the parity of the point pair
		double wX_n = -sign * Math.sin(angle);
        // For sign 1 this is the tangent turned by +90 degrees, for -1 by -90 degrees: with angle
        // 0 the normal is (0, 1) or (0, -1).
        double wY_n = sign * Math.cos(angle);

		xd = x0 + graph.worldXToView(wX_n) - graph.worldXToView(wX0);
		
		yd = y0 + graph.worldYToView(wY_n) - graph.worldYToView(wY0);
		
		g.setColor( nVectorColor  );
		IPMisc.drawArrowLine(g, x0, y0, xd, yd, 9 );
		g.drawString("N", xd, yd);

		// Normal acceleration vector
		if (animatedFlag) {
			// Define the color depending on the animType
			if (animType != PanelStep2.CONSTANTV) {
				// aType Vector
				g.setColor( boxColor  );
			} else {
				// A standard vector
				g.setColor( aVectorColor  );
			}
			// Same direction as the unit normal, stretched by nAccel times sFactor; a negative
			// nAccel flips it to the other side.
			wX_n = sFactor * -sign * nAccel * Math.sin(angle);
        	wY_n = sFactor * sign * nAccel * Math.cos(angle);
			xd_n = x0 + graph.worldXToView(wX_n) - graph.worldXToView(wX0);
			yd_n = y0 + graph.worldYToView(wY_n) - graph.worldYToView(wY0);
			// Arrows shorter than 0.1 world units are drawn as a bare line without a head; with
			// sFactor 0.3 this happens when the magnitude of nAccel is below about 0.33.
			if ( Math.sqrt(wX_n * wX_n + wY_n * wY_n ) < 0.1 ) {
				g.drawLine(x0, y0, xd_n, yd_n);
			} else {
				IPMisc.drawArrowLine(g, x0, y0, xd_n, yd_n, 9 );
			}
			if (animType != PanelStep2.CONSTANTV) {
				// draw the box from the N and T components and the net vector
				int xd_a = x0 + graph.worldXToView(wX_t + wX_n) - graph.worldXToView(wX0);
				int yd_a = y0 + graph.worldYToView(wY_t + wY_n) - graph.worldYToView(wY0);
				// These two lines join the resultant tip to the tips of both components, closing
				// the parallelogram.
				g.drawLine(xd_a, yd_a, xd_n, yd_n );
				g.drawLine(xd_a, yd_a, xd_t, yd_t );
				g.setColor(aVectorColor);
				IPMisc.drawArrowLine(g, x0, y0, xd_a, yd_a, 9 );
			}

		}

		
		// Restores the caller's colour so later painters using the same Graphics are unaffected.
		g.setColor( oldColor  );
		
	}

	/**
	 * The superclass result is ignored; 140x140 is used until setSize supplies a dimension.
	 */
	public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site) {
		super.getPreferredSize(data, g, state, site );
		Dimension d;
		
		if (size == null) {
			d = new Dimension(140,140);

		} else {
		
			d = size;
		}
		return d;
	}

	public Dimension getSize() {
		return this.size;
	}
	public void setSize(Dimension value) {
		this.size = value;
	}

}
