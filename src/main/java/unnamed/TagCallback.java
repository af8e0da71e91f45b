package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.concurrent.Callable;

/**
 * Callbacks that carry a tag and two values; kind picks the job. Kind 1 prepares a loaded preview
 * image for display (value the bitmap): one larger than a canvas may draw is scaled down to fit.
 * Kind 10 is the rename dialog of one collected item (owner the collect toolbar, value the item):
 * OK (onError carries the typed name) renames the item, keeping its file extension, and saves it
 * off the main thread.
 */
public final class TagCallback implements Listener, Callable<Object> {
    /** The largest bitmap, in bytes, that a hardware canvas draws. */
    private static final long MAX_DRAWN_BYTES = 100L * 1024 * 1024;

    public final int kind;
    public final Object owner;
    public final Object value;

    public TagCallback(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object call() {
        Bitmap bitmap = (Bitmap) value;
        long bytes = bitmap.getByteCount();
        if (bytes <= MAX_DRAWN_BYTES) {
            return bitmap;
        }
        double scale = Math.sqrt((double) MAX_DRAWN_BYTES / bytes);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    @Override
    public void onSuccess() {
        // Cancel: nothing changes.
    }

    @Override
    public void onError(String text) {
        if (kind != 10) {
            return;
        }
        WorkSpaceItemEntity entity = (WorkSpaceItemEntity) value;
        if (entity == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            Logger4.error("ShowListToolBarControl", "rename invalid input");
            return;
        }
        // The dialog showed the name without its extension (folders keep their whole name).
        String oldName = entity.item_name == null ? "" : entity.item_name;
        int dot = oldName.lastIndexOf('.');
        String extension = dot > 0 && entity.item_type != 7 ? oldName.substring(dot) : "";
        entity.item_name = text.trim() + extension;
        entity.update_time = System.currentTimeMillis();
        entity.mDirty = 1;
        TaskExecutor.getInstance().execute(() -> ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(
                CollectCenterApplication.baseInstance).getDao13()).update(entity));
        ((CollectToolBarControl) owner).collectViewModel.exitSelectMode();
    }
}
