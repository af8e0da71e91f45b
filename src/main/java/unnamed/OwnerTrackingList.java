/*
 * Ties a CachingListOwner's cachedValue to the list's contents. Every overridden mutator sets
 * owner.cachedValue to null before delegating to ArrayList. The cache is cleared even when the
 * call then changes nothing or throws, for example remove of an absent object or set with a bad
 * index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link ArrayList} that clears its owner's cached value whenever the list is modified.
 */

public final class OwnerTrackingList extends ArrayList 
{	
	private final CachingListOwner owner;

	public final void clear()
	{
		invalidate();
		super.clear();
	}

	public final Object remove(int i)
	{
		invalidate();
		return super.remove(i);
	}

	public final boolean removeAll(Collection collection)
	{
		invalidate();
		return super.removeAll(collection);
	}

	public final void removeRange(int i, int j)
	{
		invalidate();
		super.removeRange(i, j);
	}

	public final boolean retainAll(Collection collection)
	{
		invalidate();
		return super.retainAll(collection);
	}

	public final Object set(int i, Object obj)
	{
		invalidate();
		return super.set(i, obj);
	}

	/**
	 * The int is passed to ArrayList as the initial capacity; owner must be non-null, because
	 * every mutator dereferences it.
	 */
	public OwnerTrackingList(CachingListOwner owner1, int i)
	{
		super(i);
		owner = owner1;
	}

	public final void add(int i, Object obj)
	{
		invalidate();
		super.add(i, obj);
	}

	public final boolean add(Object obj)
	{
		invalidate();
		return super.add(obj);
	}

	public final boolean addAll(int i, Collection collection)
	{
		invalidate();
		return super.addAll(i, collection);
	}

	public final boolean addAll(Collection collection)
	{
		invalidate();
		return super.addAll(collection);
	}

	public final boolean remove(Object obj)
	{
		invalidate();
		return super.remove(obj);
	}

	/**
	 * Public, so code outside the list can also drop the owner's cached value.
	 */
	public final void invalidate()
	{
		owner.cachedValue = null;
	}
}
