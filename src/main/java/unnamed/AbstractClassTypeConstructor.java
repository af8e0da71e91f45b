/*
 * Type constructors built on this base compare and hash by the declaration key from getKey rather
 * than by object identity, and they load supertypes lazily. The constructor sets up a LazyValue
 * over the storage manager with a loader and a fallback, both given this instance. getItems reads
 * the supertypes from the holder that value computes. hashCode caches a value taken from the key's
 * qualified name. equals checks that hash first, then parameter counts, and finally asks the
 * subclass through isEqualClassifier.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public abstract class AbstractClassTypeConstructor implements SearchSource {
    public int hashCodeCache;
    public final LazyValue lazySupertypes;

    public AbstractClassTypeConstructor(ProviderContext providerContext) {
        // The context must actually be a StorageManagerImpl, or the cast below throws
        // ClassCastException.
        CommonUtils3.requireNonNullParameter(providerContext, "storageManager");
        SupertypesLoader loader = new SupertypesLoader(this);
        SupertypesFallback fallback = new SupertypesFallback(this);
        StorageManagerImpl storage = (StorageManagerImpl) providerContext;
        this.lazySupertypes = new LazyValue(storage, loader, fallback);
    }

    public abstract Collection getSupertypes();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSource)) {
            return false;
        }
        // Cheap hash test first; error or special keys hash by identity, so two such constructors
        // already differ here unless they are one object.
        if (obj.hashCode() != hashCode()) {
            return false;
        }
        SearchSource other = (SearchSource) obj;
        if (other.getParameters().size() != getParameters().size()) {
            return false;
        }
        StateNode declarationDescriptor = getKey();
        StateNode declarationDescriptor2 = other.getKey();
        if (declarationDescriptor2 == null) {
            return false;
        }
        // Even with equal hashes and parameter counts, an error or special key on either side
        // gives false, so such constructors equal only themselves through the identity check.
        if (ErrorTypes.isError(declarationDescriptor) || DescriptorUtils.isSpecial(declarationDescriptor)) {
            return false;
        }
        return (ErrorTypes.isError(declarationDescriptor2) || DescriptorUtils.isSpecial(declarationDescriptor2)) ? false : isEqualClassifier(declarationDescriptor2);
    }

    public abstract KotlinType getDeclarationDescriptor();

    public Collection getReferencedSupertypes(boolean z) {
        return EmptyCollections.INSTANCE;
    }

    public abstract BufferConfig getSource();

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a key whose name hashes to 0 is recomputed on every
        // call.
        int i = this.hashCodeCache;
        if (i != 0) {
            return i;
        }
        StateNode key = getKey();
        if (ErrorTypes.isError(key) || DescriptorUtils.isSpecial(key)) {
            i = System.identityHashCode(this);
        } else {
            i = DescriptorUtils.getFqName(key).value.hashCode();
        }
        this.hashCodeCache = i;
        return i;
    }

    @Override
    public final List getItems() {
        // The first call runs the loader through the LazyValue; later calls return the holder it
        // stored.
        return ((SupertypeHolder) this.lazySupertypes.get()).supertypes;
    }

    public abstract boolean isEqualClassifier(StateNode classifier);

    public List filterSupertypes(List list) {
        return list;
    }

    public void addSupertype(KotlinType type) {
        CommonUtils3.requireNonNullParameter(type, "type");
    }
}
