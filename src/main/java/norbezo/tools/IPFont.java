package norbezo.tools;

import java.awt.Font;
import java.util.Hashtable;

/**
 * Shares one Font instance for each name, style and size.
 */
public class IPFont {
    static Hashtable fonts = new Hashtable();

    public static synchronized Font getFont(String name, int style, int size) {
	String key = name + "/" + style + "/" + size;
	Font f = (Font) fonts.get(key);
	if (f == null) {
	    f = new Font(name, style, size);
	    fonts.put(key, f);
	}
	return f;
    }
}
