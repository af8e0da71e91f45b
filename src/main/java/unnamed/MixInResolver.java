/*
 * Resolves a class to another class and exposes a delegate resolver.
 */
package unnamed;

public interface MixInResolver {

    MixInResolver getDelegate();

    Class resolveClass(Class cls);
}
