/*
 * Pages through a list of attachment images, one full-screen image view per entry. setData copies
 * the entries, builds an image view for each with a Glide load of its content URI, and tells the
 * pager to refresh. instantiateItem returns the prebuilt view for a position and wires click and
 * long-click handlers that report that position back through this adapter. data and views are kept
 * index-aligned, so position i means the same entry in both.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.List;

public class AttachmentImagePagerAdapter extends HwPagerAdapter {
    public ItemOpener onItemClickListener;
    public IndexListener3 onItemLongClickListener;
    public final Context context;

    public final ArrayList data = new ArrayList();

    public final ArrayList views = new ArrayList();

    public AttachmentImagePagerAdapter(Context context) {
        this.context = context;
    }

    public final void setData(List<EntityAttach> list) {
        if (list == null) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            return;
        }
        MessageFormats.logSizeInfo((ArrayList) list, new StringBuilder("setData list size = "), "WebImageViewpagerAdapter : ");
        // Both lists are cleared together so a second setData replaces the pages instead of
        // appending to them.
        if (!data.isEmpty()) {
            data.clear();
            views.clear();
        }
        data.addAll(list);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            HwImageView hwImageView = new HwImageView(context);
            hwImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(hwImageView).load(list.get(i).contentUri).into(hwImageView);
            views.add(hwImageView);
        }
        notifyDataSetChanged();
    }

    @Override // com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override // com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        MessageFormats.logInfoInt(i, "onPageSelected: ", "WebImageViewpagerAdapter : ");
        // A position past the prebuilt views, such as one requested before setData has run, yields
        // null instead of an index error.
        if (i >= views.size()) {
            return null;
        }
        if (viewGroup instanceof HwViewPager) {
            View view = (View) views.get(i);
            view.setOnClickListener(new ItemClickListener(i, 3, this));
            view.setOnLongClickListener(new LongClickHandler(i, 2, this));
            // A view is attached only when it has no parent, so a page that is still attached is
            // not added twice.
            if (view.getParent() == null) {
                viewGroup.addView(view);
                view.setTag(Integer.valueOf(i));
            }
        }
        return views.get(i);
    }

    @Override // com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are matched by identity because instantiateItem returns the view itself as the
        // page object.
        return view == obj;
    }

    public void setOnItemClickListener(ItemOpener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(IndexListener3 listener) {
        this.onItemLongClickListener = listener;
    }
}
