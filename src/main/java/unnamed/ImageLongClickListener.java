package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;

/**
 * Long press on a previewed image; kind picks the screen. Kind 1 is the content card of
 * OriginalPreviewFragment, kind 3 is the single image of the
 * origin-image preview, kind 5 the image of a memory's dialogue preview. All open the image menu.
 */
public final class ImageLongClickListener implements View.OnLongClickListener {
    public final Object owner;
    public final int kind;

    public ImageLongClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 1:
                OriginalPreviewFragment original = (OriginalPreviewFragment) owner;
                DisplayUtils.showImageLongClickMenu(view, view.getContext(), original.exportData.uri, null);
                return true;
            case 3:
                PreviewOriginImageActivity activity = (PreviewOriginImageActivity) owner;
                DisplayUtils.showImageLongClickMenu(view, activity, activity.mCurrentImageUri, activity.mBitmap);
                return true;
            case 5:
                YoyoDialogueFragment fragment = (YoyoDialogueFragment) owner;
                DisplayUtils.showImageLongClickMenu(view, view.getContext(), fragment.exportData.uri, null);
                return true;
            default:
                return false;
        }
    }
}
