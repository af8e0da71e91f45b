/*
 * Bundles many unrelated callbacks into one class: each instance holds a kind code plus a target
 * and an argument, all fixed at construction, and each interface method casts target and argument
 * to the types its branch expects. onResult, onTabPositioned, accept and run switch on kind, with
 * unmatched kinds going to a default branch, while subscribe and get ignore kind entirely. The
 * kind used at construction must match the callback the instance is handed to, or a cast in the
 * chosen branch throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.viewholder.ShareExportDocumentHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportMemoryHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportPictureHolder;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.voicekit.PictureTranslationWrapper;
import com.hihonor.intelligent.voicekit.SpeechRecognizerWrapper;
import com.hihonor.intelligent.voicekit.SpeechTranslationWrapper;
import com.hihonor.intelligent.voicekit.SpeechWithDetectRecognizerWrapper;
import com.hihonor.intelligent.voicekit.TextTranslationWrapper;
import com.hihonor.searchservice.common.queryu.QueryRequest;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.RemoteMethodNotImplementedException;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.util.TimeTracker;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class TaskDispatcher implements IntelliAccessAuthCallback, ObservableOnSubscribe, TimeTracker.Tracker, SupplierEx, RunnableEx, ConsumerEx, ThrowingConsumer, TabPositionListener {
    /**
     * Branch selector; the shown values are 0, 2, 6 through 15 and 19, and any other value reaches
     * the default branch of whichever method is called.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Kinds 0, 12, 13 and 14 reach their own wrapper's handler; every other kind is treated as a
     * text translation result.
     */
    @Override // com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback
    public void onResult(IntelligentAccessAuthResp resp) {
        switch (kind) {
            case 0:
                PictureTranslationWrapper.handleAuthResult((PictureTranslationWrapper) target, (EventListener) argument, resp);
                return;
            case 12:
                SpeechRecognizerWrapper.handleAuthResult((SpeechRecognizerWrapper) target, (EventListener) argument, resp);
                return;
            case 13:
                SpeechTranslationWrapper.handleAuthResult((SpeechTranslationWrapper) target, (EventListener) argument, resp);
                return;
            case 14:
                SpeechWithDetectRecognizerWrapper.handleAuthResult((SpeechWithDetectRecognizerWrapper) target, (EventListener) argument, resp);
                return;
            default:
                TextTranslationWrapper.handleAuthResult((TextTranslationWrapper) target, (EventListener) argument, resp);
                return;
        }
    }

    /**
     * Kind 19 builds the tab for a video preview fragment, and any other kind builds it for a web
     * preview fragment; both fill the tab text from the argument list of titles.
     */
    @Override
    public void onTabPositioned(com.google.android.material.tabs.TabLayout.Tab bVar, int i) {
        switch (this.kind) {
            case 19:
                VideoAnalysisPreviewFragment videoAnalysisPreviewFragment = (VideoAnalysisPreviewFragment) this.target;
                View inflate = LayoutInflater.from(videoAnalysisPreviewFragment.getContext()).inflate(LayoutIds.preview_tab_custom_view, null);
                HwTextView hwTextView = (HwTextView) inflate.findViewById(ViewIds.tab_text);
                // If the layout has no tab_text view, or i is past the title list (for example i =
                // 3 with three titles), no custom view is set and the tab keeps its default look.
                if (hwTextView != null) {
                    final ArrayList arrayList = (ArrayList) this.argument;
                    if (i < arrayList.size()) {
                        hwTextView.setText((String) arrayList.get(i));
                        bVar.setCustomView(inflate);
                        // The height update is requested only after the custom view is attached,
                        // so it measures the tab as it now looks.
                        TabLayoutUtils.postTabLayoutHeightUpdate(hwTextView, videoAnalysisPreviewFragment.tabLayout);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                WebUrlPreviewFragment webUrlPreviewFragment = (WebUrlPreviewFragment) this.target;
                View inflate2 = LayoutInflater.from(webUrlPreviewFragment.getContext()).inflate(LayoutIds.preview_tab_custom_view, null);
                HwTextView hwTextView2 = (HwTextView) inflate2.findViewById(ViewIds.tab_text);
                if (hwTextView2 != null) {
                    final ArrayList arrayList2 = (ArrayList) this.argument;
                    if (i < arrayList2.size()) {
                        hwTextView2.setText((String) arrayList2.get(i));
                        bVar.setCustomView(inflate2);
                        TabLayoutUtils.postTabLayoutHeightUpdate(hwTextView2, webUrlPreviewFragment.tabLayout);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * What obj holds depends on kind: a result callback for 6 and 7, a Bitmap for 8 to 10, a List
     * for 11 and 15, and an Intent otherwise.
     */
    @Override
    public void accept(Object obj) throws android.os.RemoteException {
        switch (this.kind) {
            case 6:
                ((SearchServiceClient) this.target).searchAsyncRemote((SearchRequest) this.argument, (ISearchResultCallback) obj);
                return;
            case 7:
                ((SearchServiceClient) this.target).queryUnderstandRemote((QueryRequest) this.argument, (ISearchResultCallback) obj);
                return;
            case 8:
                ((ShareExportDocumentHolder) this.target).loadThumbnail((WorkSpaceItemEntity) this.argument, (Bitmap) obj);
                return;
            case 9:
                ((ShareExportMemoryHolder) this.target).setPreviewImage((UiItem) this.argument, (Bitmap) obj);
                return;
            case 10:
                ((ShareExportPictureHolder) this.target).setPreviewImage((UiItem) this.argument, (Bitmap) obj);
                return;
            case 11:
                CollectToolBarControl.startMoveSelectInFolder(((CollectToolBarControl) this.target).activity, (List) obj, (String) this.argument);
                return;
            case 12:
            case 13:
            case 14:
            // Kinds 12 to 14 and any unlisted kind open a preview of the single entity held in
            // target, wrapped in a one-element list; case 15 below is still matched despite coming
            // after default.
            default:
                Intent intent = (Intent) obj;
                ArrayList arrayList = new ArrayList();
                arrayList.add((WorkSpaceItemEntity) this.target);
                UiUtils.startPreview(intent, arrayList, (Activity) this.argument);
                return;
            case 15:
                SubjectViewHolder.onChildItemsLoaded((SubjectViewHolder) this.target, (UiItem) this.argument, (List) obj);
                return;
        }
    }

    /**
     * Sizes and scales a loaded image for the preview view; target must be the load task and
     * argument the Bitmap, and emission and completion are skipped once the emitter is disposed.
     */
    @Override
    public void subscribe(CallbackEmitter emitter) {
        PreviewOriginImageActivity.ImageLoadTask imageLoadCallback = (PreviewOriginImageActivity.ImageLoadTask) this.target;
        Bitmap bitmap = (Bitmap) this.argument;
        // Dereferences the task so a null target fails here with NullPointerException before any
        // view work.
        imageLoadCallback.getClass();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        PreviewOriginImageActivity previewOriginImageActivity = imageLoadCallback.outer;
        // These can be 0 if the view has not been laid out yet; each branch below handles that
        // case its own way.
        int width2 = previewOriginImageActivity.mContentImageView.getWidth();
        int height2 = previewOriginImageActivity.mContentImageView.getHeight();
        // Bitmaps up to 4096 px on both sides use a hardware layer; larger ones use a software
        // layer.
        if (width <= 4096 && height <= 4096) {
            previewOriginImageActivity.mContentImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            previewOriginImageActivity.mContentImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Very long images get a wider zoom range derived from the view size
        if ((width > height ? Math.floorDiv(width, height) : Math.floorDiv(height, width)) > 10) {
            if (emitter.isDisposed()) {
                return;
            }
            float f = 0.0f;
            if (height != 0) {
                f = (float) height2 * width / height;
            }
            // f is the image width scaled to the view height, and max is how many times it fits
            // across the view, never below 12; for a 500x20000 bitmap in a 1080x2000 view, f = 50
            // and max = 21.6, giving mid 10.8. If the height or view height is 0, f stays 0 and
            // max is 12.
            float max = Math.max(f != 0.0f ? width2 / f : 12.0f, 12.0f);
            Logger4.info("PreviewOriginImageActivity", "setScaleLevels " + max);
            ScaleLevels scaleLevels = previewOriginImageActivity.mContentImageView.scaleLevels;
            scaleLevels.minScale = 3.0f;
            scaleLevels.midScale = max / 2.0f;
            scaleLevels.maxScale = max;
            // This branch emits the original bitmap and leaves mBitmap unchanged.
            emitter.next(bitmap);
        } else {
            if (width2 == 0) {
                // Falling back to the display size keeps the ratios below from dividing by zero
                // when the view is unmeasured.
                width2 = previewOriginImageActivity.getResources().getDisplayMetrics().widthPixels;
            }
            if (height2 == 0) {
                height2 = previewOriginImageActivity.getResources().getDisplayMetrics().heightPixels;
            }
            int dimensionPixelSize = previewOriginImageActivity.getResources().getDimensionPixelSize(DimenIds.custom_dp_16);
            double d = (double) width / width2;
            double d2 = (double) height / height2;
            double corners;
            // corners is the larger image-to-view ratio times the 16dp size; for a 2160x1000
            // bitmap in a 1080x2000 view with 48 px per 16dp, d = 2 and d2 = 0.5, giving 96.
            if (d > d2) {
                corners = d * dimensionPixelSize;
            } else {
                corners = d2 * dimensionPixelSize;
            }
            Bitmap roundedBitmap = CommonUtilMethod.toRoundedBitmap(bitmap, 0);
            Logger4.info("PreviewOriginImageActivity", "width = " + width + " - height = " + height + " - corners = " + corners);
            if (emitter.isDisposed()) {
                return;
            }
            ScaleLevels scaleLevels = previewOriginImageActivity.mContentImageView.scaleLevels;
            scaleLevels.minScale = 1.0f;
            scaleLevels.midScale = 1.75f;
            scaleLevels.maxScale = 3.0f;
            // The activity keeps the processed bitmap before it is emitted, so it is already
            // stored when subscribers receive it.
            previewOriginImageActivity.mBitmap = roundedBitmap;
            emitter.next(roundedBitmap);
        }
        // Completion follows whichever branch emitted, unless the subscriber disposed in the
        // meantime.
        if (!emitter.isDisposed()) {
            emitter.complete();
        }
    }

    @Override // com.hihonor.searchservice.common.util.SupplierEx
    public Object get() throws RemoteException {
        return ((SearchServiceClient) this.target).initSearchRemote((String[]) this.argument);
    }

    @Override // com.hihonor.searchservice.common.util.RunnableEx
    public void run() throws RemoteException {
        // Kind 2 passes the atomic reference and supplier to Response.setFromSupplier; any other
        // kind sends the argument list to the cloud crawler remote.
        switch (this.kind) {
            case 2:
                Response.setFromSupplier((AtomicReference) this.target, (Supplier) this.argument);
                return;
            default:
                ((SearchServiceClient) this.target).setCloudCrawlerRemote((List) this.argument);
                return;
        }
    }

    /**
     * No checks or casts happen here; a mismatched target or argument surfaces only when the
     * matching callback fires.
     */
    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }
}
