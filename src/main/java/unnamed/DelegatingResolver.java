/*
 * Converter that forwards each convert call to whatever resolver its ConverterHolder holds at that
 * moment.
 */
package unnamed;

/**
 * convert逻辑执行处理器
 */
public class DelegatingResolver implements Converter {

    public final ConverterHolder delegate;

    public DelegatingResolver(ConverterHolder delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object convert(AnnotatedMember value) {
        return delegate.resolver.convert(value);
    }
}
