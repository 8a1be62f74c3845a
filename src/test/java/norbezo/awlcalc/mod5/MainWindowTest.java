/*
 * Checks MainWindow both as main opens it and as built by hand with a backColor system property.
 * find takes the frame that main showed. open builds a window in a frame that it disposes at once,
 * then clears the property so later tests are not affected.
 */
package norbezo.awlcalc.mod5;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import norbezo.tools.IPTabSet;
import org.junit.Test;

public class MainWindowTest {
  static MainWindow find() {
    Frame[] frames = Frame.getFrames();
    // Scans from the last frame so that the newest showing MainWindow is chosen over earlier ones.
    for (int i = frames.length - 1; i >= 0; i--) {
      if (frames[i].isShowing() && frames[i].getComponent(0) instanceof MainWindow) {
        return (MainWindow) frames[i].getComponent(0);
      }
    }
    return null;
  }

  @Test
  public void mainOpensStepOneWithItsTabs() throws Exception {
    MainWindow.main(new String[0]);
    MainWindow w = find();
    try {
      assertTrue(w.panelStep1.isShowing());
      assertSame(w.pnlRight, w.panelStep2.getParent());
      assertFalse(w.panelStep2.isVisible());
      assertTrue(w.tabMain.isShowing());
      Field labels = IPTabSet.class.getDeclaredField("labels");
      labels.setAccessible(true);
      assertEquals("[Step 1, Step 2]", Arrays.toString((String[]) labels.get(w.tabMain)));
      assertTrue(w.htmlPage1.isShowing());
      // This 110 grey is the background expected when no backColor is set.
      assertEquals(new Color(110, 110, 110), w.panelStep1.getBackground());
    } finally {
      ((Frame) w.getParent()).dispose();
    }
  }

  static MainWindow open(String backColor) {
    System.setProperty("backColor", backColor);
    MainWindow w = new MainWindow();
    w.isStandalone = true;
    Frame f = new Frame();
    f.add(w);
    w.init();
    f.dispose();
    System.clearProperty("backColor");
    return w;
  }

  @Test
  public void malformedColourLeavesDefaultsAndGoodOneColours() {
    PrintStream err = System.err;
    ByteArrayOutputStream trace = new ByteArrayOutputStream();
    System.setErr(new PrintStream(trace, true));
    MainWindow bad;
    try {
      bad = open("abc");
    } finally {
      System.setErr(err);
    }
    // A malformed colour is expected to print a NumberFormatException trace and leave the defaults
    // in place. "0, 0, 80" is expected to be read as red, green and blue.
    assertTrue(trace.toString(), trace.toString().contains("NumberFormatException"));
    assertNotEquals(new Color(190, 190, 190), bad.panelStep1.getForeground());
    assertEquals(new Color(0, 0, 80), open("0, 0, 80").panelStep1.getBackground());
  }
}
