/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at the given
 * position to the container, loads a localized tip picture into its image view and attaches a
 * click listener, and destroyItem removes the view again. The view itself is the page key, which
 * is why isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;

public final class GuidelinesPagerAdapter extends HwPagerAdapter {
    public UsageGuidelinesActivity activity;
    public ArrayList imageViews;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removal leaves the view in imageViews, so the same view can be added again when its page
        // comes back.
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.imageViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ArrayList arrayList = this.imageViews;
        // With no pages, nothing is added and null is returned.
        if (arrayList.size() == 0) {
            Logger4.warn("GuidelinesPagerAdapter", " instantiateItem mImagerViewList.size() = " + arrayList.size());
            return null;
        }
        View view2 = null;
        if (i >= 0 && i < arrayList.size()) {
            View view3 = (View) arrayList.get(i);
            HwImageView hwImageView = (HwImageView) view3.findViewById(ViewIds.guide_image_view);
            UsageGuidelinesActivity usageGuidelinesActivity = this.activity;
            Context context = usageGuidelinesActivity;
            // If there is no locale or the first locale is null, the language is empty and the
            // English picture is used; a language such as "zh" picks the Chinese picture.
            String language = (context.getResources().getConfiguration().getLocales().size() <= 0 || context.getResources().getConfiguration().getLocales().get(0) == null) ? "" : context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            if (language.endsWith("zh")) {
                hwImageView.setImageDrawable(context.getDrawable(DrawableResourceIds.guide_image_tips_cn));
            } else {
                hwImageView.setImageDrawable(context.getDrawable(DrawableResourceIds.guide_image_tips_en));
            }
            hwImageView.setOnClickListener(new ItemClickListener(i, 2, this));
            view2 = view3;
        }
        viewGroup.addView(view2);
        return view2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
