/*
 * Picks one of four images from the state bits and draws it centred in the rectangle, reporting
 * that image's size as the preferred size. If the chosen image is unset, the lookup falls back to
 * the normal image.
 */
package norbezo.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * Paints the image for the item's state, centred in the rectangle.
 */
public class IPImageItemPainter extends IPAbstractItemPainter {
    private Component observer;
    private Image normal, pressed, disabled, disabledSelected;

    public IPImageItemPainter(Component observer) {
	this.observer = observer;
    }
    public void setImages(Image normal, Image pressed, Image disabled, Image disabledSelected) {
	this.normal = normal;
	this.pressed = pressed;
	this.disabled = disabled;
	this.disabledSelected = disabledSelected;
    }
    /**
     * Bit 1 picks a disabled image, and bit 4 as well picks the disabled-selected one; bit 4 alone
     * picks pressed. State 5 gives disabledSelected, or normal if that is null.
     */
    Image getImage(int state) {
	Image img = null;
	if ((state & 1) != 0) {
	    img = ((state & 4) != 0) ? disabledSelected : disabled;
	} else if ((state & 4) != 0) {
	    img = pressed;
	}
	return img == null ? normal : img;
    }
    public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site) {
	super.paint(data, g, r, state, site);
	Image img = getImage(state);
	if (img != null) {
	    g.drawImage(img, r.x + (r.width - img.getWidth(observer)) / 2,
			r.y + (r.height - img.getHeight(observer)) / 2, observer);
	}
    }
    public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site) {
	Image img = getImage(state);
	if (img == null) {
	    // With no image at all, not even a normal one, the item asks for no space.
	    return new Dimension(0, 0);
	}
	return new Dimension(img.getWidth(observer), img.getHeight(observer));
    }
}
