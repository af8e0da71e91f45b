/*
 * Binds a full-screen list card for a document-like item. setName fills in the name. setContent
 * picks an icon by item_type and shows the stored file size; with no stored size it measures the
 * file on a TaskExecutor thread and posts the length and item to the main thread through
 * BackgroundTask2. Each view may be null when the layout lacks it, so each is checked before use.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.File;

/**
 * Full-screen list card of a document-like item (item_type 0, 1, 4, 11, 18): a type icon, the
 * name and the file size. The size is read off the main thread and shown by BackgroundTask2.
 */
public final class DocumentViewHolder extends ItemBaseContentHolder {
    public final HwImageView iconView;
    public final HwTextView nameView;
    public final HwTextView sizeView;

    public DocumentViewHolder(View view) {
        super(view);
        this.iconView = (HwImageView) view.findViewById(ViewIds.holder_image);
        this.nameView = (HwTextView) view.findViewById(ViewIds.holder_name);
        this.sizeView = (HwTextView) view.findViewById(ViewIds.holder_file_size);
    }

    @Override
    public void setName(WorkSpaceItemEntity item) {
        if (nameView != null) {
            nameView.setText(item.item_name);
        }
    }

    @Override
    public void setContent(WorkSpaceItemEntity item) {
        super.setContent(item);
        if (iconView != null) {
            int type = item.item_type;
            // Type 1 takes its icon from the sub_item_type. Types 4 and 11 each get one fixed
            // icon, and every other type gets the unknown icon.
            int icon = type == 1 ? UiUtils.getDocumentIconResId(item.sub_item_type)
                : type == 4 ? DrawableResourceIds.hidisk_icon_audio_grid_local
                : type == 11 ? DrawableResourceIds.hidisk_icon_application_grid_local
                : DrawableResourceIds.hidisk_icon_unknown_grid_local;
            iconView.setImageResource(icon);
        }
        if (sizeView == null) {
            return;
        }
        // A recycled card hides the previous size until this item's size is known.
        sizeView.setVisibility(View.GONE);
        // A stored size string is shown as is, and no file read is queued.
        if (!TextUtils.isEmpty(item.file_size)) {
            sizeView.setText(item.file_size);
            sizeView.setVisibility(View.VISIBLE);
            return;
        }
        String path = item.path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        TaskExecutor.getInstance().execute(() -> {
            // File.length() returns 0 for a missing file, so a stale path still posts a length of
            // 0.
            long length = new File(path).length();
            // The length is posted to the main looper rather than set here, since this runs on a
            // worker thread.
            new Handler(Looper.getMainLooper()).post(new BackgroundTask2(this, length, item));
        });
    }
}
