// Replacement for Borland JBCL's XYConstraints, written from this project's callers: a component's
// place (x, y) and size; a width or height of -1 means the component's preferred one.
package borland.jbcl.layout;

public class XYConstraints {
  int x, y, width, height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
