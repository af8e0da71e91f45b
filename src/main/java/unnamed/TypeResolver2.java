package unnamed;

public interface TypeResolver2 {

    /**
     * Implementations return another resolver, which callers can follow.
     */
    TypeResolver2 getDelegate();

    Class resolveClass(Class cls);
}
