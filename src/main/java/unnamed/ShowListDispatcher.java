/*
 * Routes each finished list query back into ShowListViewModel, with the branch chosen by the kind
 * number fixed at construction. Kinds 0 and 3 forward workspace items to the view model's listener
 * manager. Kinds 1 and 2 pass package and ticket statistics to the registered callbacks. Kind 4
 * rebuilds the search result list, and every other kind appends a further page. Both of these
 * write into the view model's pagedResult.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.db.entity.TicketCategoryInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableTicketFlowView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ShowListDispatcher implements LiveDataResultCallback {
    /**
     * Selects the branch in accept. Values 0 to 4 have their own branches, and any other value
     * takes the next-page merge.
     */
    public final int kind;
    public final ShowListViewModel viewModel;

    public ShowListDispatcher(ShowListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // Handles a loaded list according to which query produced it.
    @Override
    public final void accept(Object argument) {
        // Used only as the logged size when the package list is null.
        int index = 0;
        ShowListViewModel viewModel = this.viewModel;
        switch(kind) {
            case 0:
                // Kind 0 forwards the list unchanged under listener code 5. Kind 3 below uses code
                // 4.
                viewModel.listenerManager.notifyListeners(new ListChangeConsumerAdapter(5, (List<? extends WorkSpaceItemEntity>) argument));
                break;
            case 1:
                viewModel.getClass();
                StringBuilder packageMessage = new StringBuilder("packageStatEntities size:");
                List packageStatEntities = (List) argument;
                MessageFormats.logInfoAppended("ShowListViewModel : ", packageStatEntities != null ? packageStatEntities.size() : index, packageMessage);
                PackageStatsLoadedCallback packageStatListener = viewModel.packageStatListener;
                if (packageStatListener != null) {
                    // The callback gets the view model's current filterPackages along with the
                    // loaded list. A null list is passed on as is.
                    packageStatListener.onPackagesLoaded(viewModel.filterPackages, packageStatEntities);
                    return;
                }
                break;
            case 2:
                viewModel.getClass();
                StringBuilder ticketMessage = new StringBuilder("ticketStatEntities size:");
                List<TicketCategoryInfo> ticketStatEntities = (List<TicketCategoryInfo>) argument;
                MessageFormats.logInfoAppended("ShowListViewModel : ", ticketStatEntities == null ? 0 : ticketStatEntities.size(), ticketMessage);
                TicketStatCallback ticketStatListener = viewModel.ticketStatListener;
                if (ticketStatListener == null) {
                    return;
                }
                // The ticket callback is assumed to be a PackageFilterListener, because its
                // fragment is needed to update the filter UI.
                final CollectionDetailFragment collectionDetailFragment = ((PackageFilterListener) ticketStatListener).fragment;
                collectionDetailFragment.getClass();
                if (ticketStatEntities != null && !ticketStatEntities.isEmpty()) {
                    Logger4.info("CollectionDetailFragment", "ticketStatEntities size:" + ticketStatEntities.size());
                    // The outer loop runs over these three fixed names, so the result follows
                    // their order, not the input order. An entry whose name is not listed is
                    // dropped. Two entries with the same name are both kept.
                    List<String> ticketPackageFilterNames = List.of("取餐码", "取件码", "寄件码");
                    final ArrayList<TicketCategoryInfo> filteredEntities = new ArrayList();
                    for (String targetName: ticketPackageFilterNames) {
                        for (TicketCategoryInfo statEntity: ticketStatEntities) {
                            if (targetName.equals(statEntity.categoryName)) {
                                filteredEntities.add(statEntity);
                            }
                        }
                    }
                    TicketFilterAdapter adapter = collectionDetailFragment.packageFilterAdapter;
                    // The adapter is only reset and redrawn when the filtered content differs from
                    // what it already shows.
                    if (!filteredEntities.equals(adapter.dataList)) {
                        adapter.dataList = filteredEntities;
                        adapter.totalCount = 0;
                        if (!filteredEntities.isEmpty()) {
                            for (TicketCategoryInfo stAggregateEntity : (ArrayList<TicketCategoryInfo>) (Object) adapter.dataList) {
                                // totalCount is the sum of the kept counts. For example, two
                                // entries with counts 3 and 5 give 8.
                                adapter.totalCount += stAggregateEntity.count;
                            }
                            StringBuilder countMessage = new StringBuilder("calcAllCount,allCount:");
                            MessageFormats.logInfoAppended("TicketFilterAdapter", adapter.totalCount, countMessage);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // extraText is a pending preselection. When it names a kept category, the
                    // fragment filters by it and selects that filter item.
                    if (!TextUtils.isEmpty(collectionDetailFragment.extraText)) {
                        for (int position = 0; position < filteredEntities.size(); position++) {
                            if (filteredEntities.get(position).categoryName.equals(collectionDetailFragment.extraText)) {
                                collectionDetailFragment.filterByPackage(0, collectionDetailFragment.extraText);
                                // The selected index is the position in filteredEntities plus two.
                                // The first kept entry therefore selects item 2.
                                collectionDetailFragment.filterView.selectItem(position + 2);
                                // Clearing extraText makes the preselection happen once, so later
                                // loads do not reapply it.
                                collectionDetailFragment.extraText = "";
                            }
                        }
                    }
                    // The filter is shown whenever the input list is non-empty, even if none of
                    // its names matched.
                    collectionDetailFragment.setFilterVisible(true);
                } else {
                    collectionDetailFragment.setFilterVisible(false);
                }
                break;
            case 3:
                viewModel.getClass();
                Logger4.info("ShowListViewModel : ", "getMemoryNotInNowSet " + ((List) argument).size());
                viewModel.listenerManager.notifyListeners(new ListChangeConsumerAdapter(4, (List<? extends WorkSpaceItemEntity>) argument));
                break;
            case 4:
                viewModel.getClass();
                List<WorkSpaceItemEntity> list = (List<WorkSpaceItemEntity>) argument;
                final ArrayList<WorkSpaceItemEntity> filteredItems = new ArrayList();
                // itemMap is emptied on each search result, before the new list is built.
                viewModel.itemMap.clear();
                if (viewModel.pendingRefresh && viewModel.resultHolder.getValue() != null) {
                    Logger4.info("ShowListViewModel : ", "add head ai search view");
                    final WorkSpaceItemEntity aiSearchHeader = new WorkSpaceItemEntity();
                    // This synthetic header entry is only prepended while a refresh is pending and
                    // resultHolder already holds a value.
                    aiSearchHeader.item_uuid = "101";
                    aiSearchHeader.item_type = 101;
                    filteredItems.add(aiSearchHeader);
                }
                if (viewModel.autoCollectMode) {
                    final WorkSpaceItemEntity collectModeEntry = new WorkSpaceItemEntity();
                    // A second synthetic entry is placed ahead of the results when autoCollectMode
                    // is on.
                    collectModeEntry.item_uuid = "102";
                    collectModeEntry.item_type = 102;
                    filteredItems.add(collectModeEntry);
                }
                for (final WorkSpaceItemEntity entity : list) {
                    HashSet set = viewModel.filterTypes;
                    // Type 1 without 1001 keeps only real documents, 1001 without 1 drops them
                    if (set.contains(1) && !set.contains(1001)) {
                        int item_type = entity.item_type;
                        int sub_item_type = entity.sub_item_type;
                        // Items whose type is not 1 pass this filter untouched. Type 1 items are
                        // judged only by whether their sub type is in DocTypes.realDocSubTypes().
                        if (item_type != 1) {
                            String[] docNames = DocTypes.names;
                        } else if (!DocTypes.realDocSubTypes().contains(sub_item_type)) {
                            StringBuilder ignoreMessage = new StringBuilder("ignore not real doc: ");
                            ignoreMessage.append(entity.item_type);
                            ignoreMessage.append(" ");
                            MessageFormats.logInfoAppended("ShowListViewModel : ", entity.sub_item_type, ignoreMessage);
                            continue;
                        }
                    } else if (set.contains(1001) && !set.contains(1)) {
                        int item_type2 = entity.item_type;
                        int sub_item_type2 = entity.sub_item_type;
                        if (item_type2 != 1) {
                            String[] docNames = DocTypes.names;
                        } else if (DocTypes.realDocSubTypes().contains(sub_item_type2)) {
                            StringBuilder ignoreMessage = new StringBuilder("ignore real doc: ");
                            ignoreMessage.append(entity.item_type);
                            ignoreMessage.append(" ");
                            MessageFormats.logInfoAppended("ShowListViewModel : ", entity.sub_item_type, ignoreMessage);
                            continue;
                        }
                    }
                    // Type 7 entries are always dropped from search results, whatever the filter
                    // set.
                    if (entity == null || entity.item_type != 7) {
                        filteredItems.add(entity);
                    } else {
                        Logger4.info("ShowListViewModel : ", "this is folder type ignore");
                    }
                }
                MessageFormats.logSizeInfo(filteredItems, new StringBuilder("search items size:"), "ShowListViewModel : ");
                List<WorkSpaceItemEntity> pagedItems = (List) viewModel.pagedResult.getValue();
                final ArrayList<WorkSpaceItemEntity> copyList = new ArrayList(filteredItems);
                // On page 0 the previous result is replaced. On later pages the earlier items are
                // appended after the new ones, and the combined list goes through
                // mergeDuplicateItems.
                if (viewModel.pageIndex != 0 && pagedItems != null) {
                    copyList.addAll(pagedItems);
                }
                List<WorkSpaceItemEntity> mergedEntities = viewModel.mergeDuplicateItems(copyList);
                viewModel.pagedResult.setValue(mergedEntities);
                break;
            default:
                viewModel.getClass();
                // A null or empty page leaves pagedResult unchanged.
                if (argument != null && !((List) argument).isEmpty()) {
                    List<WorkSpaceItemEntity> newItems = (List<WorkSpaceItemEntity>) argument;
                    List<WorkSpaceItemEntity> loadedItems = (List<WorkSpaceItemEntity>) viewModel.pagedResult.getValue();
                    // If nothing has loaded yet, the page is discarded rather than becoming the
                    // first result.
                    if (loadedItems != null) {
                        final ArrayList<WorkSpaceItemEntity> combinedItems = new ArrayList(loadedItems);
                        Iterator iterator = newItems.iterator();
                        while (iterator.hasNext()) {
                            WorkSpaceItemEntity item = (WorkSpaceItemEntity) iterator.next();
                            // contains uses equals, so new items equal to one already present are
                            // skipped before the duplicate merge runs.
                            if (!combinedItems.contains(item)) {
                                combinedItems.add(item);
                            }
                        }
                        List<WorkSpaceItemEntity> mergedItems = viewModel.mergeDuplicateItems(combinedItems);
                        viewModel.pagedResult.setValue(mergedItems);
                        Logger4.info("ShowListViewModel : ", "loadNextPage merged data, total size=" + mergedItems.size());
                    }
                }
                break;
        }
    }
}
