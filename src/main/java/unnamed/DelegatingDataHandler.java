/*
 * Forwards writeTo to a replaceable delegate handler, failing with RippleIOException when none is
 * set.
 */
package unnamed;

import java.io.OutputStream;

public final class DelegatingDataHandler implements DataContentHandler {
    /**
     * Public and mutable; must be assigned before writeTo is called.
     */
    public DataContentHandler delegate;

    public DelegatingDataHandler() {
    }

    @Override
    public final Object getContent(StreamContentSource stream) {
        return null;
    }

    @Override
    public final void writeTo(Object obj, String str, OutputStream os) throws RippleIOException {
        if (this.delegate == null) {
            throw new RippleIOException("no object DCH for MIME type null");
        }
        this.delegate.writeTo(obj, str, os);
    }
}
