/*
 * Animates a point around a circle of radius 1 on a graph, either at constant speed or
 * accelerating from rest with constant tangential acceleration, while a vector blob shows the
 * accelerations at that point. A button sets animType, dataCalc works out the step count for that
 * mode, and startAnimation starts a thread whose run loop advances animStep, derives theta in
 * thetaCalc and moves both blobs in setAnimBlob. When no animation is running, dragging on the
 * graph projects the mouse onto the circle and moves the diamond, and the blob-moved handler
 * brings the vector along. theta, animStep and nAccel are shared by the animation thread and the
 * AWT event thread.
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

public class PanelStep1 extends IPPanelHeavy implements Runnable {
  BorderLayout borderLayout1 = new BorderLayout();
  IPGraph2d graph1 = new IPGraph2d();
  IPPanel pnlControl = new IPPanel();
  /**
   * Every position, step count and acceleration is computed from radius.
   */
  private double radius = 1;
  private double theta = 0;
  private double velocity = 3;
  private double tAccel = .6;
  private double nAccel = 0;
  /**
   * timeStep is the simulated time added per animation step, and delay is the real pause between
   * steps in milliseconds.
   */
  private double defTimeStep = .1;
  private double timeStep = defTimeStep;
  private double dTheta = 0;
  private Color circleLineColor = Color.cyan;
  private Thread anim;
  private int totalAnimSteps = 1;
  private int animStep = 0;
  private boolean animated = false;
  private long delay = 110;
  private double curTime = 0;
  static final int CONSTANTV = 0;
  static final int ACCELERATING = 1;
  private int animType = CONSTANTV;

  /**
   * Label positions at ±2 match the axis range of -2 to 2 set in jbInit.
   */
  Hashtable xLabels = IPGraph2d.createLabelTable(new double[] {
      -2, 2}
      , new String[] {
      "-2", "2"}
      );
  Hashtable yLabels = IPGraph2d.createLabelTable(new double[] {
      -2, 2}
      , new String[] {
      "-2", "2"}
      );

  IPFunctionPlot g1Func1 = new IPFunctionPlot();
  FunctionData dataCircle = new CircleData();
  /**
   * Traces the circle parametrically over t from 0 to 2π, using getX and getY, so it follows any
   * change to radius.
   */
  class CircleData extends FunctionData {
    public void getDomain(int functionType, PlotPoint limits) {
      limits.x = 0;
      limits.y = 2*Math.PI;
    }

    public int getDataValue(int functionType, double t, PlotPoint value,
                            IPFunctionPlot plot) {
      // function type 2 is the parametric plot; 0 means okay, 2 means error
      if (functionType == 2) {
        value.y = getY(t);
        value.x = getX(t);
        return 0;
      }
      else
        return 2;
    }
  }

  VectorBlob1 blbVector = new VectorBlob1();
  IPImageBlob blbFunc = new IPImageBlob();
  XYLayout xYLayout1 = new XYLayout();
  IPButton btnConstant = new IPButton();
  IPButton btnAccel = new IPButton();
  Image imgVConst = IPImageLoader.loadFromResource("images/v_const.gif",
      "norbezo.awlcalc.mod5.MainWindow");
  Image imgVLin = IPImageLoader.loadFromResource("images/v_lin.gif",
      "norbezo.awlcalc.mod5.MainWindow");

  public PanelStep1() {
    try {
      jbInit();

    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    graph1.setXAxisMinimum( -2.0);
    graph1.setXAxisShowLine(false);
    graph1.setXAxisShowLabels(false);
    graph1.setXAxisShowTicks(false);
    graph1.setXAxisShowTitle(false);
    graph1.setXAxisUserLabels(xLabels);
    graph1.setYAxisLocation(0);
    graph1.setYAxisMinimum( -2.0);
    graph1.setYAxisShowLine(false);
    graph1.setYAxisShowLabels(false);
    graph1.setYAxisShowTicks(false);
    graph1.setYAxisShowTitle(false);
    graph1.setYAxisUserLabels(yLabels);
    graph1.setPreferredSize(new Dimension(300, 295));
    graph1.setPlotMargins(new Insets(15, 15, 10, 15));
    graph1.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 13));
    graph1.setMinimumSize(new Dimension(300, 295));
    // The listener receives its owner explicitly, since it is a static nested class.
    graph1.addMouseMotionListener(new GraphMouseDragListener(this));
    graph1.addBlobListener(new BlobAdapter() {
      public void blobMoved(BlobEvent e) {
        graph1_blobMoved(e);
      }
    });
    pnlControl.setPreferredSize(new Dimension(10, 30));
    pnlControl.setMargins(new Insets(0, 15, 0, 0));
    pnlControl.setLayout(xYLayout1);
    pnlControl.setMinimumSize(new Dimension(10, 30));
    g1Func1.setData(dataCircle);
    g1Func1.setFunctionType(2);
    g1Func1.setGraph(graph1);
    blbVector.setEnabled(false);
    blbVector.setGraph(graph1);
    // The vector starts at angle 0, matching the diamond placed at (radius, 0) just below.
    blbVector.initVectorPainterData(radius, theta);
    blbFunc.setImageName("reddiamond");
    blbFunc.setEnabled(false);
    blbFunc.setGraph(graph1);
    blbFunc.setXWorld(radius);
    blbFunc.setYWorld(0);
    btnConstant.setImage(imgVConst);
    btnConstant.setLabel("");
    btnConstant.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnConstant_actionPerformed(e);
      }
    });
    btnAccel.setImage(imgVLin);
    btnAccel.setLabel("");
    btnAccel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAccel_actionPerformed(e);
      }
    });
    g1Func1.setColor(circleLineColor);
    g1Func1.setUseDefaultPoints(false);
    g1Func1.setUseDefaultLimits(false);
    // 500 points across 0 to 2π give a step of about 0.0126 rad, enough for a smooth outline.
    g1Func1.setNumberPoints(500);
    g1Func1.setPlotStart(0);
    g1Func1.setPlotEnd(2 * Math.PI);
    graph1.setYAxisMaximum(2);
    graph1.setAxisColor(Color.lightGray);
    graph1.setXAxisLocation(0);
    graph1.setXAxisMaximum(2);
    this.add(graph1, BorderLayout.NORTH);
    this.add(pnlControl, BorderLayout.CENTER);
    pnlControl.add(btnConstant, new XYConstraints(0, 0, 82, -1));
    pnlControl.add(btnAccel, new XYConstraints(90, 0, 82, -1));
    // dataCalc runs once here so the step counts are ready before any button is pressed.
    initVectorBlobPos();
    dataCalc();
  }

  static class GraphMouseDragListener extends MouseMotionAdapter {
    final PanelStep1 owner;

    public void mouseDragged(MouseEvent e) {
      owner.graph1_mouseDragged(e);
    }

    GraphMouseDragListener(PanelStep1 owner) {
      this.owner = owner;
    }
  }

  void initVectorBlobPos() {
    blbVector.move(radius, 0);
  }

  public double getY(double t) {
    return Math.sin(t) * radius;
  }

  public double getX(double t) {
    return Math.cos(t) * radius;
  }

  /**
   * Constant mode example: with v=3, r=1 and step 0.1, dΘ/dt=3, giving dTheta=0.3 and
   * rint(2π/0.3)=rint(20.94)=21 steps. dTheta is then reset to 2π/21≈0.2992 so the last step lands
   * exactly on the full circle, and nAccel=v²/r=9.
   */
  public void dataCalc() {
    blbVector.setVectorPainterAnimType(animType);
    if (animType == CONSTANTV) {
      double dThetaDt = velocity / radius;
      dTheta = dThetaDt * timeStep;
      totalAnimSteps = (int) Math.rint(2 * Math.PI / dTheta);
      dTheta = 2 * Math.PI / totalAnimSteps; //we want to complete the circle
      nAccel = Math.pow(velocity, 2) / radius;
    }
    else {
      // Arc length a·t²/2 equals 2πr when t=√(4πr/a). With a=0.6 and r=1, that gives t≈4.576, or
      // rint(45.76)=46 steps.
      double totalTime = Math.sqrt(4 * Math.PI * radius / tAccel);
      totalAnimSteps = (int) Math.rint(totalTime / timeStep);
    }
  }

  public void run() {
    try {
      // Clears the vector before the first step. Leaving the loop resets the animated flag, which
      // lets dragging work again; any exception, including an interrupt, silently ends the run.
      blbVector.setVectorPainterData(0, 0, 0);
      while (animStep < totalAnimSteps) {
        Thread.sleep(delay);
        animStep++;
        thetaCalc();
        setAnimBlob();
      }
      animated = false;
      blbVector.setVectorPainterAnimatedFlag(animated);
    }
    catch (Exception e) {
    }
  }

  /**
   * Stops any running thread and returns time, step and angle to their starting values.
   */
  void resetAnim() {
    if (anim != null) {
      anim.stop();
      anim = null;
    }
    curTime = 0;
    animStep = 0;
    theta = 0;
  }

  /**
   * Only one animation thread runs at a time. theta need not be reset, because thetaCalc derives
   * it from animStep, which restarts at 0.
   */
  void startAnimation() {
    if (anim != null) {
      anim.stop();
      anim = null;
    }
    anim = new Thread(this);
    animStep = 0;
    anim.start();
    animated = true;
    blbVector.setVectorPainterAnimatedFlag(animated);
  }

  /**
   * In accelerating mode, speed is a·t and nAccel is speed²/r, for example (0.6·4.6)²/1≈7.62 at
   * step 46.
   */
  void thetaCalc() {
    if (animType == CONSTANTV)
      theta = animStep * dTheta;
    else {
      curTime = timeStep * animStep;
      double vel = tAccel * curTime;
      nAccel = Math.pow(vel, 2) / radius;
      theta = tAccel * Math.pow(curTime, 2) / (2 * radius);
    }
    // At step 46, theta=0.6·4.6²/2≈6.35 rad, which is past 2π≈6.283, so the point snaps back to 0.
    if (theta > 2 * Math.PI)
      theta = 0;
  }

  void setAnimBlob() {
    double x_blob = radius * Math.cos(theta);
    double y_blob = radius * Math.sin(theta);
    blbFunc.move(x_blob, y_blob);
    // The tangential acceleration is passed scaled by four, and the same value is sent in both
    // modes.
    blbVector.setVectorPainterData(theta, tAccel * 4, nAccel);
    blbVector.move(x_blob, y_blob);
  }

  /**
   * Reacts only to the diamond: the vector takes the current theta and moves to the diamond's
   * world position.
   */
  void graph1_blobMoved(BlobEvent e) {
    if (e.getBlob() == blbFunc) {
      blbVector.setVectorPainterAngle(theta);
      blbVector.move(blbFunc.getXWorld(), blbFunc.getYWorld());
    }

  }

  /**
   * Ignored while animating, so dragging cannot fight the animation thread over theta.
   */
  void graph1_mouseDragged(MouseEvent e) {
    if (!animated)  {
      double mouse_x = graph1.viewXToWorld(e.getX());
      double mouse_y = graph1.viewYToWorld(e.getY());
      // The centre has no direction, so the diamond stays where it is.
      if (mouse_x == 0 && mouse_y == 0)
        return;
      // Scales the mouse position onto the circle. For example, a mouse at (3, 4) gives (0.6, 0.8)
      // when r=1.
      double x_blob = mouse_x / Math.sqrt(mouse_x * mouse_x + mouse_y * mouse_y)
          *
          radius;
      double y_blob = mouse_y / Math.sqrt(mouse_x * mouse_x + mouse_y * mouse_y)
          *
          radius;
      // acos returns 0 to π, and flipping the sign below the x axis gives a range of -π to π. For
      // (0.6, 0.8), theta≈0.927.
      theta = Math.acos(x_blob / Math.sqrt(x_blob * x_blob + y_blob * y_blob));
      if (y_blob < 0)
        theta = -theta;
      blbFunc.move(x_blob, y_blob);
    }
  }

  /**
   * The mode must be set before dataCalc, which computes the step count for whichever mode is
   * current.
   */
  void btnConstant_actionPerformed(ActionEvent e) {
    animType = CONSTANTV;
    dataCalc();
    startAnimation();
  }

  void btnAccel_actionPerformed(ActionEvent e) {
    animType = ACCELERATING;
    dataCalc();
    startAnimation();
  }
}
