package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Callbacks that carry a tag and two values; kind picks the job. Kind 1 prepares a loaded preview
 * image for display (value the bitmap): one larger than a canvas may draw is scaled down to fit.
 * Kind 10 is the rename dialog of one collected item (owner the collect toolbar, value the item):
 * OK (onError carries the typed name) renames it as RenameResultCallback does, through
 * CollectManager2.queryItemSetItemsAsync (a file on disk and in its row, keeping its extension);
 * the result comes back to accept, where code 170 warns that the name is taken.
 */
public final class TagCallback implements Listener, Callable<Object>, ThrowingConsumer {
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
        CollectManager2.instance.queryItemSetItemsAsync(entity.item_uuid, text.trim())
                .subscribe(new CallbackObserver(this, FieldElement.sharedFactory, FieldElement.emptyAction));
        ((CollectToolBarControl) owner).collectViewModel.exitSelectMode();
    }

    @Override
    public void accept(Object obj) {
        Pair pair = (Pair) obj;
        CollectToolBarControl control = (CollectToolBarControl) owner;
        if ((Integer) pair.first == 170) {
            Toast.makeText(control.activity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
        }
        ReportHelper.reportUserElementAction(Collections.singletonList((ExportData) pair.second), 2,
                (Integer) pair.first, ReportHelper.getWindowType(control.activity));
    }
}
