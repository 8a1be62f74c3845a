package norbezo.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Base of the item painters: paint remembers the site and the state, so subclasses can read the
 * site component's colours and whether the item is enabled.
 */
public abstract class IPAbstractItemPainter implements IPItemPainter {
    protected IPItemPaintSite site;
    protected int state;

    public void paint(Object data, Graphics g, Rectangle r, int state, IPItemPaintSite site) {
	this.site = site;
	this.state = state;
    }
    public Dimension getPreferredSize(Object data, Graphics g, int state, IPItemPaintSite site) {
	return null;
    }
    public Component getSiteComponent() {
	return site == null ? null : site.getSiteComponent();
    }
    public Color getForeground() {
	return getSiteComponent().getForeground();
    }
    public Color getBackground() {
	return getSiteComponent().getBackground();
    }
    public boolean isEnabled() {
	return (state & 1) == 0;
    }
}
