package norbezo.tools;

import java.awt.Component;
import java.awt.Insets;

/**
 * The component an IPItemPainter paints on, with the margins it keeps round the item.
 */
public interface IPItemPaintSite {
    public Component getSiteComponent();
    public Insets getItemMargins();
    public void setItemMargins(Insets m);
    public boolean isTransparent();
}
