/*
 * Animates a point moving along the curve y = 0.25·x³ between x = -2 and 2, and shows its
 * tangential and normal acceleration through a vector blob. At build time the panel plots the
 * cubic, fills an arc-length table s(x) and places the diamond blob at the left end. Each motion
 * button picks a motion law, sets its constants and starts a thread. The thread advances time in
 * 0.1 steps, turns the travelled arc length into x through the table and moves the diamond. When
 * the graph reports that the diamond moved, the slope angle and the stored accelerations are
 * passed to the vector blob, which is moved to the same point; xp, tAccel and nAccel are written
 * by the thread and read by that handler.
 */
package norbezo.awlcalc.mod5;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import norbezo.graph2d.BlobAdapter;
import norbezo.graph2d.BlobEvent;
import norbezo.graph2d.FunctionData;
import norbezo.graph2d.IPFunctionPlot;
import norbezo.graph2d.IPGraph2d;
import norbezo.graph2d.IPImageBlob;
import norbezo.graph2d.IPPlotData;
import norbezo.graph2d.PlotPoint;
import norbezo.tools.IPButton;
import norbezo.tools.IPFont;
import norbezo.tools.IPImageLoader;
import norbezo.tools.IPPanel;
import norbezo.tools.IPPanelHeavy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Hashtable;

public class PanelStep2 extends IPPanelHeavy implements Runnable {
    BorderLayout borderLayout1 = new BorderLayout();
    IPGraph2d graph1 = new IPGraph2d();
    IPPanel pnlControl = new IPPanel();

    /**
     * Time between animation steps; curTime = timeStep * animStep, so step 30 is t = 3.0.
     */
    private double defTimeStep = 0.1;
    private double timeStep = defTimeStep;

    private Color funcLineColor = Color.cyan;
    private Thread anim;
    /**
     * Number of steps the thread runs, set by initAnimData from the motion's total time, e.g. 3.0
     * / 0.1 gives 30.
     */
    private int totalAnimSteps = 1;
    private int animStep = 0;
    private boolean animated = false;
    /**
     * At 170 ms per step the 30-step constant-velocity run lasts about 5.1 s of wall time and the
     * 40-step runs about 6.8 s.
     */
    private long delay = 170; // animation delay (ms)

    private double curTime = 0.0;
    private double theta = 0.0;
    private double xMin = -2.0;
    private double xMax =  2.0;
    private double xp = xMin;
    private double yp = 0.0;
    /**
     * Both stay 0 until the first animation step, so diamond moves before any animation pass zero
     * accelerations to the vector blob.
     */
    private double tAccel = 0.0;
    private double nAccel = 0.0;

    /**
     * Motion law s(t) = initVelocity·t + initTAccel·t²/2 − kValue·t³/6; initAnimData overwrites
     * these defaults for each type.
     */
    private double initVelocity = 2.0;
    private double initTAccel = 0.6;
    private double kValue = 1.0;

    /**
     * Motion types chosen by the buttons; initAnimData also passes the value on to the vector
     * blob.
     */
    static final int CONSTANTV = 0;
    static final int LINEARACCEL = 1;
    static final int PARABACCEL = 2;
    private int animType = CONSTANTV;

    Hashtable xLabels = IPGraph2d.createLabelTable(new double[]{-3, 3}, new String[]{"-3", "3"});
    Hashtable yLabels = IPGraph2d.createLabelTable(new double[]{-3, 3}, new String[]{"-3", "3"});

    VectorBlob2 blbVector = new VectorBlob2();
    IPImageBlob blbFunc = new IPImageBlob();
    XYLayout xYLayout1 = new XYLayout();
    // function data supplying y = getY(x) to the plot
    FunctionData g1Func1 = new YFunctionData();
    /**
     * Only function type 0 is served. It sets value.y and returns 0; any other type returns 2 and
     * leaves value as it was.
     */
    class YFunctionData extends FunctionData {
        public int getDataValue(int fType, double x,
                PlotPoint value,
                IPFunctionPlot plot) {
            int ret = 0;
            switch (fType) {
                case 0:
                    value.y = getY(x);
                    break;
                default:
                    ret = 2;
                    break;
            }
            return ret;
        }
    }

    IPFunctionPlot g1Plot1 = new IPFunctionPlot();
    /**
     * Table of (x, s) pairs built by calcSData; animDataCalc reads it the other way, from an arc
     * length to x.
     */
    IPPlotData dataS = new IPPlotData();

    IPButton btnVConstant = new IPButton();
    IPButton btnLinearAccel = new IPButton();
    IPButton btnParabAccel = new IPButton();

    Image imgVConst = IPImageLoader.loadFromResource("images/v_const.gif",
            "norbezo.awlcalc.mod5.MainWindow");
    Image imgVLin = IPImageLoader.loadFromResource("images/v_lin.gif",
            "norbezo.awlcalc.mod5.MainWindow");
    Image imgVParab = IPImageLoader.loadFromResource(
            "images/v_parab.gif", "norbezo.awlcalc.mod5.MainWindow");

    //Construct the panel
    public PanelStep2() {
        try {
            // Any failure while building the UI is printed and the panel is left partly built.
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception  {
        // graph initialization
        this.setLayout(borderLayout1);
        graph1.setXAxisMinimum(-3);
        graph1.setXAxisShowLabels(false);
        graph1.setXAxisShowLine(false);
        graph1.setXAxisShowTicks(false);
        graph1.setXAxisShowTitle(false);
        graph1.setXAxisUserLabels(xLabels);
        graph1.setYAxisLocation(0);
        graph1.setYAxisMinimum(-3);
        graph1.setYAxisShowLabels(false);
        graph1.setYAxisShowLine(false);
        graph1.setYAxisShowTicks(false);
        graph1.setYAxisShowTitle(false);
        graph1.setYAxisUserLabels(yLabels);
        graph1.setPreferredSize(new Dimension(300, 295));
        graph1.setPlotMargins(new Insets(15, 15, 10, 15));
        graph1.setMinimumSize(new Dimension(300, 295));
        graph1.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                graph1_mouseDragged(e);
            }
        });
        graph1.addBlobListener(new BlobAdapter() {
            public void blobMoved(BlobEvent e) {
                graph1_blobMoved(e);
            }
        });

        // control panel and vector blob
        pnlControl.setPreferredSize(new Dimension(10, 30));
        pnlControl.setMargins(new Insets(0, 15, 0, 0));
        pnlControl.setLayout(xYLayout1);
        pnlControl.setMinimumSize(new Dimension(10, 30));
        // Disabled; its position only follows the diamond through graph1_blobMoved.
        blbVector.setEnabled(false);
        blbVector.setGraph(graph1);

        // blobFunc
        blbFunc.setConstraint(IPImageBlob.ON_PLOT);
        blbFunc.setImageName("reddiamond");
        blbFunc.setGraph(graph1);
        blbFunc.setYWorld(0.0);
        blbFunc.setConstrainedPlot(g1Plot1);

        // plot1
        g1Plot1.setFunctionType(0);
        g1Plot1.setPlotStart(-2.0);
        g1Plot1.setUseDefaultLimits(false);
        g1Plot1.setPlotEnd(2.0);
        g1Plot1.setColor(funcLineColor);
        g1Plot1.setGraph(graph1);
        // 101 matches the number of points calcSData adds.
        dataS.setInitialSize(101);
        g1Plot1.setData(g1Func1);

        graph1.setYAxisMaximum(3);
        graph1.setAxisColor(Color.lightGray);
        graph1.setXAxisLocation(0);
        graph1.setXAxisMaximum(3);
        graph1.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 13));

        this.add(graph1, "North");
        this.add(pnlControl, "Center");

        btnVConstant.setImage(imgVConst);
        btnVConstant.setLabel("");
        btnVConstant.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnControls_actionPerformed(e);
            }
        });
        btnLinearAccel.setImage(imgVLin);
        btnLinearAccel.setLabel("");
        btnLinearAccel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnControls_actionPerformed(e);
            }
        });
        btnParabAccel.setImage(imgVParab);
        btnParabAccel.setLabel("");
        btnParabAccel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnControls_actionPerformed(e);
            }
        });
        pnlControl.add(btnVConstant,  new XYConstraints(0, 0, 82, -1));
        pnlControl.add(btnLinearAccel,  new XYConstraints(90, 0, 82, -1));
        pnlControl.add(btnParabAccel,  new XYConstraints(180, 0, 82, -1));

        // calcSData must run before any animation because animDataCalc looks up x in dataS;
        // initAnimData then sets the constants for the default CONSTANTV type.
        calcSData();
        initVectorBlobPos();
        initAnimData();
    }

    // arc length table s(x) by trapezoidal integration of getF()
    void calcSData() {
        // Clearing first lets the table be rebuilt without keeping old points.
        dataS.clear();
        int n = 101;
        // dx = (2 − (−2)) / 100 = 0.04, so points fall at x = -2, -1.96, …, 2.
        double dx = (xMax-xMin)/(n-1);
        double xi = xMin, xi1 = xMin;
        double si = 0.0, si1 = 0.0;
        dataS.addPoint(xMin, 0.0);
        for (int i = 1; i < n; i++) {
           // The previous point moves into xi1 and si1 before the next one is computed.
           xi1 = xi;
           si1 = si;
           xi = xMin + i * dx;
           // Trapezoid rule; at the first step getF(-2) = √10 ≈ 3.162 and getF(-1.96) ≈ 3.050,
           // adding about 0.124 to s.
           si = si1 + (getF(xi1) + getF(xi))*dx/2;
           dataS.addPoint(xi, si);
        }
    }

    void initVectorBlobPos() {
        blbFunc.move(xMin, 0.0);
    }

    // function definition: getY()
    public double getY(double x) {
        // Its slope 0.75·x² is used in thetaCalc, and the square of the slope, 0.5625·x⁴, in getF
        // and r1Calc.
        return 0.25*Math.pow(x, 3);
    }
    // function definition: getF()
    double getF(double x) {
        // Arc-length element √(1 + y'²) of the cubic, with y'² = (0.75·x²)² = 0.5625·x⁴.
        return Math.sqrt(1 + 0.5625*Math.pow(x, 4));
    }

    void thetaCalc() {
        double f1 = 0.75*Math.pow(xp, 2);
        // Slope angle of the tangent at xp; at xp = 1 the slope is 0.75 and theta ≈ 0.644 rad.
        theta = Math.atan(f1);
    }

    // animation data calculation
    void animDataCalc() {
        // Time is recomputed from the step count, not accumulated, so rounding errors do not add
        // up over the steps.
        curTime = timeStep * animStep;
        // Velocity is the time derivative of sValue below: v0 + a0·t − k·t²/2.
        double velocity = initVelocity + initTAccel*curTime - kValue*Math.pow(curTime, 2)/2;
        double sValue = initVelocity*curTime + initTAccel*Math.pow(curTime, 2)/2 -
                         kValue*Math.pow(curTime, 3)/6;
        // Arc length travelled is turned into x through the table dataS.
        xp = dataS.getX(sValue);
        double r1 = r1Calc(xp);
        // Tangential acceleration is the derivative of the velocity, a0 − k·t.
        tAccel = initTAccel - kValue*curTime;
        // Normal acceleration is v² times the curvature; e.g. v = 2.064 at x = 1 gives 4.26 ·
        // 0.768 ≈ 3.27.
        nAccel = Math.pow(velocity, 2) * r1;
        // Keeps x at most xMax for the blob move that follows.
        if (xp > xMax) xp = xMax;
    }

    // curvature calculation
    double r1Calc(double x) {
        // Curvature |y''| / (1 + y'²)^1.5 with y'' = 1.5·x; at x = 1 this is 1.5 / 1.5625^1.5 ≈
        // 1.5 / 1.953 ≈ 0.768, and it is 0 at x = 0.
        double val = 1 + 0.5625*Math.pow(x, 4);
        return 1.5*Math.abs(x) / Math.pow(val, 1.5);
    }

    public void initAnimData() {
        double totalTime = 0.0;
        // update vector animation type
        blbVector.setVectorPainterAnimType(animType);
        // estimate values of initTAccel, initVelocity and kValue
        if (animType == CONSTANTV) {
            // Constant speed for 3 s: s(3) = 2.064·3 ≈ 6.19, close to the distances the other two
            // types cover.
            initVelocity = 2.064;
            initTAccel = 0.0;
            kValue = 0.0;
            totalTime = 3.0;
        } else if (animType == LINEARACCEL) {
            // Uniform acceleration from rest for 4 s: s(4) = 0.77·16/2 = 6.16.
            initVelocity = 0.0;
            initTAccel = 0.77;
            kValue = 0.0;
            totalTime = 4.0;
        } else if (animType == PARABACCEL) {    // parabolic acc./dec.
            // With initTAccel = 2k the speed a0·t − k·t²/2 is 0 again at t = 4, and a0 − k·t
            // changes sign at t = 2; s(4) = 2.3234·8 − 1.1617·64/6 ≈ 6.20.
            initVelocity = 0.0;
            kValue = 1.1617;
            initTAccel = kValue * 2;
            totalTime = 4.0;
        }
        // Rounding rather than truncating guards against a quotient just below a whole number;
        // this gives 30 steps for 3 s and 40 for 4 s.
        totalAnimSteps = (int)Math.rint(totalTime / timeStep);
    }

    // Running thread
    public void run() {
        try {
            // Each pass waits first and then advances, so the first drawn step is t = 0.1, not 0.
            while (animStep < totalAnimSteps) {
                Thread.sleep(delay);
                animStep++;
                animDataCalc();
                setAnimBlob();
            }
            // end of thread reached
            animated = false;
            blbVector.setVectorPainterAnimatedFlag(animated);
            // Re-enabling the diamond undoes the disable done in startAnimation, so it can be
            // dragged again once the run ends.
            blbFunc.setEnabled(true);
        } catch (Exception e) {}
    }

    /**
     * Stops any running animation thread and zeroes the time and step counter; the blob positions
     * are left as they are.
     */
    void resetAnim() {
        // stop the earlier thread:
        if (anim != null) {
            anim.stop();
            anim = null;
        }
        // reset animation parameters
        curTime = 0.0;
        animStep = 0;
    }

    void startAnimation() {
        // An earlier thread is stopped first so it does not keep advancing animStep alongside the
        // new one.
        if (anim != null) {
            anim.stop();
            anim = null;
        }
        anim = new Thread(this);
        // Reset before start, so the new thread begins at t = 0 whatever step the previous run
        // reached.
        animStep = 0;
        anim.start();
        animated = true;
        // The diamond is disabled while the thread moves it.
        blbFunc.setEnabled(false);
        blbVector.setVectorPainterAnimatedFlag(animated);
    }

    // move the function blob to the current animation position
    void setAnimBlob() {
        // Places the diamond exactly on the cubic at xp.
        double x_blob = xp, y_blob = getY(xp);
        blbFunc.move(x_blob, y_blob);
    }

    // graph1_blobMoved
    void graph1_blobMoved(BlobEvent e) {
        // Only moves of the diamond are handled; the vector blob is also on graph1.
        if (e.getBlob() == blbFunc) {
            xp = blbFunc.getXWorld();
            yp = blbFunc.getYWorld();
            thetaCalc();
            // Need to check for acceleration sign
            int sign = +1;
            // sign is -1 left of the y axis and +1 from x = 0 on, and it goes to the painter with
            // the angle and the accelerations.
            if (xp < 0) sign = -1;
            blbVector.setVectorPainterData(theta, tAccel, nAccel, sign);
            // The vector blob is moved after its data are set, to the diamond's point.
            blbVector.move(xp, yp);
        }
    }

    // ----------------------------------------------------------
    //                Mouse Motion Adapter methods
    // ----------------------------------------------------------
    // graph1_mouseDragged
    void graph1_mouseDragged(MouseEvent e) {
    }

    void btnControls_actionPerformed(ActionEvent e) {
        // All three buttons share this handler and are told apart by event source; each sets the
        // type, recomputes the constants and restarts from step 0.
        if (e.getSource() == btnVConstant) {
            animType = CONSTANTV;
            initAnimData();
            startAnimation();
        } else if (e.getSource() == btnLinearAccel) {
            animType = LINEARACCEL;
            initAnimData();
            startAnimation();
        } else if (e.getSource() == btnParabAccel) {    // parabolic acc./dec.
            animType = PARABACCEL;
            initAnimData();
            startAnimation();
        }
    }
}
