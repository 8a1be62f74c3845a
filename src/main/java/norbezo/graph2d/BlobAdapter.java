package norbezo.graph2d;

/**
 * A BlobListener that does nothing, to subclass.
 */
public class BlobAdapter implements BlobListener {
    public void blobMoved(BlobEvent e) {
    }
}
