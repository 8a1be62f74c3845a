/*
 * Runs as an applet or, through main, in its own frame, and builds a two-step tutorial screen: an
 * HTML instruction page on the left, a two-tab strip at the bottom and a card panel in the centre
 * holding the two step panels. init reads six colour strings, from applet parameters or, when
 * standalone, from System properties, before jbInit builds the layout and parses four of them into
 * the colour manager. Picking a tab swaps both the centre card and the HTML page, so the
 * instructions always match the step shown.
 */
package norbezo.awlcalc.mod5;

import norbezo.parser.IPHtmlPanel;
import norbezo.tools.IPColorManager;
import norbezo.tools.IPFont;
import norbezo.tools.IPPanelHeavy;
import norbezo.tools.IPScrollPane;
import norbezo.tools.IPTabSet;
import norbezo.tools.border.CompoundBorder;
import norbezo.tools.border.EtchedBorder;
import norbezo.tools.border.ThinBevelBorder;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class MainWindow extends Applet {
  boolean isStandalone = false;
  BorderLayout borderLayout1 = new BorderLayout();
  IPHtmlPanel htmlPage1 = new IPHtmlPanel();
  IPPanelHeavy pnlInstructions = new IPPanelHeavy();
  CardLayout cardLayout1 = new CardLayout();
  IPScrollPane scrollPane = new IPScrollPane();
  IPTabSet tabMain = new IPTabSet();
  IPPanelHeavy pnlRight = new IPPanelHeavy();

  IPColorManager cMgr = new IPColorManager();

  ThinBevelBorder thinBevelBorder = new ThinBevelBorder();
  CompoundBorder compoundBorder = new CompoundBorder();
  EtchedBorder etchedBorder = new EtchedBorder();

  /**
   * Each string is an RGB list separated by commas and/or spaces, such as "110, 110, 110".
   */
  String backString;
  String foreString;
  String textString;
  String textBackString;
  String highString;
  String shadString;

  //Construct the applet
  public MainWindow() {
  }
  //Initialize the applet
  public void init() {
    //color manager
    try {
      // Each read has its own try, so a failure on one parameter still lets the others load.
      backString = getParameter("backColor", "110, 110, 110");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      foreString = getParameter("foreColor", "190, 190, 190");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      textString = getParameter("textColor", "210, 210, 210");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      textBackString = getParameter("textBackColor", "210, 210, 210");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      highString = getParameter("highColor", "90,  90,  90");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      shadString = getParameter("shadColor", "150, 150, 150");
    } catch(Exception e) {
      e.printStackTrace();
    }

    try  {
      // Must run after the colour strings are read, because jbInit parses them at its end. Any
      // exception is printed, and the applet keeps whatever was built before the failure.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    setFont(new Font("TimesRoman", Font.PLAIN, 14));

    compoundBorder.setInsideBorder(thinBevelBorder);
    compoundBorder.setSpaceBetween(new Insets(4, 4, 4, 4));
    htmlPage1.setFileBase(this);
    htmlPage1.setFileName("html/page1.html");
    pnlInstructions.setLayout(cardLayout1);
    pnlInstructions.setPreferredSize(new Dimension(200, 200));
    scrollPane.setBorder(thinBevelBorder);
    tabMain.setFont(IPFont.getFont("SansSerif", Font.BOLD, 12));
    tabMain.setLabels(new String[] {    "Step 1", "Step 2"
    });
    pnlRight.setLayout(cardLayout2);
    pnlInstructions.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 13));
    // These card names must match the ones tabMain_actionPerformed passes to cardLayout2.show.
    pnlRight.add(panelStep1, "panelStep1");
    pnlRight.add(panelStep2, "panelStep2");

    tabMain.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tabMain_actionPerformed(e);
      }
    });
    pnlInstructions.setMargins(new Insets(4, 4, 4, 4));
    pnlInstructions.setMinimumSize(new Dimension(200, 200));
    htmlPage1.setImagePath("html");
    htmlPage1.setText("htmlPage1");
    htmlPage1.setBounds(new Rectangle(0, 0, 1, 1));

    this.setLayout(borderLayout1);
    this.add(pnlInstructions, BorderLayout.WEST);
    pnlInstructions.add(scrollPane, "scrollPane");
    scrollPane.add(htmlPage1, null);
    this.add(tabMain, BorderLayout.SOUTH);
    this.add(pnlRight, BorderLayout.CENTER);
    // A colour string with fewer than three numbers, or with a value outside 0–255, throws here.
    // The remaining colour calls are then skipped, and init catches the exception.
    cMgr.setBackground(parseColor(backString));
    cMgr.setForeground(parseColor(foreString));
    cMgr.setColor("TextBackground", parseColor(textBackString));
    cMgr.setColor("TextColor", parseColor(textString));
    // Runs last, after every component has been added to the applet.
    cMgr.updateColors(this);

  }
  //Main method
  public static void main(String[] args) {
    MainWindow applet = new MainWindow();
    // Must be set before init, so that getParameter reads System properties instead of applet
    // parameters, which a plain Frame host has none of.
    applet.isStandalone = true;
    java.awt.Frame frame = new java.awt.Frame("Tangent and Normal Acceleration");
    frame.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) {
        System.exit(0);
      }
    });
    frame.add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    // Packing after init lets the preferred sizes set in jbInit decide the frame size.
    frame.pack();
    frame.setVisible(true);
  }
  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }

  /**
   * Splits on commas and spaces, treating runs of them as one separator. For example, "90,  90,
   * 90" yields {90, 90, 90}. A token that is not a number and not "ALL" throws
   * NumberFormatException out of this method.
   */
  int[] parserIt(String in) {
    StringTokenizer parser = new StringTokenizer(in, ", ");
    int[] retVal = new int[parser.countTokens()];
    int n = 0;
    try {
      while (parser.hasMoreTokens()) {
        String s = parser.nextToken();
        // "ALL" in any letter case becomes -1.
        if (s.toUpperCase().compareTo("ALL") == 0) {
          retVal[n] = -1;
        }
        else 
          retVal[n] = Integer.parseInt(s);
        n++;
      }
    }
    catch (java.util.NoSuchElementException e) {
    }
    return retVal;
  }
  Color parseColor(String colorName) {
    int[] c = parserIt(colorName);
    // Only the first three numbers are used and extra ones are ignored. Fewer than three throws
    // ArrayIndexOutOfBoundsException, and -1 from "ALL" makes the Color constructor throw
    // IllegalArgumentException.
    return new Color(c[0], c[1], c[2]);
  }

  /**
   * <p>Overrides the applet's getParameter method, and get a parameter
   * string.  When this applet is running in standalone, the parameter string
   * is returned from the System's properties.  Otherwise, the string is
   * returned by the applet's real getParameter method.
   * @param key Parameter name
   * @param def Default value if the parameter name is not found.
   * @return Value of the parameter
   */
  public String getParameter(String key, String def) {
    // When standalone, the value comes from System properties with def as the fallback. Otherwise
    // the applet parameter is used, or def if that parameter is absent.
    return isStandalone ? System.getProperty(key, def) :
        getParameter(key) != null ? getParameter(key) : def;
  }

  /**
   * Although declared below jbInit, these fields are initialised before the constructor body runs,
   * so they are already non-null when init calls jbInit.
   */
  CardLayout cardLayout2 = new CardLayout();
  PanelStep1 panelStep1 = new PanelStep1();
  PanelStep2 panelStep2 = new PanelStep2();
  /**
   * Index 0 shows the first step card with page1, and index 1 the second with page2. Any other
   * index leaves both the card and the page unchanged.
   */
  void tabMain_actionPerformed(ActionEvent e) {
    switch (tabMain.getSelectedIndex()) {
      case 0:
        cardLayout2.show(pnlRight, "panelStep1");
        htmlPage1.setFileName("html/page1.html");
        break;
      case 1:
        cardLayout2.show(pnlRight, "panelStep2");
        htmlPage1.setFileName("html/page2.html");
        break;
    }
  }
}
