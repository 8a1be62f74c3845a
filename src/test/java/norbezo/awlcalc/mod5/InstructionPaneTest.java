/*
 * Builds one MainWindow as a standalone run would, inside a Frame, before all tests and shares it
 * among them. Each test that resizes the frame or changes the page therefore puts it back
 * afterwards. All component changes go through onEdt, and the page text is read through the
 * private layoutPage method. The tests check four things: tab clicks switch panels and pages and
 * reset the scroll; a short frame makes the page wrap, scroll and repaint; a narrower page is
 * taller; and a missing page file leaves the shown text unchanged.
 */
package norbezo.awlcalc.mod5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.Callable;
import norbezo.parser.IPHtmlPanel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The instruction pane of MainWindow, in a frame as a standalone run builds it. */
public class InstructionPaneTest {
  static MainWindow win;
  static Frame frame;
  static Robot robot;

  @BeforeClass
  public static void open() throws Exception {
    robot = new Robot();
    // init runs before start, and pack before setVisible, in the same order as a standalone start.
    onEdt(() -> {
      win = new MainWindow();
      win.isStandalone = true;
      frame = new Frame("mod5");
      frame.add(win, BorderLayout.CENTER);
      win.init();
      win.start();
      frame.pack();
      frame.setVisible(true);
      return null;
    });
    // Waits until the first events and paints have been handled before any test reads sizes.
    robot.waitForIdle();
  }

  @AfterClass
  public static void close() throws Exception {
    onEdt(() -> { frame.dispose(); return null; });
  }

  static <T> T onEdt(Callable<T> c) throws Exception {
    Object[] r = new Object[1];
    // The result passes through a one-element array because the lambda cannot assign a local
    // variable. A checked exception is wrapped, and invokeAndWait then throws it again wrapped in
    // InvocationTargetException.
    EventQueue.invokeAndWait(() -> {
      try {
        r[0] = c.call();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    return (T) r[0];
  }

  /** The runs the panel paints at its width, as text. */
  static String shown() throws Exception {
    IPHtmlPanel p = win.htmlPage1;
    // layoutPage is private, so reflection opens it; its result is turned into text at the panel's
    // current width.
    Method m = IPHtmlPanel.class.getDeclaredMethod("layoutPage", int.class);
    m.setAccessible(true);
    return onEdt(() -> String.valueOf(m.invoke(p, p.getWidth())));
  }

  /** Clicks along the strip's first 200 pixels until the tab is selected. */
  static void clickTab(int index) throws Exception {
    Component t = win.tabMain;
    // Steps x from 5 to 195 in steps of 5 because tab positions depend on the font. IPTabSet
    // selects on the press alone; the release and click events only complete a real click.
    for (int x = 5; x < 200 && win.tabMain.getSelectedIndex() != index; x += 5) {
      int y = t.getHeight() / 2, at = x;
      onEdt(() -> {
        long now = System.currentTimeMillis();
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, now,
            InputEvent.BUTTON1_DOWN_MASK, at, y, 1, false, MouseEvent.BUTTON1));
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, now, 0, at, y, 1, false,
            MouseEvent.BUTTON1));
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, now, 0, at, y, 1, false,
            MouseEvent.BUTTON1));
        return null;
      });
    }
    assertEquals(index, win.tabMain.getSelectedIndex());
  }

  @Test
  public void tabsSwitchPanelAndPage() throws Exception {
    String start = shown();
    assertTrue(start, start.contains("Step 1:"));
    assertFalse(start.contains("htmlPage1"));
    // Component 0 is the scroll bar, which IPScrollPane adds in its constructor before any view.
    Scrollbar bar = (Scrollbar) win.scrollPane.getComponent(0);
    onEdt(() -> {
      // A 220-pixel-high frame makes the page taller than the pane. Scrolling to the maximum and
      // then laying out moves the page above the top.
      frame.setSize(frame.getWidth(), 220);
      frame.validate();
      bar.setValue(bar.getMaximum());
      win.scrollPane.doLayout();
      return null;
    });
    assertTrue(win.htmlPage1.getY() < 0);
    clickTab(1);
    assertTrue(win.panelStep2.isVisible() && !win.panelStep1.isVisible());
    assertTrue(shown().contains("Step 2:"));
    // The page sitting at the top inset means the scroll value was reset to 0.
    assertEquals(win.scrollPane.getInsets().top, win.htmlPage1.getY());
    onEdt(() -> { frame.pack(); return null; });
    assertFalse(shown().contains("Step 1:"));
    clickTab(0);
    assertTrue(win.panelStep1.isVisible() && !win.panelStep2.isVisible());
    assertTrue(shown().contains("Step 1:"));
  }

  @Test
  public void tallPageWrapsAndScrolls() throws Exception {
    IPHtmlPanel p = win.htmlPage1;
    Component pane = win.scrollPane;
    onEdt(() -> {
      frame.setSize(frame.getWidth(), 220);
      frame.validate();
      return null;
    });
    robot.waitForIdle();
    try {
      assertTrue(p.getHeight() > pane.getHeight());
      // The scroll bar takes 16 pixels of width, so the page is narrower than the pane but still
      // more than half of it.
      assertTrue(p.getWidth() < pane.getWidth() && p.getWidth() > pane.getWidth() / 2);
      // While scrolling, the pane gives the view its full preferred height, because that exceeds
      // the inside height.
      assertEquals(p.getPreferredSize().height, p.getHeight());
      Point o = pane.getLocationOnScreen();
      Rectangle text = new Rectangle(o.x + 4, o.y + 4, pane.getWidth() / 2, pane.getHeight() / 2);
      int[] before = robot.createScreenCapture(text).getRGB(0, 0, text.width, text.height, null, 0, text.width);
      // Aims 8 pixels inside the bottom-right corner, at the lower end of the scroll bar.
      robot.mouseMove(o.x + pane.getWidth() - 8, o.y + pane.getHeight() - 8);
      for (int i = 0; i < 3; i++) {
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
      }
      // The extra wait lets the repaints after scrolling reach the screen before the second
      // capture.
      Thread.sleep(300);
      robot.waitForIdle();
      assertTrue(p.getY() < 0);
      int[] after = robot.createScreenCapture(text).getRGB(0, 0, text.width, text.height, null, 0, text.width);
      assertFalse(Arrays.equals(before, after));
    } finally {
      onEdt(() -> { frame.pack(); return null; });
    }
  }

  @Test
  public void narrowerIsTaller() throws Exception {
    IPHtmlPanel p = win.htmlPage1;
    int[] h = onEdt(() -> {
      Dimension d = p.getSize();
      p.setSize(300, d.height);
      int wide = p.getPreferredSize().height;
      p.setSize(120, d.height);
      int narrow = p.getPreferredSize().height;
      p.setSize(d);
      return new int[] {wide, narrow};
    });
    assertTrue(h[1] > h[0]);
  }

  @Test
  public void unknownPageKeepsShowing() throws Exception {
    String before = shown();
    PrintStream err = System.err;
    ByteArrayOutputStream msg = new ByteArrayOutputStream();
    // Captures what the panel prints about the missing file.
    System.setErr(new PrintStream(msg, true));
    try {
      onEdt(() -> {
        win.htmlPage1.setFileName("html/nosuch.html");
        return win.htmlPage1.getPreferredSize();
      });
    } finally {
      System.setErr(err);
    }
    assertTrue(msg.toString().contains("nosuch.html"));
    assertTrue(win.htmlPage1.isShowing());
    assertEquals(before, shown());
    // Restores the page that the other tests expect.
    onEdt(() -> { win.htmlPage1.setFileName("html/page1.html"); return null; });
  }
}
