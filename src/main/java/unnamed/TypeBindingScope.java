/*
 * Converter scope that binds one exact Class to one serializer, chained after a parent factory.
 * withConverter adds a further binding by wrapping this scope in a ChainedTypeScope.
 */
package unnamed;

public final class TypeBindingScope extends ConverterFactory {
    public final Class type;
    public final BaseSerializer resolver;

    public TypeBindingScope(ConverterFactory converterFactory, Class type, BaseSerializer resolver) {
        super(converterFactory);
        this.type = type;
        this.resolver = resolver;
    }

    @Override
    public final ConverterFactory withConverter(Class type, BaseSerializer serializer) {
        return new ChainedTypeScope(this, this.type, this.resolver, type, serializer);
    }

    @Override
    public final BaseSerializer findConverter(Class type) {
        // Compares by identity, so subclasses and other types get null.
        return type == this.type ? this.resolver : null;
    }
}
