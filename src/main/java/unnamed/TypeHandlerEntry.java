/*
 * Pairs a Java class with the ResultResolver that handles values of that type.
 */
package unnamed;

public final class TypeHandlerEntry {
    public final ResultResolver handler;
    public final Class<?> type;

    public TypeHandlerEntry(Class<?> cls, ResultResolver resultResolver) {
        this.type = cls;
        this.handler = resultResolver;
    }
}
