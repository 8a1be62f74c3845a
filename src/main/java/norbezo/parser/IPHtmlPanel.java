package norbezo.parser;

import norbezo.tools.IPFont;
import norbezo.tools.IPImageLoader;
import norbezo.tools.IPScrollPane;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Lightweight component that lays out and draws a small HTML page (headings, paragraphs, line
 * breaks, bold, italic, list items and images) in its own font and colours. Words wrap at the
 * component's width, and the preferred height is that of the page laid out at that width.
 */
public class IPHtmlPanel extends Component {
    static final int MARGIN = 4;
    static final int INDENT = 16;
    // Break codes in the parsed page. Integers from 0 up are style changes: bit 1 bold, bit 2
    // italic, and the heading level from bit 4 up.
    static final Integer BR = Integer.valueOf(-1);
    static final Integer PARA = Integer.valueOf(-2);
    static final Integer ITEM = Integer.valueOf(-3);
    static final HTML.Tag[] HEADS = {HTML.Tag.H1, HTML.Tag.H2, HTML.Tag.H3, HTML.Tag.H4,
	    HTML.Tag.H5, HTML.Tag.H6};

    protected Applet fileBase;
    protected String fileName;
    protected String imagePath = "";
    // words (a leading blank when a space comes before them), images and codes
    Vector items = new Vector();
    boolean pending;
    int pageHeight;

    /**
     * One piece of the laid-out page: a string in one font, or an image, at x, y (the baseline for
     * a string, the top for an image).
     */
    static class Run {
	Object what;
	Font font;
	int x;
	int y;

	Run(Object what, Font font, int x, int y) {
	    this.what = what;
	    this.font = font;
	    this.x = x;
	    this.y = y;
	}
	public String toString() {
	    return String.valueOf(what);
	}
    }

    /**
     * Page files and images are resources beside the class of this applet.
     */
    public void setFileBase(Applet base) {
	fileBase = base;
    }
    /**
     * The page is read when the panel is next laid out or painted, and replaces the text.
     */
    public void setFileName(String name) {
	fileName = name;
	pending = true;
	changed();
    }
    public void setImagePath(String path) {
	imagePath = path;
    }
    /**
     * HTML text shown while no file is loaded.
     */
    public void setText(String text) {
	items = parse(new StringReader(text));
	changed();
    }
    /**
     * A new page shows from its top.
     */
    void changed() {
	invalidate();
	if (getParent() instanceof IPScrollPane) {
	    ((IPScrollPane) getParent()).setScrollPosition(0, 0);
	}
	if (getParent() != null) {
	    getParent().validate();
	}
	repaint();
    }
    public Dimension getPreferredSize() {
	int w = getSize().width > 1 ? getSize().width : 200;
	layoutPage(w);
	return new Dimension(w, pageHeight);
    }
    public void paint(Graphics g) {
	Dimension d = getSize();
	g.setColor(getBackground());
	g.fillRect(0, 0, d.width, d.height);
	g.setColor(getForeground());
	Vector runs = layoutPage(d.width);
	for (int i = 0; i < runs.size(); i++) {
	    Run r = (Run) runs.elementAt(i);
	    if (r.what instanceof Image) {
		g.drawImage((Image) r.what, r.x, r.y, this);
	    } else {
		g.setFont(r.font);
		g.drawString((String) r.what, r.x, r.y);
	    }
	}
    }
    void load() {
	InputStream in = fileBase.getClass().getResourceAsStream(fileName);
	if (in == null) {
	    System.err.println("IPHtmlPanel: no page " + fileName + " beside "
		    + fileBase.getClass().getName());
	} else {
	    items = parse(new InputStreamReader(in));
	}
    }
    Vector parse(Reader in) {
	final Vector v = new Vector();
	HTMLEditorKit.ParserCallback cb = new HTMLEditorKit.ParserCallback() {
	    int bold, italic, head;
	    boolean space;

	    public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
		tag(t, 1);
	    }
	    public void handleEndTag(HTML.Tag t, int pos) {
		tag(t, -1);
	    }
	    public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
		if (t == HTML.Tag.BR) {
		    v.addElement(BR);
		} else if (t == HTML.Tag.IMG) {
		    Image img = IPImageLoader.loadFromResource(imagePath + "/"
			    + a.getAttribute(HTML.Attribute.SRC), fileBase.getClass().getName());
		    if (img != null) {
			v.addElement(img);
		    }
		}
	    }
	    void tag(HTML.Tag t, int d) {
		if (t == HTML.Tag.B || t == HTML.Tag.STRONG) {
		    bold += d;
		} else if (t == HTML.Tag.I || t == HTML.Tag.EM) {
		    italic += d;
		} else if (t == HTML.Tag.LI) {
		    if (d > 0) {
			v.addElement(ITEM);
		    }
		    return;
		} else if (t == HTML.Tag.P || t == HTML.Tag.UL || t == HTML.Tag.OL) {
		    v.addElement(PARA);
		    return;
		} else {
		    int h = HEADS.length;
		    while (h > 0 && HEADS[h - 1] != t) {
			h--;
		    }
		    if (h == 0) {
			return;
		    }
		    head = d > 0 ? h : 0;
		    v.addElement(PARA);
		}
		v.addElement(Integer.valueOf((bold > 0 ? 1 : 0) | (italic > 0 ? 2 : 0) | head << 2));
	    }
	    public void handleText(char[] c, int pos) {
		StringBuffer w = new StringBuffer();
		for (int i = 0; i <= c.length; i++) {
		    if (i < c.length && !Character.isWhitespace(c[i])) {
			w.append(c[i]);
			continue;
		    }
		    if (w.length() > 0) {
			v.addElement((space ? " " : "") + w);
			w.setLength(0);
			space = false;
		    }
		    if (i < c.length) {
			space = true;
		    }
		}
	    }
	};
	try {
	    new ParserDelegator().parse(in, cb, true);
	    in.close();
	} catch (IOException e) {
	    System.err.println("IPHtmlPanel: " + e);
	}
	return v;
    }
    /**
     * Headings are bold, and levels 1 to 3 are 6, 4 and 2 points larger than the panel's font.
     */
    Font fontFor(int style) {
	Font f = getFont();
	int h = style >> 2;
	return IPFont.getFont(f.getName(), h > 0 ? Font.BOLD | (style & 2) : style & 3,
		f.getSize() + (h > 0 && h < 4 ? 8 - 2 * h : 0));
    }
    /**
     * Reads a pending file, then lays the page out at the given width. Returns the runs and sets
     * pageHeight.
     */
    Vector layoutPage(int width) {
	if (pending) {
	    pending = false;
	    load();
	}
	Vector runs = new Vector();
	Run last = null;
	int lineStart = 0;
	int left = MARGIN;
	int x = left;
	int y = MARGIN;
	int asc = 0;
	int desc = 0;
	boolean gap = true;
	Font font = fontFor(0);
	FontMetrics fm = getFontMetrics(font);
	for (int i = 0; i <= items.size(); i++) {
	    Object o = i < items.size() ? items.elementAt(i) : PARA;
	    if (o instanceof Integer && ((Integer) o).intValue() >= 0) {
		font = fontFor(((Integer) o).intValue());
		fm = getFontMetrics(font);
		continue;
	    }
	    String s = o instanceof String ? ((String) o).trim() : null;
	    boolean inline = s != null || o instanceof Image;
	    int sp = s != null && ((String) o).charAt(0) == ' ' && x > left ? fm.charWidth(' ') : 0;
	    int w = s != null ? fm.stringWidth(s) : inline ? ((Image) o).getWidth(this) : 0;
	    boolean wrap = inline && x > left && x + sp + w > width - MARGIN;
	    if (wrap || o == BR || runs.size() > lineStart && (o == PARA || o == ITEM)) {
		if (runs.size() == lineStart) {
		    asc = fm.getAscent();
		    desc = fm.getDescent();
		}
		for (int j = lineStart; j < runs.size(); j++) {
		    ((Run) runs.elementAt(j)).y += y + asc;
		}
		y += asc + desc;
		asc = desc = sp = 0;
		x = left;
		lineStart = runs.size();
		last = null;
		gap = false;
	    }
	    if (o == PARA) {
		if (!gap) {
		    y += fm.getHeight() / 2;
		}
		gap = true;
		left = x = MARGIN;
	    } else if (o == ITEM) {
		left = x = MARGIN + INDENT;
		runs.addElement(new Run("\u2022", font, MARGIN + 4, 0));
		asc = fm.getAscent();
		desc = fm.getDescent();
	    } else if (o instanceof Image) {
		int h = ((Image) o).getHeight(this);
		runs.addElement(new Run(o, font, x, -h));
		asc = Math.max(asc, h);
		x += w;
		last = null;
	    } else if (s != null) {
		if (last != null && last.font.equals(font)) {
		    last.what = last.what + (sp > 0 ? " " : "") + s;
		} else {
		    last = new Run(s, font, x + sp, 0);
		    runs.addElement(last);
		}
		asc = Math.max(asc, fm.getAscent());
		desc = Math.max(desc, fm.getDescent());
		x += sp + w;
	    }
	}
	pageHeight = y + MARGIN;
	return runs;
    }
}
