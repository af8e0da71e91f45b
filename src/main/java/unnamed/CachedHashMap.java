/*
 * Map that stores its hash code after the first computation and resets it in every mutating
 * override. A computed hash of 0 looks the same as no stored value, so such a map recomputes on
 * every hashCode call.
 */
package unnamed;

public final class CachedHashMap extends ViewBackedMap
{
    public int cachedHash;

    @Override
    public final void clear()
    {
        cachedHash = 0;
        super.clear();
    }
    @Override
    public final int hashCode()
    {
        if (cachedHash == 0)
        {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public final Object removeAt(int i)
    {
        cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final Object setValueAt(int i, Object o)
    {
        cachedHash = 0;
        return super.setValueAt(i, o);
    }

    @Override
    public final Object put(Object key, Object value)
    {
        cachedHash = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(IndexedArrayMap extraMap)
    {
        cachedHash = 0;
        super.putAll(extraMap);
    }
}
