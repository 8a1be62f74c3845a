/*
 * Implements a push button whose pressed, disabled and rollover status live as bits in state. It
 * paints a black outline and a raised or lowered bevel around content drawn by an IPItemPainter.
 * The mouse handlers move the bits through press, drag, enter, exit and release, and release fires
 * an ActionEvent when the pointer is still over the button. Auto-repeat starts timer 0 on press;
 * its event starts timer 1, whose every event fires an action until release or hiding stops both.
 * With an IPButtonGroup set, selection changes go through the group and the button becomes a
 * toggle.
 */
package norbezo.tools;

import norbezo.tools.border.BevelBorder;
import norbezo.tools.border.Border;
import norbezo.tools.border.ThinBevelBorder;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class IPBaseButton extends IPComponent implements IPItemPaintSite, IPTimerClient {
    /**
     * When true, the raised bevel is drawn only while the rollover bit 0x40 is set.
     */
    private boolean showRollover = false;
    
    /**
     * Border styles used by updateBorders: NONE draws no bevel, LOW a ThinBevelBorder and HIGH a
     * BevelBorder.
     */
    public static final int NONE = 0;
    public static final int LOW = 1;
    public static final int HIGH = 2;
    
    /**
     * Outline styles: PARTIAL draws the right and bottom edges while up and a full rectangle while
     * down, FULL always a full rectangle, SPECIAL only the right and bottom edges; an outline of 0
     * draws none.
     */
    public static final int PARTIAL = 1;
    public static final int FULL = 2;
    public static final int SPECIAL = 3;

    // state bits: 1 - disabled, 4 - selected (down), 0x40 - rollover
    protected String actionCommand;
    protected int state;
    protected int alignment = 34;
    protected boolean mouseDown;
    protected boolean mouseOver;
   
    protected Border upBorder = null;
    protected Border dnBorder = null;
    protected int borderType = LOW;
    
    protected IPItemPainter painter;
    
    /**
     * dragOut records whether the last drag event was outside the bounds, so each crossing is
     * handled once; dragging makes the enter and exit handlers ignore events until release.
     */
    boolean dragOut = false;
    boolean dragging = false;
    
    private int  outline;
    private boolean autoRepeat;
    private boolean toggle;
    /**
     * Selection at press time for a toggle, whose release sets the opposite. Non-toggle releases
     * restore it, and it is updated only on presses while toggle is set.
     */
    private boolean wasDown;
    private IPButtonGroup group;
    
    public IPBaseButton() {
	outline = PARTIAL;
	enableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK );
    }
    public void setItemMargins(Insets m) {
	setMargins(m);
    }
    public Insets getItemMargins() {
	return getMargins();
    }
    public boolean isTransparent() {
	return !isOpaque();
    }
    public Component getSiteComponent() {
	return this;
    }
    public void setAlignment(int a) {
	alignment = a;
    }
    public int getAlignment() {
	return alignment;
    }
    public boolean isSelected() {
	return (state & 4) != 0;
    }
    void setStateInternal(boolean down) {
	if (down) {
	    state |= 4;
	} else {
	    state &= ~4;
	}
    }
    /**
     * Without a group the down bit is changed directly. With one, pressing makes this the group's
     * current button, and releasing clears the current button only if the group allows all buttons
     * up.
     */
    private void setState(boolean down) {
	if (group == null) {
	    setStateInternal(down);
	} else {
	    if (down) {
		group.setCurrent(this);
	    } else {
		if (group.isAllowAllUp()) {
		    group.setCurrent(null);
		}
	    }
	}
    }
    public void setSelected(boolean sel) {
        setState(sel);
	repaint(100L);
    }
    public void setEnabled(boolean newVal) {
        // Acts only on a change; disabling sets bit 1, drops rollover and releases the selection.
        if (isEnabled() != newVal) {
	    if (newVal) {
		state &= ~1;
	    } else {
		state |= 1;
		state &= ~0x40;
		setState(false);
		// setState keeps a group's current button down, so the group lets go of it here.
		if (group != null && group.getCurrent() == this) {
		    group.setCurrent(null);
		}
	    }

	    super.setEnabled(newVal);
    	repaint(100L);
		}
    }
    public void setActionCommand(String str) {
	actionCommand = str;
    }
    public String getActionCommand() {
	return actionCommand;
    }
    /**
     * Borders are created lazily for the current borderType; setBorderType nulls them so the next
     * paint or size query rebuilds them.
     */
    private void updateBorders() {
	if (borderType == NONE) {
	    dnBorder = upBorder = null;
	    return;
	} else if (borderType == LOW) {
	    if (upBorder == null) {
		upBorder = new ThinBevelBorder(ThinBevelBorder.RAISED);
	    }
	    if (dnBorder == null) {
		dnBorder = new ThinBevelBorder(ThinBevelBorder.LOWERED);
	    }
	} else if (borderType == HIGH) {
	    if (upBorder == null) {
		upBorder = new BevelBorder(BevelBorder.RAISED);
	    }
	    if (dnBorder == null) {
		dnBorder = new BevelBorder(BevelBorder.LOWERED);
	    }
	}
    }
    public int getBorderType() {
	return  borderType;
    }
    public void setBorderType(int value) {
	if (borderType != value) {
	    borderType = value;
	    dnBorder = null;
	    upBorder = null;
	    invalidate();
	}
    }
    public boolean isDown() {
	return (state & 4) != 0;
    }
    /**
     * Sums the insets of the border for the current pressed state, the component insets, the
     * outline pixels and the painter's preferred size, or 20x10 without a painter. With no border,
     * zero insets, a PARTIAL outline and a 30x12 painter size, the result is 31x13.
     */
    public Dimension getMinimumSize() {
	if (minimumSize != null) {
	    return minimumSize;
	}
	updateBorders();
	// getGraphics can return null when the component is not displayed, hence the null checks
	// before dispose.
	Graphics g = getGraphics();
	Insets bin;
	Border b = ((state & 4) != 0) ? dnBorder : upBorder;
	if (b != null) {
	    bin = b.getBorderInsets(this);
	} else {
	    bin = new Insets(0,0,0,0);
	}
	Insets us = getInsets();
	if (us != null) {
	    bin.left += us.left;
	    bin.right += us.right;
	    bin.top += us.top;
	    bin.bottom += us.bottom;
	}
	// FULL and SPECIAL fall through into PARTIAL, so they add one pixel on all four sides while
	// PARTIAL adds one only on the right and bottom.
	switch (outline) {
	    case SPECIAL:
	    case FULL:
	    	bin.left++;
			bin.top++;
	    case PARTIAL:
	    	bin.right++;
			bin.bottom++;
	    	break;
	}
	if (painter != null) {
	    Dimension d = painter.getPreferredSize(getData(), g, state, this);
	    if (g != null) {
		g.dispose();
	    }
	    return new Dimension(d.width + bin.left + bin.right, d.height + bin.top + bin.bottom);
	}
	else {
	    if (g != null) {
		g.dispose();
	    }
	    return new Dimension(bin.left + bin.right + 20, bin.top + bin.bottom + 10);
	}
    }
    public void paintBorder(Graphics g) {
	updateBorders();
	Dimension size = getSize();
	int x = 0;
	int y = 0;
	int w = size.width;
	int h = size.height;
	if (outline > NONE) {
	    Color c = g.getColor();
	    g.setColor(Color.black);
	    if (outline == SPECIAL) {
		g.drawLine( w-1,0,w-1,h-1 );
		g.drawLine( w-1,h-1,0,h-1 );
	    } else if (outline == PARTIAL && (state & 4) == 0) {
		g.drawLine( w-1,0,w-1,h-1 );
		g.drawLine( w-1,h-1,0,h-1 );
	    } else {
		g.drawRect(x,y,w-1,h-1);
	    }
	    g.setColor( c );
	    // Shrinks the area so the bevel lies inside the outline; FULL and SPECIAL also move it one
	    // pixel in from the left and top.
	    w--;
	    h--;
	    if (outline == FULL || outline == SPECIAL) {
		w--;
		h--;
		x++;
		y++;
		}
	}
	if (borderType == NONE) {
	    return;
	}
	if ((state & 4) != 0) {
		// A pressed PARTIAL button has a full rectangle outline whose left and top edges were not
		// stepped over above, so the lowered bevel moves one pixel right and down.
		if (outline == PARTIAL) {
			x++; y++;
		}
	    dnBorder.paintBorder(this, g, x, y, w, h);
	} else if (!showRollover || (state & 0x40) != 0) {
	    upBorder.paintBorder(this, g, x, y, w, h);
	}
    }
    protected Object getData() {
    	return null;
    }
    public void paintComponent(Graphics g) {
	Dimension outerSize = getSize();
	Insets bin;
	Insets us = getInsets();
	bin = new Insets(0,0,0,0);
	// A pressed button adds one pixel on the left and top, shifting the content down and right.
	if (isDown()) {
	    if (dnBorder != null) {
		bin = dnBorder.getBorderInsets(this);
		bin.left++;
		bin.top++;
	    }
	} else {
	    if (upBorder != null) {
		bin = upBorder.getBorderInsets(this);
	    }
	}
	if (us != null) {
	    bin.left += us.left;
	    bin.right += us.right;
	    bin.top += us.top;
	    bin.bottom += us.bottom;
	}
	switch (outline) {
	    case FULL:
	    case SPECIAL:
	    	bin.left++;
			bin.top++;
	    case PARTIAL:
	    	bin.right++;
			bin.bottom++;
	    	break;
	}
	Dimension innerSize = new Dimension(outerSize.width - bin.left - bin.right, outerSize.height - bin.top - bin.bottom);
	if (painter != null) {
	    Rectangle r = new Rectangle(bin.left, bin.top, innerSize.width, innerSize.height);
	    Rectangle clip = g.getClipBounds();
	    // The clip is the content rectangle widened by the component insets; the previous clip is
	    // restored after painting.
	    g.clipRect(r.x - us.left, r.y - us.top, r.width + us.left + us.right, r.height + us.top + us.bottom);
	    if (isDown() && dnBorder != null) {
			// While pressed the rectangle grows by one pixel, regaining the pixel taken by the
			// shift above.
			r.height ++;
			r.width ++;
	    }
	    g.setColor(getBackground());
	    g.setFont(getFont());
	    painter.paint(getData(), g, r, state, this);
	    g.setClip(clip);
	}

    }
    public void setVisible(boolean aFlag) {
	// Hiding a button clears any press, auto-repeat and selection, so it reappears up.
	if (!aFlag) {
	    if (autoRepeat) {
		stopTimer();
	    }
	    mouseDown = false;
	    setSelected(false);
	}
	super.setVisible(aFlag);
    }
    protected void startTimer() {
        // Timer 0 starts the repeat; its first event, handled in timerEvent, starts timer 1.
        IPTimer.startTimer(this, 0, 500L, false);
    }
    protected void stopTimer() {
        IPTimer.stopTimer(this, 0);
        IPTimer.stopTimer(this, 1);
    }
    protected void processMousePressed(MouseEvent e) {
        if (!e.isConsumed()) {
            if (toggle) {
                // Stored before the down bit is set, so release knows the selection at press time.
                wasDown = isDown();
            }
            state |= 4;
            state &= ~0x40;
            mouseDown = true;
            mouseOver = true;
            repaint();
	        if (autoRepeat) {
	    	    startTimer();
	        }
        }
    }
    protected void processMouseReleased(MouseEvent e) {
        if (!e.isConsumed()) {
            if (autoRepeat) {
                stopTimer();
            }
            dragging = false;
            // Decided before the state changes: toggles always qualify, other buttons only while
            // still down, which a drag outside clears; in both cases mouseOver must still be true.
            boolean action = toggle || ((state & 4) != 0);
            if (toggle) {
                // Releasing a toggle outside leaves its selection unchanged. Example: an
                // unselected toggle is pressed (wasDown false) and released over it, so
                // setState(true) keeps it down; the next such click passes false and raises it.
                if (mouseOver) {
                    setState(!wasDown);
                }
            } else {
		setState(wasDown);
	    }
            mouseDown = false;
            if (mouseOver) {
                if (showRollover) {
                    state |= 0x40;
                }
            }
            repaint();
            if (action && mouseOver) {
                processActionEvent(new ActionEvent(this,
                        ActionEvent.ACTION_PERFORMED,
                        getActionCommand()));
            }
        }

    }
    protected void processMouseDragged(MouseEvent e) {
        if (!e.isConsumed()) {
            state &= ~0x40;
            dragging = true;
            if (!contains(e.getX(), e.getY())) {
                if (!dragOut) {
                    dragOut = true;
                    mouseOver = false;
                    if (mouseDown) {
                        // On leaving, the down bit is cleared unless this is a toggle that was
                        // already selected, which stays visibly down.
                        if (!toggle || (toggle && !wasDown)) {
                            state &= ~4;
                            repaint();
                        }
		    }
                }
            } else if (dragOut) {
                dragOut = false;
                mouseOver = true;
                if (mouseDown) {
                    state |= 4;
                    repaint();
                }
            }
        }
    }
    
    protected void processMouseEntered(MouseEvent e) {
        
    	if (!e.isConsumed()) {
            // While dragging, processMouseDragged tracks inside and outside itself, so enter and
            // exit events are ignored.
            if (dragging) {
                return;
            }
            mouseOver = true;
            boolean paint = false;
            if (mouseDown) {
                state |= 4;
                paint = true;
            }
            if (showRollover) {
                state |= 0x40;
                paint = true;
            }
            if (paint) {
                repaint();
            }
        }   
        
    }
    protected void processMouseExited(MouseEvent e) {
        if (!e.isConsumed()) {
            if (dragging) {
                return;
            }
            mouseOver = false;
            boolean paint = false;
            // Leaving while pressed raises a normal button, but a toggle keeps its down look.
            if (mouseDown && !toggle) {
                state &= ~4;
                paint = true;
            }
            if (showRollover && !mouseDown) {
                state &= ~0x40;
                paint = true;
            }
            if (paint) {
                repaint();
            }
        }
    }
    public void setItemPainter(IPItemPainter newItemPainter) {
	painter = newItemPainter;
	invalidate();
    }
    public IPItemPainter getItemPainter() {
	return painter;
    }

    public boolean isEnabled() {
	return super.isEnabled();
    }
    public boolean isVisible() {
	return super.isVisible();
    }
    public void setOutline( int newOutline ) {
	if (outline != newOutline) {
	    outline = newOutline;
	    invalidate();
	}
    }
    public int getOutline() {
	return outline;
    }
    public void setAutoRepeat(boolean newAutoRepeat) {
	autoRepeat = newAutoRepeat;
    }
    public boolean isAutoRepeat() {
	return autoRepeat;
    }
    public void timerEvent(int id) {
	// Timer 0 starts timer 1, and each timer 1 event repeats the action.
	if (id == 0) {
	    IPTimer.startTimer(this, 1, 50L, true);
	} else if (id == 1) {
	    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}
    }
    protected void processActionEvent(ActionEvent e) {
	super.processActionEvent(e);
	// Group listeners receive every action of this button as well.
	if (group != null) {
	    group.fireActionEvent(e);
	}
    }
    public void setToggle(boolean newToggle) {
	toggle = newToggle;
    }
    public boolean isToggle() {
	return toggle;
    }
    public void setGroup(IPButtonGroup newGroup) {
	// Leaving a group releases this button if it was that group's current one; joining forces
	// toggle on, and setting null leaves toggle as it was.
	if (group != null && group != newGroup && group.getCurrent() == this) {
	    group.setCurrent(null);
	}
	group = newGroup;
	if (group != null) {
	    toggle = true;
	}
    }
    public IPButtonGroup getGroup() {
	return group;
    }
} // end IPBaseButton
