/*
 * Enumeration wrapper that passes each element of a delegate through ElementMapper.map as it is
 * read. Mapping is therefore lazy, with one call per element fetched, and hasMoreElements is
 * answered by the delegate unchanged.
 */
package unnamed;

import java.util.Enumeration;

public class MappingEnumeration implements Enumeration {
    public final Enumeration delegate;

    public MappingEnumeration(Enumeration enumeration) {
        this.delegate = enumeration;
    }

    @Override
    public final boolean hasMoreElements() {
        return this.delegate.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        return ElementMapper.map(this.delegate.nextElement());
    }
}
