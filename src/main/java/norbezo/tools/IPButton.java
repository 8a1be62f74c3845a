/*
 * Extends the base button with a label, a main image and pressed, disabled and disabled-selected
 * images. Every setter stores its value and calls setupPainters, which rebuilds the item painter
 * and the data object it paints from. The result is a text painter with the label, an image
 * painter with the image, or a composite of both with a Pair. The Pair's order follows imageFirst,
 * and overlay forces the image first.
 */
package norbezo.tools;

import borland.jbcl.util.BlackBox;

import com.objectspace.jgl.Pair;

import java.awt.AWTEvent;
import java.awt.Image;
import java.awt.Insets;

public class IPButton extends IPBaseButton implements BlackBox {
    protected String label;
    protected transient Image image;
    protected transient Image disabledImage;
    protected transient Image pressedImage;
    protected int orientation;
    protected boolean imageFirst = true;
    private IPItemPainter labelPainter;
    protected Object data;
    private boolean overlay;
    private Image disabledSelectedImage;
    public IPButton() {
        super();
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        // Default margins of 2 and 4 pixels are set before the first setupPainters call.
        setMargins(new Insets(2,4,2,4));
        setupPainters();
    }
    public IPButton(String label) {
        this();
        setLabel(label);
    }
    public IPButton(Image image) {
        this();
        setImage(image);
    }
    public IPButton(String label, Image image) {
        this();
        setLabel(label);
        setImage(image);
    }
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
        setupPainters();
    }
    public int getOrientation() {
        return orientation;
    }
    public void setImageFirst(boolean imageFirst) {
        this.imageFirst = imageFirst;
        setupPainters();
    }
    public boolean isImageFirst() {
        return imageFirst;
    }
    public void setLabel(String label) {
	this.label = label;
	invalidate();
	setupPainters();
        repaint(50L);
    }
    public String getLabel() {
        return label;
    }
    public void setImage(Image image) {
        this.image = image;
        invalidate();
        setupPainters();
    }
    public void setDisabledImage( Image image ) {
        this.disabledImage = image;
        invalidate();
        setupPainters();
    }
    public Image getDisabledImage(){
  	    return disabledImage;
    }
    public void setPressedImage( Image image ) {
        this.pressedImage = image;
        invalidate();
        setupPainters();
    }
    public Image getPressedImage(){
        return pressedImage;
    }
    protected String paramString() {
        return super.paramString() + ",label=" + getLabel() + ",state=" + state;
    }
    protected Object getData() {
      return data;
    }
    private void setupPainters() {
	// Overlay always puts the image first, and leaves the caller's imageFirst as it is.
	boolean imageGoesFirst = imageFirst;
	if (overlay) {
	    imageGoesFirst = true;
	}
	// Built only when there is an image; it receives all four images, any of the last three
	// possibly null.
	IPImageItemPainter imagePainter = (image != null) ? new IPImageItemPainter(this) : null;
	if (image != null) {
	    imagePainter.setImages(image, pressedImage, disabledImage, disabledSelectedImage);
	}
	IPItemPainter lb = labelPainter;
	// A fresh default text painter is made on every rebuild while no label painter is set.
	if (lb == null) {
	    lb = new IPTextItemPainter(0, new Insets(1,1,1,1));
	}
	IPItemPainter painter = null;
	IPItemPainter first;
	IPItemPainter second;
	// data must match the chosen painter: with no image, the label painter gets the label, which
	// may be null; with an image and a null or empty label, the image painter gets the image; with
	// both, the composite is used.
	data = null;
	if (image == null) {
	    painter = lb;
	    data = label;
	} else if (image != null && (label == null || label.length() == 0)) {
	    painter = imagePainter;
	    data = image;
	} else if (image != null && label != null) {
	    if (imageGoesFirst) {
		first = imagePainter;
		second = lb;
		// Pair elements follow the order of first and second, so each painter receives its own
		// part.
		data = new Pair(image, label);
	    } else {
		first = lb;
		second = imagePainter;
		data = new Pair(label, image);
	    }
	    // The composite also receives the orientation, this button's alignment and the overlay
	    // flag.
	    painter = new IPCompositeItemPainter(first, second, orientation, this.getAlignment(), 0, overlay);
	}
	// setItemPainter also invalidates, so the size is recomputed from the new painter.
	setItemPainter(painter);
    }

    public Image getImage() {
        return image;
    }
    public void setLabelPainter(IPItemPainter newLabelPainter) {
	labelPainter = newLabelPainter;
	invalidate();
	setupPainters();
    }
    public IPItemPainter getLabelPainter() {
	return labelPainter;
    }
    public void setOverlay(boolean newOverlay) {
	// Rebuilds only when the flag actually changes.
	if (newOverlay != overlay) {
	    overlay = newOverlay;
	    invalidate();
	    setupPainters();
	}
    }
    public boolean isOverlay() {
	return overlay;
    }
    public void setDisabledSelectedImage(Image newDisabledSelectedImage) {
	disabledSelectedImage = newDisabledSelectedImage;
	invalidate();
	setupPainters();
    }
    public Image getDisabledSelectedImage() {
	return disabledSelectedImage;
    }
} // end IPButton
