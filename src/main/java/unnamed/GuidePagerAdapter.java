/*
 * instantiateItem adds the list's view to the container and returns that view as the page key.
 * This is why isViewFromObject compares by identity and destroyItem casts the key back to a View.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of the usage guide: one prepared view per page, shown in list order.
 */
public final class GuidePagerAdapter extends HwPagerAdapter {
    public final ArrayList<View> pageViews;

    public GuidePagerAdapter(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public final int getCount() {
        return pageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view can have only one parent, so each page view is attached only while its page
        // exists and is detached in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
