/*
 * Feeds attachment images into a view pager. getCount and instantiateItem both read
 * filteredAttachments when filterEnabled is set and allAttachments otherwise, so both must see the
 * same flag value for positions to line up. Each page inflates a layout, loads the attachment's
 * content URI with Glide, and is added to the container, and destroyItem removes that view again.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.view.scale.FileViewerImageView;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;

import com.bumptech.glide.RequestBuilder;
public final class ImagePreviewPagerAdapter extends HwPagerAdapter {
    public final ArrayList allAttachments = new ArrayList();
    public final Activity activity;
    /**
     * Read instead of allAttachments while filterEnabled is true, and it is not final, so the
     * whole list can be replaced.
     */
    public ArrayList filteredAttachments = new ArrayList();
    public boolean filterEnabled = false;
    /**
     * Stays null until setOnItemLongClickListener is called.
     */
    public ItemLongClickListener longClickListener;

    public ImagePreviewPagerAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return (this.filterEnabled ? this.filteredAttachments : this.allAttachments).size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, and the view is attached explicitly by addView below.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutIds.item_preview_image_view_pager, viewGroup, false);
        FileViewerImageView fileViewerImageView = (FileViewerImageView) inflate.findViewById(ViewIds.content_imageview_viewpager);
        // Paired with contentUri in the VersionedCacheKey signature for the bitmap request.
        long currentTimeMillis = System.currentTimeMillis();
        // ArrayList.get throws IndexOutOfBoundsException if i is not below the size of the list
        // getCount reads.
        EntityAttach entityAttach = (EntityAttach) (this.filterEnabled ? this.filteredAttachments : this.allAttachments).get(i);
        String contentUri = entityAttach.contentUri;
        // The gif branch is taken only while filtering, and endsWith is case-sensitive, so a
        // ".GIF" file or any file with the filter off goes to the bitmap branch. Only this branch
        // sets the long-click handler here, while the bitmap branch passes the position and
        // adapter to PreviewImageTarget.
        if (this.filterEnabled && entityAttach.filePath.endsWith(".gif")) {
            Logger4.debug("WebImageViewpagerAdapter : ", "loadImage: attachment gif");
            fileViewerImageView.setOnLongClickListener(new LongClickHandler(i, 0, this));
            Glide.with(fileViewerImageView).asGif().load(contentUri).into(fileViewerImageView);
        } else {
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(fileViewerImageView).asBitmap().load(contentUri).signature(new VersionedCacheKey(contentUri, currentTimeMillis));
            // Glide calls the target back on the main thread.
            requestBuilder.into(new PreviewImageTarget(this, fileViewerImageView, i));
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are matched by their root view, because instantiateItem returns the inflated view
        // itself as the page key.
        return view == obj;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }
}
