/*
 * Rx mapping step that, depending on mode, turns either a status code or a list of workspace items
 * into the next observable. In mode 0, a status of 0 runs the view model's delete task and
 * flat-maps its result into a mode-1 copy of this function with the same flag and folder id. Any
 * other status becomes an error observable. Every other mode sorts the items' uuids into two sets
 * and builds a FolderMergeRequest that runs on the computation scheduler.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FolderItemsFunction implements ArgsFunction {
 public final boolean includeCurrentItem;
 public final int mode;
 public final ShowListViewModel viewModel;
 public final String folderId;

 public FolderItemsFunction(ShowListViewModel showListViewModel, boolean z, String str, int i) {
  this.mode = i;
  this.viewModel = showListViewModel;
  this.includeCurrentItem = z;
  this.folderId = str;
 }

 @Override // unnamed.ArgsFunction
 public final Object apply(Object obj) {
  Observable fromSource;
  switch (mode) {
   case 0:
    Integer num = (Integer) obj;
    ShowListViewModel showListViewModel = viewModel;
    if (num.intValue() == 0) {
     fromSource = showListViewModel.buildDeleteTask().flatMap(new FolderItemsFunction(showListViewModel, this.includeCurrentItem, this.folderId, 1), Integer.MAX_VALUE, Observable.BUFFER_SIZE);
    } else {
     fromSource = RxUtils.fromSource(Observable.error(new RuntimeException("ERROR_handleMergeNewFolder")));
    }
    break;
   default:
    final List list = (List) obj;
    ShowListViewModel showListViewModel2 = viewModel;
    boolean z = this.includeCurrentItem;
    String str = this.folderId;
    // The pending header item is appended to the caller's list itself, and only when
    // includeCurrentItem is set and the item is non-null.
    if (z) {
     WorkSpaceItemEntity workSpaceItemEntity = showListViewModel2.pendingHeaderItem;
     if (workSpaceItemEntity != null) {
      list.add(workSpaceItemEntity);
     }
    }
    // The sets drop duplicate uuids. Default guide items go into neither set and show one toast
    // each, item_type 7 goes into hashSet2, and all other items go into hashSet.
    final HashSet hashSet = new HashSet();
    final HashSet hashSet2 = new HashSet();
    Iterator it2 = list.iterator();
    while (it2.hasNext()) {
     WorkSpaceItemEntity workSpaceItemEntity2 = (WorkSpaceItemEntity) it2.next();
     if (GuidelinesUtils.isDefaultGuideItem(workSpaceItemEntity2.item_uuid)) {
      ToastUtils2.showToast(CollectCenterApplication.baseInstance.getString(StringResources2.default_unsupport_folder));
     } else if (workSpaceItemEntity2.item_type == 7) {
      hashSet2.add(workSpaceItemEntity2.item_uuid);
     } else {
      hashSet.add(workSpaceItemEntity2.item_uuid);
     }
    }
    // folderSubType is 4 on the auto-collect tab and 0 otherwise.
    int i = showListViewModel2.autoCollectFlag ? 4 : 0;
    Logger4.logInfo("ShowListViewModel : ", "mIsAutoCollectTab :  " + showListViewModel2.autoCollectFlag + " folderSubType : " + i);
    CollectManager2 instance = CollectManager2.instance;
    ObservableCreate deferredObservable = new ObservableCreate(new FolderMergeRequest(instance, hashSet, str, i, hashSet2));
    Schedulers.config.getClass();
    fromSource = RxUtils.fromSource(deferredObservable).subscribeOn(RxSchedulers.getComputationScheduler());
    break;
  }
  return fromSource;
 }
}
