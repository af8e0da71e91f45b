/*
 * Walks the elements array of an Asn1Reader from first to last as a one-pass Enumeration, driven
 * by a public cursor that starts at 0.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class ArrayEnumeration implements Enumeration
{
    public int index;
    public final Asn1Reader contexts;

    public ArrayEnumeration(Asn1Reader contexts)
    {
        this.contexts = contexts;
        index = 0;
    }

    @Override
    public final boolean hasMoreElements()
    {
        return (index < contexts.elements.length);
    }

    @Override
    public final Object nextElement()
    {
        if (index < contexts.elements.length)
        {
            // Post-increment returns the current slot and then advances, so index 0 yields
            // elements[0] and leaves index at 1.
            return contexts.elements[index++];
        }

        throw new NoSuchElementException();
    }
}
