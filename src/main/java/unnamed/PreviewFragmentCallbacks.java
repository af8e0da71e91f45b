/*
 * Groups three callbacks that act on one video preview fragment's fields: an activity result check
 * for file changes, a bitmap consumer that fills the preview image, and a completion action that
 * drops the media helper. onActivityResult compares a fresh snapshot of the work space item's file
 * with the stored one. When they differ, it starts a dialog activity in window mode with request
 * code 5. The new snapshot is stored either way, so the next result is compared against it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.collectcenter.view.common.DialogActivityUtils;

public final class PreviewFragmentCallbacks implements CompletionAction, ThrowingConsumer, ActivityResultCallback {
    public final VideoAnalysisPreviewFragment fragment;
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
            VideoAnalysisPreviewFragment videoAnalysisPreviewFragment = this.fragment;
            // requireContext throws IllegalStateException when the fragment is detached, so a late
            // result fails here before any file is read.
            videoAnalysisPreviewFragment.requireContext();
           FileSnapshot fromFile = FileUtils3.getSnapshot(videoAnalysisPreviewFragment.workSpaceItem.path);
            if(FileUtils3.hasChanged(videoAnalysisPreviewFragment.lastSnapshot, fromFile)) {
                LogUtil.info("VideoAnalysisPreviewFragment", "document changed, need refresh.");
                Intent refreshYourGalleryActivity = new Intent();
                refreshYourGalleryActivity.setClassName(videoAnalysisPreviewFragment.requireContext().getPackageName(), DialogActivityUtils.class.getName());
                refreshYourGalleryActivity.putExtra("requestCode", 5);
               CollectCenterUtils.startActivityInWindowMode(videoAnalysisPreviewFragment.requireContext(), refreshYourGalleryActivity);
            }
            videoAnalysisPreviewFragment.lastSnapshot = fromFile;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
            VideoAnalysisPreviewFragment videoAnalysisPreviewFragment = this.fragment;
            videoAnalysisPreviewFragment.getClass();
            // A blank bitmap is skipped, so the image already shown stays in place.
            if (!UiUtils.isBlankBitmap(bitmap)) {
                videoAnalysisPreviewFragment.fromImage.setImageBitmap(bitmap);
            }
    }

    @Override
    public void run() {
        this.fragment.mediaHelper = null;
    }

    public PreviewFragmentCallbacks(VideoAnalysisPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
