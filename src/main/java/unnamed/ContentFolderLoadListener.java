package unnamed;

import android.graphics.drawable.Drawable;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwcardview.widget.HwCardView;

public final class ContentFolderLoadListener implements ImageLoadCallback {

    public final ContentFolderHolder holder;
    public final HwCardView cardView;
    public final CollectCenterApplication application;



    public ContentFolderLoadListener(ContentFolderHolder folderHolder, HwCardView imgView, CollectCenterApplication application) {
        this.holder = folderHolder;
        this.cardView = imgView;
        this.application = application;
    }


    /**
     * A failure is only logged; the card margin is left unchanged. Returning false leaves further
     * failure handling to the caller.
     */
    @Override
    public final boolean onLoadFailed(LoadError errorMsg, Object model, ImageTarget target, boolean isLastResourceType) {
        Logger4.info("ContentFolderHolder", "loadImageSingle onLoadFailed");
        if (errorMsg != null) {
            Logger4.warn("ContentFolderHolder", "Glide load exception");
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object model, Object resource, ImageTarget target, DataSource4 dataSource, boolean isFirstResource) {
        Drawable resDrawable = (Drawable)model;
        // The margin is the custom_dp_2 dimension in pixels. It is applied to the card after every
        // successful load. Returning false leaves further handling of the resource to the caller.
        int cardMargin = this.application.getResources().getDimensionPixelSize(DimenIds.custom_dp_2);
        ContentFolderHolder.setCardMargin(this.cardView, cardMargin);
        return false;
    }
}
