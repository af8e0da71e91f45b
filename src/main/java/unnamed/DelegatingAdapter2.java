package unnamed;

/**
 * Converter that passes values to the resolver of the wrapped {@link ConverterSource}.
 */
public class DelegatingAdapter2 implements MemberConverter
{
  public final ConverterSource delegate;

  public DelegatingAdapter2(ConverterSource delegate) {
      super();
      this.delegate = delegate;
  }

  @Override
  public final Object convert(MemberRef value) {
      // Reads the resolver from the delegate on every call instead of caching it.
      return delegate.resolver.resolve(value);
  }
}
