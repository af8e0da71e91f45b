/*
 * Merges a list of chosen workspace items into the folder held in entity, so kind and entity must
 * be set before apply runs. apply walks the items and copies each one into an ExportData. It stops
 * with a toast at the first default guide item or auto-collect folder. It then gathers the copied
 * items' uuids and returns an RxSource that hands them to ActionCallable, together with the
 * target's uuid and name.
 */
package unnamed;

// A kind of AudioConvertHandler that nothing constructs (AudioUtils builds kinds 0 to 3): kind 4 of
// apply, the merge of the chosen items into a folder. Moved here unchanged. This file stays out of
// the build (see README).

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class AudioConvertHandlerUnreached implements ArgsFunction {
    public int kind;
    public WorkSpaceItemEntity entity;

    @Override
    public final Object apply(Object audioValue) {
        switch (this.kind) {
            case 4:
                // The argument must be a List of WorkSpaceItemEntity, or these casts throw
                // ClassCastException.
                List list = (List) audioValue;
                ArrayList data = new ArrayList();
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WorkSpaceItemEntity discoverItem = (WorkSpaceItemEntity) it.next();
                    if (GuidelinesUtils.isDefaultGuideItem(discoverItem.item_uuid)) {
                        ToastUtils2.showToast(CollectCenterApplication.baseInstance.getString(StringResources2.default_unsupport_folder));
                        // Clearing drops the items copied so far, so one refused item empties the
                        // merge: the source below is still built, with no ids.
                        data.clear();
                        break;
                    } else if (discoverItem.item_type == 7 && discoverItem.sub_item_type == 1) {
                        ToastUtils2.showToastRes(StringResources2.toast_merge_autosave_group_not_support);
                        Logger4.error("ShowListViewModel : ", "onItemMerge target isAutoCollectFolderType");
                        data.clear();
                        break;
                    } else {
                        ExportData changeData = new ExportData(discoverItem.item_type, discoverItem.sub_item_type, discoverItem.item_uuid, discoverItem.text, discoverItem.uri, discoverItem.path, discoverItem.item_name, discoverItem.device_udid, discoverItem.parent_uuid, discoverItem.note_uuid);
                        changeData.from_pkg = discoverItem.from_pkg;
                        changeData.from_type = discoverItem.from_type;
                        data.add(changeData);
                    }
                }
                ArrayList<String> mergeIds = new ArrayList<>();
                Iterator dataIterator = data.iterator();
                while (dataIterator.hasNext()) {
                    // Only the uuid of each ExportData copy is read here.
                    mergeIds.add(((ExportData) dataIterator.next()).uuid);
                }
                ConfigBase mergeConfig = AppSchedulers.worker;
                CollectManager2 mergeManager = CollectManager2.instance;
                WorkSpaceItemEntity target = this.entity;
                // The merge runs on the computation scheduler, and its result is delivered on the
                // main thread.
                return RxSource.create(new ActionCallable(mergeManager, mergeIds, target.item_uuid, target.item_name)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.get());
            default:
                return null;
        }
    }
}
