/*
 * Lightweight AWT component base: paint runs paintComponent and then paintBorder, and mouse events
 * are routed to empty hooks that subclasses override. Hooks run only while the component is
 * enabled, but super is always called, so registered mouse listeners still get every event. Action
 * listeners are chained through AWTEventMulticaster and invoked by processActionEvent.
 */
package norbezo.tools;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Lightweight component with margins, a paint split into component and border, mouse hooks for
 * subclasses and action listeners.
 */
public class IPComponent extends Component {
    protected Insets margins = new Insets(0,0,0,0);
    protected Dimension minimumSize;
    protected transient ActionListener actionListener;

    public void setMargins(Insets m) {
	margins = m;
	invalidate();
    }
    public Insets getMargins() {
	return margins;
    }
    public Insets getInsets() {
	// A clone, so a caller changing the returned Insets does not alter the margins.
	return (Insets) margins.clone();
    }
    public Dimension getPreferredSize() {
	// Without an explicitly set preferred size, the preferred size is the minimum size.
	return isPreferredSizeSet() ? super.getPreferredSize() : getMinimumSize();
    }
    public void paint(Graphics g) {
	// The border is painted second, so it stays on top of the component's content.
	paintComponent(g);
	paintBorder(g);
    }
    public void paintComponent(Graphics g) {
    }
    public void paintBorder(Graphics g) {
    }
    protected void processMouseEvent(MouseEvent e) {
	if (isEnabled()) {
	    // Other IDs, such as MOUSE_CLICKED, reach no hook and go only to super.
	    switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
		    processMousePressed(e);
		    break;
		case MouseEvent.MOUSE_RELEASED:
		    processMouseReleased(e);
		    break;
		case MouseEvent.MOUSE_ENTERED:
		    processMouseEntered(e);
		    break;
		case MouseEvent.MOUSE_EXITED:
		    processMouseExited(e);
		    break;
	    }
	}
	super.processMouseEvent(e);
    }
    protected void processMouseMotionEvent(MouseEvent e) {
	// Only drags reach a hook; plain moves pass straight to super.
	if (isEnabled() && e.getID() == MouseEvent.MOUSE_DRAGGED) {
	    processMouseDragged(e);
	}
	super.processMouseMotionEvent(e);
    }
    protected void processMousePressed(MouseEvent e) {
    }
    protected void processMouseReleased(MouseEvent e) {
    }
    protected void processMouseDragged(MouseEvent e) {
    }
    protected void processMouseEntered(MouseEvent e) {
    }
    protected void processMouseExited(MouseEvent e) {
    }
    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }
    protected void processActionEvent(ActionEvent e) {
	// Null until a listener is added, in which case the event is dropped.
	if (actionListener != null) {
	    actionListener.actionPerformed(e);
	}
    }
}
