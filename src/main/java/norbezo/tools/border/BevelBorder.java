package norbezo.tools.border;

/**
 * A ThinBevelBorder two pixels deep.
 */
public class BevelBorder extends ThinBevelBorder {
    public BevelBorder(int type) {
	super(type);
	depth = 2;
    }
}
