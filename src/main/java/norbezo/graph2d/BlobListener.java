package norbezo.graph2d;

import java.util.EventListener;

/**
 * Told every time a blob of the graph moves.
 */
public interface BlobListener extends EventListener {
    public void blobMoved(BlobEvent e);
}
