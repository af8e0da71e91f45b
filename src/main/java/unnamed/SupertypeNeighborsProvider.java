/*
 * Maps a SearchSource to an Iterable of its supertypes. For an AbstractClassTypeConstructor, it
 * combines the allSupertypes cached in its typeParameterCache with its referenced supertypes
 * obtained with false. Any other source returns its getItems collection, which must not be null.
 * owner is only checked for null.
 */
package unnamed;

import java.util.Collection;

public class SupertypeNeighborsProvider implements CloseObserver {
    public final AbstractClassTypeConstructor owner;

    public SupertypeNeighborsProvider(AbstractClassTypeConstructor abstractClassTypeConstructor) {
        this.owner = abstractClassTypeConstructor;
    }

    @Override
    public final Object invoke(Object obj) {
        SearchSource searchSource = (SearchSource) obj;
        CommonUtils3.requireNonNullParameter(this.owner, "this$0");
        CommonUtils3.requireNonNullParameter(searchSource, "it");
        AbstractClassTypeConstructor abstractClassTypeConstructor = searchSource instanceof AbstractClassTypeConstructor ? (AbstractClassTypeConstructor) searchSource : null;
        if (abstractClassTypeConstructor != null) {
            return (Iterable) CollectionUtils3.plus(((CfPatch) abstractClassTypeConstructor.typeParameterCache.getValue2()).allSupertypes, (Iterable) abstractClassTypeConstructor.getReferencedSupertypes(false));
        }
        Collection items = searchSource.getItems();
        CommonUtils3.requireNonNullNamed(items, "getSupertypes(...)");
        return (Iterable) items;
    }
}
