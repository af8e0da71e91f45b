/*
 * Computes one of three values for a ScopeOwner, chosen by kind. 0 gives the package fragments
 * found for the owner's packageName, 1 gives whether there are none, and any other value gives the
 * combined member scope. The combined scope reuses the owner's lazy empty flag and fragment list,
 * so it is built from the same data kinds 0 and 1 compute.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

public final class ScopeSupplier implements ValueProvider
{
    public final int kind;
    
    public final ScopeOwner owner;
    
    public ScopeSupplier(final ScopeOwner owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 0: {
                final ScopeOwner owner = this.owner;
                final ScopeHolder holder = owner.holder;
                // Kinds 0 and 1 call checkValid before reading the package provider. The default
                // branch does not call it here.
                holder.checkValid();
                return LiveDataTransforms.findFragments((CompositePackageFragmentProvider) holder.packageProvider.getValue(), owner.packageName);
            }
            case 1: {
                final ScopeOwner owner2 = this.owner;
                final ScopeHolder holder2 = owner2.holder;
                holder2.checkValid();
                return LiveDataTransforms.isEmpty((CompositePackageFragmentProvider) holder2.packageProvider.getValue(), owner2.packageName);
            }
            default: {
                final ScopeOwner owner3 = this.owner;
                final NotNullLazyValue emptyValue = owner3.emptyValue;
                final PropertyRef[] properties = ScopeOwner.PROPERTIES;
                PackageMemberScope scope;
                // emptyValue is read with PROPERTIES[1] and fragmentsValue with PROPERTIES[0].
                // Reordering that array changes which reference goes with which lazy value.
                if ((Boolean) EnhancedServiceUtil.getValue(emptyValue, properties[1])) {
                    // An empty package gets the shared EmptyPackageScope, and no scope list is
                    // built.
                    scope = EmptyPackageScope.INSTANCE;
                } else {
                    final Iterable fragments = (Iterable) (List) EnhancedServiceUtil.getValue(owner3.fragmentsValue, properties[0]);
                    // One scope per fragment, in iteration order, with a ChildPackageScope added
                    // last. Two fragments give three scopes.
                    final ArrayList scopes = new ArrayList<>(CollectionSizeHelper.collectionSize(fragments));
                    for (final PackageFragment fragment : (Iterable<PackageFragment>) fragments) {
                        scopes.add(fragment.getScope());
                    }
                    final ScopeHolder holder3 = owner3.holder;
                    final QualifiedName packageName = owner3.packageName;
                    final ArrayList allScopes = CollectionUtils3.plusElement(scopes, new ChildPackageScope(holder3, packageName));
                    // Used only as the debug name of the composite scope.
                    final String debugName = "package view scope for " + packageName + " in " + holder3.getName();
                    scope = ScopeStateCompanion.create(debugName, allScopes);
                }
                return scope;
            }
        }
    }
}
