package norbezo.tools;

import java.awt.Container;
import java.awt.Insets;

/**
 * Lightweight panel whose insets are its margins.
 */
public class IPPanel extends Container {
    protected Insets margins = new Insets(0,0,0,0);

    public void setMargins(Insets m) {
	margins = m;
	invalidate();
    }
    public Insets getInsets() {
	return (Insets) margins.clone();
    }
}
