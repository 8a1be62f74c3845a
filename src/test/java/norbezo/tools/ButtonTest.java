/*
 * Drives IPButton, IPButtonGroup, IPBaseButton and IPArrowItemPainter with synthetic mouse events
 * and with painting into an image. The tests check which clicks fire actions, how a group keeps
 * one button down, how auto-repeat runs while held and stops, and where arrows put their pixels.
 * Each test records action sources in the actions vector through the shared record listener. JUnit
 * makes a new instance for each test, so the vector starts empty every time.
 */
package norbezo.tools;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.Test;

public class ButtonTest {
  Vector actions = new Vector();
  ActionListener record = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      actions.addElement(e.getSource());
    }
  };

  /**
   * Dispatches straight to the component, so no window is needed. dispatchEvent handles the event
   * on this thread before returning, so counts can be checked right after.
   */
  static void mouse(Component c, int id, int x, int y) {
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false));
  }

  /**
   * Sends enter before press and release, the order a real pointer produces.
   */
  static void click(Component c) {
    mouse(c, MouseEvent.MOUSE_ENTERED, 5, 5);
    mouse(c, MouseEvent.MOUSE_PRESSED, 5, 5);
    mouse(c, MouseEvent.MOUSE_RELEASED, 5, 5);
  }

  @Test
  public void clickFiresActionAndDragOutDoesNot() {
    IPButton b = new IPButton("Go");
    b.setBounds(0, 0, 40, 20);
    b.addActionListener(record);
    click(b);
    assertEquals(1, actions.size());
    // Presses, drags to x 80 (past the 40-pixel width) and releases there. That release must fire
    // nothing and must leave the button up.
    mouse(b, MouseEvent.MOUSE_PRESSED, 5, 5);
    mouse(b, MouseEvent.MOUSE_DRAGGED, 80, 5);
    mouse(b, MouseEvent.MOUSE_RELEASED, 80, 5);
    assertEquals(1, actions.size());
    assertFalse(b.isDown());
  }

  @Test
  public void groupKeepsOneDownAndPassesActionsOn() {
    IPButtonGroup group = new IPButtonGroup();
    group.addActionListener(record);
    IPButton one = new IPButton("One"), two = new IPButton("Two");
    one.setGroup(group);
    two.setGroup(group);
    one.setBounds(0, 0, 40, 20);
    two.setBounds(0, 0, 40, 20);
    // The buttons fire through the group to its listener. The second click on two changes nothing,
    // since it stays down, but it still reaches the listener, which makes three actions.
    click(one);
    click(two);
    assertTrue(two.isDown());
    assertFalse(one.isDown());
    assertSame(two, group.getCurrent());
    click(two);
    assertTrue("the last one down can't be put up", two.isDown());
    assertEquals(3, actions.size());
  }

  @Test
  public void heldAutoRepeatButtonFiresUntilReleased() throws Exception {
    IPBaseButton b = new IPBaseButton();
    b.setBounds(0, 0, 20, 20);
    b.setAutoRepeat(true);
    b.addActionListener(record);
    mouse(b, MouseEvent.MOUSE_ENTERED, 5, 5);
    mouse(b, MouseEvent.MOUSE_PRESSED, 5, 5);
    // Auto-repeat must wait at least 500 ms before its first action. By 1100 ms of holding it must
    // have fired at least five.
    Thread.sleep(300);
    assertEquals("nothing before 500 ms", 0, actions.size());
    Thread.sleep(800);
    mouse(b, MouseEvent.MOUSE_RELEASED, 5, 5);
    int n = actions.size();
    assertTrue("fired " + n, n >= 5);
    // Release must stop the repeats.
    Thread.sleep(300);
    assertEquals(n, actions.size());
    mouse(b, MouseEvent.MOUSE_PRESSED, 5, 5);
    Thread.sleep(700);
    // Hiding the button while it is held must also stop them. n is read after a 100 ms pause, so
    // only actions fired later than that are checked.
    b.setVisible(false);
    Thread.sleep(100);
    n = actions.size();
    Thread.sleep(300);
    assertEquals("hidden while held", n, actions.size());
  }

  /**
   * Paints an arrow of the given type and state into a 20×10 box on a white 24×24 image. A fresh
   * button supplies the black foreground and gray background, and the first paint argument is
   * null.
   */
  BufferedImage paintArrow(int type, int state) {
    IPBaseButton site = new IPBaseButton();
    site.setForeground(Color.black);
    site.setBackground(Color.gray);
    BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 24, 24);
    new IPArrowItemPainter(type).paint(null, g, new Rectangle(0, 0, 20, 10), state, site);
    return img;
  }

  @Test
  public void arrowPointsItsWayAndIsEngravedWhenDisabled() {
    int black = Color.black.getRGB();
    BufferedImage up = paintArrow(IPArrowItemPainter.UP, 0);
    // Up puts the tip at the top middle (10,1) and fills the base row 9. Down mirrors this.
    assertEquals(black, up.getRGB(10, 1));
    assertNotEquals(black, up.getRGB(3, 1));
    assertEquals(black, up.getRGB(3, 9));
    BufferedImage down = paintArrow(IPArrowItemPainter.DOWN, 0);
    assertEquals(black, down.getRGB(3, 1));
    assertNotEquals(black, down.getRGB(3, 9));
    // State 1 draws engraved: gray darker at (10,8) and gray brighter at (20,1), one pixel right
    // of the 20-wide box.
    BufferedImage off = paintArrow(IPArrowItemPainter.DOWN, 1);
    assertEquals(Color.gray.darker().getRGB(), off.getRGB(10, 8));
    assertEquals(Color.gray.brighter().getRGB(), off.getRGB(20, 1));
  }
}
