/*
 * Package fragments are resolved by qualified name through a memoized function built from the
 * storage manager, so FragmentLoader looks up each name once and the result is reused. queryList
 * and collect go through that cache. accepts peeks at the cache map first and calls findPackage
 * directly only when no settled entry exists yet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractPackageFragmentProvider implements ItemFilter {
    public ComponentsHolder components;
    public final StorageManagerImpl storageManager;
    public final ModuleInfo module;
    public final MemoCache fragmentCache;

    public AbstractPackageFragmentProvider(StorageManagerImpl storageManager, PackageFinder finder, ModuleInfo module) {
        this.storageManager = storageManager;
        this.module = module;
        this.fragmentCache = storageManager.createMemoizedFunction(new FragmentLoader(this));
    }

    @Override
    public final List queryList(ElementKey elementKey) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        // Gives an empty list when the memoized lookup returns null, otherwise a one-element list.
        return EnhancedServiceUtil.listOfNullable(this.fragmentCache.invoke(elementKey));
    }

    @Override
    public final boolean accepts(ElementKey elementKey) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        MemoCache memo = this.fragmentCache;
        Object obj = ((ConcurrentHashMap) memo.cache).get(elementKey);
        // A missing or still-computing entry is looked up with findPackage without going through
        // the cache, so no computation already in progress is entered again. The result is true
        // when no fragment exists for the name.
        return (obj == null || obj == ComputeState.COMPUTING ? findPackage(elementKey) : (PackageFragment) memo.invoke(elementKey)) == null;
    }

    @Override
    public final void collect(ElementKey elementKey, ArrayList arrayList) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        // Null results are skipped, so the list gains at most one fragment.
        ConfigStore.addIfNotNull(arrayList, this.fragmentCache.invoke(elementKey));
    }

    public abstract BasePackageFragment findPackage(ElementKey fqName);

    @Override
    public final Collection queryCollection(ElementKey elementKey, CloseObserver nameFilter) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        CommonUtils3.requireNonNullParameter(nameFilter, "nameFilter");
        // Always empty; the name filter is checked for null but not used otherwise.
        return EmptySet.INSTANCE;
    }

    public final void setComponents(ComponentsHolder components) {
        CommonUtils3.requireNonNullParameter(components, "<set-?>");
        this.components = components;
    }
}
