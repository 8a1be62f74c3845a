package norbezo.tools;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads images that lie on the class path beside a class, and waits until they are complete.
 */
public class IPImageLoader {
    static Canvas observer = new Canvas();

    /**
     * Returns the image at path, relative to the class named className, fully loaded, or null
     * with a message when there is none.
     */
    public static Image loadFromResource(String path, String className) {
	try {
	    URL url = Class.forName(className).getResource(path);
	    if (url == null) {
		System.err.println("IPImageLoader: no image " + path + " beside " + className);
		return null;
	    }
	    Image img = Toolkit.getDefaultToolkit().createImage(url);
	    MediaTracker tracker = new MediaTracker(observer);
	    tracker.addImage(img, 0);
	    tracker.waitForID(0);
	    if (tracker.isErrorID(0)) {
		System.err.println("IPImageLoader: cannot read " + url);
		return null;
	    }
	    return img;
	} catch (Exception e) {
	    System.err.println("IPImageLoader: " + path + ": " + e);
	    return null;
	}
    }
}
