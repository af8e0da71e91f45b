/*
 * Wraps a required non-null Collection as store parameters; a null collection throws
 * NullPointerException in the constructor.
 */
package unnamed;

import java.util.Collection;

public class CollectionStoreParams implements StoreParameters {
    public final Collection collection;

    public CollectionStoreParams(Collection collection) {
        if (collection == null) {
            throw new NullPointerException("collection cannot be null");
        }
        this.collection = collection;
    }

    @Override
    public final Object clone() {
        // The clone wraps the same collection reference, so the original and the clone share one
        // collection.
        return new CollectionStoreParams(this.collection);
    }

    @Override
    public final String toString() {
        // The output text always names X509CollectionStoreParameters and lists the wrapped
        // collection's own toString.
        StringBuffer buf = new StringBuffer("X509CollectionStoreParameters: [\n");
        buf.append("  collection: " + this.collection + "\n");
        buf.append("]");
        return buf.toString();
    }
}
