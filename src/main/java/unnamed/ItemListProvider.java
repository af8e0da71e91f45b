/*
 * Builds the provider's item list from its source, read as an ItemRequest: kind ItemKindLocal
 * gives one list made with flag false, kind SuspendFunctionClassId gives one made with flag true,
 * and any other kind gives an empty list.
 */
package unnamed;

import java.util.List;

public final class ItemListProvider extends BaseItemProvider {
    public ItemListProvider(ProviderContext providerContext, ProviderConfig providerConfig) {
        super(providerContext, providerConfig);
    }

    @Override
    public List getItems() {
        // The cast assumes source holds an ItemRequest; anything else throws ClassCastException.
        ItemRequest request = (ItemRequest) this.source;
        List arrayList;
        if (CommonUtils3.equalsNullSafe(request.kind, ItemKindLocal.INSTANCE)) {
            arrayList = EnhancedServiceUtil.singletonListOf(ItemListFactory.create(request, false));
        } else if (CommonUtils3.equalsNullSafe(request.kind, SuspendFunctionClassId.SUSPEND_FUNCTION_CLASS_ID)) {
            arrayList = EnhancedServiceUtil.singletonListOf(ItemListFactory.create(request, true));
        } else {
            arrayList = EmptyCollections.EMPTY_LIST;
        }
        return arrayList;
    }
}
