/*
 * Tracks which member button is down: setCurrent lifts the previous current button and presses the
 * new one through setStateInternal, repainting each. Listeners are chained with
 * AWTEventMulticaster and called by fireActionEvent. allowAllUp is only stored and read back here.
 */
package norbezo.tools;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps one toggle button of its members down, and passes their actions on to its listeners.
 */
public class IPButtonGroup {
    private IPBaseButton current;
    private boolean allowAllUp;
    /**
     * Transient, so chained listeners are not serialized with the group.
     */
    private transient ActionListener actionListener;

    public void setCurrent(IPBaseButton b) {
	// Skipping when b is already current stops a repeated call from lifting and pressing the same
	// button.
	if (current != null && current != b) {
	    current.setStateInternal(false);
	    current.repaint();
	}
	current = b;
	// Passing null clears the current button and leaves every member up.
	if (b != null) {
	    b.setStateInternal(true);
	    b.repaint();
	}
    }
    public IPBaseButton getCurrent() {
	return current;
    }
    public void setAllowAllUp(boolean allow) {
	allowAllUp = allow;
    }
    public boolean isAllowAllUp() {
	return allowAllUp;
    }
    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }
    public void fireActionEvent(ActionEvent e) {
	if (actionListener != null) {
	    actionListener.actionPerformed(e);
	}
    }
}
