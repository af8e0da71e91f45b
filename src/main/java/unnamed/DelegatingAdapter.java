/*
 * Converts each value by forwarding it to the converter field of the wrapped context, read anew on
 * every call.
 */
package unnamed;

public class DelegatingAdapter implements Converter {

    public final ConversionContext delegate;

    public DelegatingAdapter(ConversionContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object convert(MemberRef value) {
        return delegate.converter.convert(value);
    }
}
