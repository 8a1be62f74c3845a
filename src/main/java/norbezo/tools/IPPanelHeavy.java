package norbezo.tools;

import java.awt.Insets;
import java.awt.Panel;

/**
 * Heavyweight panel whose insets are its margins.
 */
public class IPPanelHeavy extends Panel {
    protected Insets margins = new Insets(0,0,0,0);

    public void setMargins(Insets m) {
	margins = m;
	invalidate();
    }
    public Insets getInsets() {
	return (Insets) margins.clone();
    }
}
