/*
 * Event that BlobListeners receive when a blob moves; the moved Blob is its source, and only
 * graph2d code can create one.
 */
package norbezo.graph2d;

import java.util.EventObject;

/**
 * Says which blob moved.
 */
public class BlobEvent extends EventObject {
    BlobEvent(Blob blob) {
	super(blob);
    }
    public Blob getBlob() {
	// The cast holds because the only constructor takes a Blob as the source.
	return (Blob) getSource();
    }
}
