package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

public final class PreviewRunnable implements Runnable {
    // 0 reposts the work to the main thread, any other value applies the result.
    public final int kind;
    public final OriginalPreviewFragment fragment;
    public final Object payload;

    public PreviewRunnable(OriginalPreviewFragment originalPreviewFragment, Object obj, int i) {
        this.kind = i;
        this.fragment = originalPreviewFragment;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OriginalPreviewFragment originalPreviewFragment = this.fragment;
                // getClass() here only throws NullPointerException when the fragment is null.
                originalPreviewFragment.getClass();
                // Reposts itself as kind 1 so the view updates run on the main thread.
                new Handler(Looper.getMainLooper()).post(new PreviewRunnable(originalPreviewFragment, this.payload, 1));
                return;
            default:
                OriginalPreviewFragment originalPreviewFragment2 = this.fragment;
                originalPreviewFragment2.getClass();
                Object data = this.payload;
                // Payloads of any other type are ignored.
                if (data instanceof AudioResultBean) {
                    AudioResultBean audioResultBean = (AudioResultBean) data;
                    // Results for another item are dropped, so a late reply never overwrites the
                    // item now shown.
                    if (TextUtils.equals(originalPreviewFragment2.workSpaceItem.item_uuid, audioResultBean.itemUuid)) {
                        // Code 200 stores the text and shows speakers; any other code shows the
                        // audio with a no-text message.
                        if (audioResultBean.code == 200) {
                            originalPreviewFragment2.workSpaceItem.text = audioResultBean.text;
                            // 8 is View.GONE and 0 is View.VISIBLE: loading hides as the audio
                            // container appears.
                            originalPreviewFragment2.loadingLayout.setVisibility(8);
                            originalPreviewFragment2.audioContainer.setVisibility(0);
                            originalPreviewFragment2.showSpeakers();
                            return;
                        }
                        originalPreviewFragment2.loadingLayout.setVisibility(8);
                        originalPreviewFragment2.audioContainer.setVisibility(0);
                        originalPreviewFragment2.textContainer.setVisibility(0);
                        originalPreviewFragment2.textBody.setText(originalPreviewFragment2.app.getString(StringResources2.original_audio_no_text));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
