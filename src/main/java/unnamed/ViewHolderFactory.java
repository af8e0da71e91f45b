/*
 * Creator that ignores its registry and wraps each creation context in a new DefaultCreatedItem.
 */
package unnamed;

public class ViewHolderFactory implements ItemCreator {

    public ViewHolderFactory(CreatorRegistry creatorRegistry) {
    }

    @Override
    public final CreatedItem create(CreationContext creationContext) {
        return new DefaultCreatedItem(creationContext);
    }
}
