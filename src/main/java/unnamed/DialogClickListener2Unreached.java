/*
 * Handles a dialog button click chosen by action, with target and payload cast to what each action
 * expects. Action 1 pauses a download controller, dismisses the download prompt and tells the
 * manager's callback. Action 2 pauses a lifecycle listener and tells the callback without
 * dismissing anything. Action 5 submits the selected item ids, then rewrites a JSON list of
 * deleted memory ids kept in the "collectcenter" preferences: it prunes old entries, appends the
 * new ids with one shared timestamp, stores the list, closes the dialog and leaves select mode.
 */
package unnamed;

// Actions of DialogClickListener2 that nothing in the app builds (action 5, the memory delete of a
// ViewOwner callback, was moved here the same way): the download-pause dialog of a
// DownloadDialogManager with a DownloadController (action 1, built only by BackgroundTask5Unreached) and
// the lifecycle dialog (action 2, built only by the constructor below, which nothing calls).
// DownloadController, LifecycleListener3 and DependencyNewUiController.onDismissed stand nowhere
// in the tree. The constructor and the case bodies were moved here unchanged; DialogClickListener2
// keeps each case as a plain return. This file stays out of the build (see README).

import android.content.DialogInterface;
import com.hihonor.searchservice.common.util.JsonUtil;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class DialogClickListener2Unreached implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both fields are read once into locals; a target or payload of the wrong type for the
        // action fails with ClassCastException at its cast.
        Object payload = this.payload;
        Object target = this.target;
        switch (this.action) {
            case 1:
                DownloadController downloadController = (DownloadController) payload;
                DownloadDialogManager dialogManager = (DownloadDialogManager) target;
                // getClass() throws NullPointerException on a null manager, so nothing is paused
                // when the manager is missing.
                dialogManager.getClass();
                // Pausing comes before the dismissal and the callback, so the callback runs with
                // the download already paused.
                downloadController.onPause();
                dialogManager.dismissDownloadPromptSafely();
                dialogManager.callback.onDismissed();
                return;
            case 2:
                DownloadDialogManager lifecycleDialogManager = (DownloadDialogManager) target;
                lifecycleDialogManager.getClass();
                ((LifecycleListener3) payload).onPause();
                lifecycleDialogManager.callback.onDismissed();
                return;
            case 5:
                ViewOwner.Callback callback = (ViewOwner.Callback) target;
                callback.getClass();
                CollectManager2 collectListener2 = CollectManager2.instance;
                ArrayList<String> itemIds = (ArrayList) payload;
                // The ids are submitted as a new ArrayList copy, so the submission holds its own
                // list rather than the one iterated below.
                CollectManager2.instance.submitItems(new ArrayList(itemIds));
                ViewOwner treasureRecordViewModel = callback.owner;
                treasureRecordViewModel.getClass();
                if ((itemIds != null && !itemIds.isEmpty())) {
                    // The stored value is parsed as a list of maps; a null or empty result starts
                    // a fresh list.
                    List<Map<String, Object>> deletedMemoryMapList = JsonUtil.jsonToBean(AppUtils2.getPrefString(CollectCenterApplication.baseInstance, "collectcenter", "mmkv_key_deleted_memory_id_list"), List.class);
                    if ((deletedMemoryMapList == null) || deletedMemoryMapList.isEmpty()) {
                        deletedMemoryMapList = new ArrayList<>();
                    }
                    // One timestamp serves both the pruning and the new entries, so every id added
                    // by this click carries the same updateTime.
                    long currentTimeMillis = System.currentTimeMillis();
                    // entries older than seven days are dropped
                    Iterator<Map<String, Object>> iterator = deletedMemoryMapList.iterator();
                    while (iterator.hasNext()) {
                        Map<String, Object> entry = iterator.next();
                        // A null entry, one without updateTime, or one holding it as neither Long
                        // nor Integer keeps -1, so its age exceeds any limit and it is dropped.
                        long updatedAt = -1;
                        if (entry != null && entry.containsKey("updateTime")) {
                            Object updateTime = entry.get("updateTime");
                            if (updateTime instanceof Long) {
                                updatedAt = ((Long) updateTime).longValue();
                            } else if (updateTime instanceof Integer) {
                                updatedAt = ((Integer) updateTime).longValue();
                            }
                        }
                        // Example: an entry 8 days old gives 691,200,000 and is removed; one 6
                        // days old gives 518,400,000 and stays; exactly seven days also stays, as
                        // the test is strict.
                        if (currentTimeMillis - updatedAt > 604800000L) {
                            iterator.remove();
                        }
                    }
                    // An id already in the list gets a second entry; nothing checks for
                    // duplicates.
                    for (String itemId : itemIds) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("updateTime", Long.valueOf(currentTimeMillis));
                        hashMap.put("id", itemId);
                        deletedMemoryMapList.add(hashMap);
                    }
                    String selectedItemIdListStr = JsonUtil.beanToJson(deletedMemoryMapList);
                    Object[] logArgs = {itemIds.size(), Integer.valueOf(deletedMemoryMapList.size()), selectedItemIdListStr};
                    Logger4.debug("RecycleListFragment_TAG:", "selectedItemIdList %s, deletedMemoryMapList %s, selectedItemIdListStr %s", logArgs);
                    // The whole pruned and extended list replaces the stored value under the same
                    // key.
                    AppUtils2.putPrefString(CollectCenterApplication.baseInstance, "collectcenter", "mmkv_key_deleted_memory_id_list", selectedItemIdListStr);
                } else {
                    Logger4.info("RecycleListFragment_TAG:", "selectedItemIdList is null or empty");
                }
                // Dismissal and leaving select mode happen on both branches, including an empty
                // selection.
                dialog.dismiss();
                treasureRecordViewModel.listViewModel.exitSelectMode();
                return;
            default:
                return;
        }
    }

    // Builds action 2 with the manager as target and the lifecycle listener as payload; the drag
    // callback is not stored.
    public DialogClickListener2Unreached(DownloadDialogManager dialogManager, LifecycleListener3 lifecycleListener, DragCallback dragCallback) {
        this.action = 2;
        this.target = dialogManager;
        this.payload = lifecycleListener;
    }
}
