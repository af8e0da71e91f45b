/*
 * Bundles three callbacks for a web preview fragment: an activity-result callback that checks
 * whether the previewed file changed, a bitmap consumer that sets the preview image, and a
 * completion action that clears the fragment's subscription.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.collectcenter.view.common.DialogActivityUtils;

public final class WebPreviewCallbacks implements CompletionAction, ThrowingConsumer, ActivityResultCallback {
    public final WebUrlPreviewFragment fragment;

    public WebPreviewCallbacks(WebUrlPreviewFragment webUrlPreviewFragment) {
        this.fragment = webUrlPreviewFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult newStartActivityForResult = (ActivityResult) obj;
        WebUrlPreviewFragment webUrlPreviewFragment = this.fragment;
        webUrlPreviewFragment.requireContext();
        FileSnapshot u = FileUtils3.getSnapshot(webUrlPreviewFragment.workItem.path);
        // Compares a fresh snapshot of the item's file with the one taken earlier; if it changed,
        // opens the dialog activity with request code 5.
        if (FileUtils3.hasChanged(webUrlPreviewFragment.lastSnapshot, u)) {
            Logger4.info("WebUrlPreviewFragment", "document changed, need refresh.");
            Intent intent = new Intent();
            intent.setClassName(webUrlPreviewFragment.requireContext().getPackageName(), DialogActivityUtils.class.getName());
            intent.putExtra("requestCode", 5);
            CollectCenterUtils.startActivitySafely(webUrlPreviewFragment.requireContext(), intent, false);
        }
        // The snapshot is stored every time, so the next result is compared against the current
        // file state.
        webUrlPreviewFragment.lastSnapshot = u;
    }

    @Override
    public void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        WebUrlPreviewFragment webUrlPreviewFragment = this.fragment;
        webUrlPreviewFragment.getClass();
        // Blank bitmaps are ignored, so the image already shown stays in place.
        if (!UiUtils.isBlankBitmap(bitmap)) {
            webUrlPreviewFragment.fromImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void run() {
        // Clears the icon load's subscription once it has ended.
        this.fragment.callbackObserver = null;
    }
}
