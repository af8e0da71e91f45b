package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.function.Predicate;

/**
 * Tests items and selected keys against the list view model's state; kind picks the test:
 * 0 an item that is selected, 1 an item whose source package or uuid is not excluded, 3 a
 * selected key whose item is no longer loaded, 4 a selected key that no selectable item has
 * (not loaded, or one of the header rows 101 and 102).
 */
public final class FilterPredicates implements Predicate {
    public final ShowListViewModel viewModel;
    public final int kind;

    public FilterPredicates(ShowListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                return viewModel.selectedKeys.contains(((WorkSpaceItemEntity) obj).item_uuid);
            case 1: {
                WorkSpaceItemEntity item = (WorkSpaceItemEntity) obj;
                return item != null && !viewModel.excludedPackages.contains(item.from_pkg)
                        && !viewModel.excludedPackages.contains(item.item_uuid);
            }
            case 3:
                return !viewModel.itemMap.containsKey(obj);
            default: {
                WorkSpaceItemEntity item = viewModel.itemMap.get(obj);
                return item == null || item.item_type == 101 || item.item_type == 102;
            }
        }
    }
}
