/*
 * Glide request listener for a content folder card. A failed load is only logged, while a ready
 * resource sets the card's margin to the custom_dp_2 dimension taken from the application
 * resources.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwcardview.widget.HwCardView;

public final class ContentFolderLoadListener implements RequestListener {

    public final ContentFolderHolder holder;
    public final HwCardView cardView;
    public final CollectCenterApplication application;



    public ContentFolderLoadListener(ContentFolderHolder folderHolder, HwCardView imgView, CollectCenterApplication application) {
        this.holder = folderHolder;
        this.cardView = imgView;
        this.application = application;
    }


    /**
     * Returning false lets Glide continue with its own failure handling for the target, such as
     * showing an error drawable.
     */
    @Override
    public final boolean onLoadFailed(GlideException errorMsg, Object model, Target target, boolean isLastResourceType) {
        Logger4.info("ContentFolderHolder", "loadImageSingle onLoadFailed");
        if (errorMsg != null) {
            Logger4.warn("ContentFolderHolder", "Glide load exception");
        }
        return false;
    }

    /**
     * The margin is applied only once an image is ready. Returning false lets Glide still deliver
     * the resource to the target.
     */
    @Override
    public final boolean onResourceReady(Object model, Object resource, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable resDrawable = (Drawable)model;
        int cardMargin = this.application.getResources().getDimensionPixelSize(DimenIds.custom_dp_2);
        ContentFolderHolder.setCardMargin(this.cardView, cardMargin);
        return false;
    }
}
