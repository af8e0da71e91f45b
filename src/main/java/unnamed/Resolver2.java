/*
 * Adds lookup by ElementKey and conversion to a Collection to Resolver.
 */
package unnamed;

import java.util.Collection;

public interface Resolver2 extends Resolver {
    public AnnotationInstance resolve(ElementKey pair);
    public Collection toCollection();
}
