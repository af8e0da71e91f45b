/*
 * Supplies package fragments for qualified names on demand, memoizing them in a PackageCache that
 * is built over a concurrent map. Every lookup path checks its name for null and then goes through
 * getOrCreatePackageFragment. That method pairs the name with a ConnectionOwner function and asks
 * the cache to return the stored fragment or compute one. accepts always answers false, while
 * queryList and collect return or add the fragment itself, and queryCollection returns the
 * fragment's member list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用来加载Java包的懒包片段提供者。
 */
public final class LazyJavaPackageFragmentProvider implements ItemFilter {
    public final ResolverContext resolver;

    // 懒缓存
    public final PackageCache packageFragmentCache;

    public LazyJavaPackageFragmentProvider(ComponentContainer components) {
        CommonUtils3.requireNonNullParameter(components, "components");

        this.resolver = new ResolverContext(components, KitConfig.TYPE_10, new ValueHolder8(null));
        ComponentStorage storage = components.storage;
        // Calling getClass here throws NullPointerException if the container has no storage,
        // before the cache is built on it.
        storage.getClass();

        this.packageFragmentCache = new PackageCache(storage, new ConcurrentHashMap(3, 1.0f, 2), new IntLimit(25), 0);
    }

    @Override  // unnamed.ItemFilter
    public List queryList(ElementKey elementKey) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");

        // The fragment is wrapped as a list that may hold zero or one element.
        return EnhancedServiceUtil.listOfNullable(getOrCreatePackageFragment(elementKey));
    }

    @Override  // unnamed.ItemFilter
    public boolean accepts(ElementKey elementKey) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        this.resolver.context.packageFinder.getClass();
        // Whatever the name, this always reports false; the finder access above only forces a null
        // check.
        return false;
    }

    @Override  // unnamed.ItemFilter
    public void collect(ElementKey elementKey, ArrayList arrayList) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");

        ConfigStore.addIfNotNull(arrayList, getOrCreatePackageFragment(elementKey));
    }

    public final PackageFragment getOrCreatePackageFragment(ElementKey elementKey) {
        this.resolver.context.packageFinder.getClass();

        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        PackageRequest packageFragmentRequest = new PackageRequest(elementKey);
        ConnectionOwner packageFragmentFunction = new ConnectionOwner(this, packageFragmentRequest, false, 14);
        CacheInterface packageFragmentCache = this.packageFragmentCache;
        packageFragmentCache.getClass();

        // The cache key pairs the name with the function that builds the fragment when no value is
        // stored yet.
        Object value = packageFragmentCache.getOrCompute(new ObjectPair(elementKey, packageFragmentFunction));
        if (value != null) {
            return (PackageFragment) value;
        }
        // A null result is reported and the method then throws, so callers never receive null.
        PackageCache.reportNull(3);
        throw null;
    }

    @Override
    public Collection queryCollection(ElementKey fqName, CloseObserver nameFilter) {
        CommonUtils3.requireNonNullParameter(fqName, "fqName");
        CommonUtils3.requireNonNullParameter(nameFilter, "nameFilter");

        // A null member list is replaced by an empty collection. The name filter is checked for
        // null but does not narrow the result.
        List list = (List)getOrCreatePackageFragment(fqName).members.value();
        if(list == null) {
            list = EmptyCollections.EMPTY;
        }
        return (Collection)list;
    }

    @Override
    public String toString() {
        // The label names the module taken from the resolver's context.
        return "LazyJavaPackageFragmentProvider of module " + this.resolver.context.module;
    }
}
