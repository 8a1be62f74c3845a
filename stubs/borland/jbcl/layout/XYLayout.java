// Replacement for Borland JBCL's XYLayout, written from this project's callers: places each
// component at its XYConstraints inside the container's insets.
package borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;

public class XYLayout implements LayoutManager2 {
  Hashtable constraints = new Hashtable();

  public void addLayoutComponent(Component comp, Object constr) {
    if (constr instanceof XYConstraints) {
      constraints.put(comp, constr);
    }
  }
  public void addLayoutComponent(String name, Component comp) {
  }
  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }
  Rectangle getBounds(Component c) {
    XYConstraints xy = (XYConstraints) constraints.get(c);
    if (xy == null) {
      xy = new XYConstraints(0, 0, -1, -1);
    }
    Dimension d = c.getPreferredSize();
    return new Rectangle(xy.x, xy.y, xy.width < 0 ? d.width : xy.width,
        xy.height < 0 ? d.height : xy.height);
  }
  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      Rectangle r = getBounds(c);
      c.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
    }
  }
  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int w = 0, h = 0;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Rectangle r = getBounds(parent.getComponent(i));
      w = Math.max(w, r.x + r.width);
      h = Math.max(h, r.y + r.height);
    }
    return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
  }
  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }
  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }
  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }
  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }
  public void invalidateLayout(Container parent) {
  }
}
