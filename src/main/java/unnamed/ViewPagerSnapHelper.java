/*
 * PagerSnapHelper bound to a ViewPager2; findSnapView returns the view that PagerSnapHelper picks
 * for the layout manager.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSnapHelper extends PagerSnapHelper {
    public final ViewPager2 viewPager;

    public ViewPagerSnapHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Object obj = this.viewPager.n.b;
        return super.findSnapView(layoutManager);
    }
}
