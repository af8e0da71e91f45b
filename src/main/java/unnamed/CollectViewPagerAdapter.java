/*
 * Feeds a pager with one tutorial page per motion type and drives its Lottie animations. setData
 * must run first: it stores the motion-type list and inflates one matching view per entry, so
 * positions in dataList and viewList line up. instantiateItem then picks the page's JSON asset
 * from motion type, screen class and night mode, wraps the view in a CollectLottieAnimation kept
 * in animations by type, and autoplays only the first visible page. startOrStopAnimations and
 * stopAnimations later act on that map, and the active flag is shared between the adapter and
 * every animation it creates.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hihonor.collectcenter.settings.CollectViewPager;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pager adapter with one inflated view per motion type in dataList. It keeps one CollectLottieAnimation per
 * motion type in animations, and plays the animation of the page shown.
 */
public final class CollectViewPagerAdapter extends HwPagerAdapter {
    /**
     * Motion type of the page instantiated most recently; instantiateItem sets it, and the asset
     * switch and the animations map read it.
     */
    public int motionType;
    /**
     * View of the most recently instantiated page, not necessarily of the page currently shown.
     */
    public LottieAnimationView lottieView;
    public final CollectViewPager viewPager;
    public HwTextView tutorialSumView;
    public final FragmentActivity activity;
    /**
     * Integer motion types, one per page; the element at a position decides that page's asset.
     */
    public ArrayList dataList = new ArrayList();
    /**
     * Inflated page views, index-aligned with dataList and rebuilt on every setData; getCount
     * returns its size.
     */
    public final ArrayList viewList = new ArrayList();
    /**
     * Maps motion type to its CollectLottieAnimation; if two pages have the same type, only the
     * later one stays here.
     */
    public final HashMap animations = new HashMap();
    /**
     * Starts true and is cleared once a page starts playing; nothing here sets it back to true.
     */
    public boolean shouldPlay = true;
    /**
     * Passed to each new CollectLottieAnimation; setData sets it and stopAnimations clears it.
     */
    public boolean active = true;

    public CollectViewPagerAdapter(FragmentActivity fragmentActivity, CollectViewPager collectViewPager) {
        Logger4.log("CollectViewPagerAdapter", "CollectViewPagerAdapter constructor");
        this.activity = fragmentActivity;
        this.viewPager = collectViewPager;
    }

    /**
     * Replaces the pages: a null list is ignored, and any other list must be an ArrayList of
     * Integer, or the cast fails here or in instantiateItem.
     */
    public final void setData(List list) {
        if (list == null) {
            return;
        }
        // Re-arms animation after an earlier stopAnimations, so the new pages are created active.
        this.active = true;
        this.dataList = (ArrayList) list;
        LogHelper.logSize(this.dataList, new StringBuilder("setData list size = "), "CollectViewPagerAdapter");
        ArrayList arrayList = this.viewList;
        if (arrayList.size() > 0) {
            arrayList.clear();
        }
        int size = this.dataList.size();
        for (int i = 0; i < size; i++) {
            FragmentActivity fragmentActivity = this.activity;
            // Pad layouts use collect_setting_lottie_view_layout and other devices use the _land
            // variant; a list of three types gives three fresh views.
            arrayList.add(AppInfoUtils.isPadLayout(fragmentActivity) ? LayoutInflater.from(fragmentActivity).inflate(LayoutIds.collect_setting_lottie_view_layout, (ViewGroup) null) : LayoutInflater.from(fragmentActivity).inflate(LayoutIds.collect_setting_lottie_view_layout_land, (ViewGroup) null));
        }
        // Tells the pager that the count changed, so it re-instantiates pages from the new views.
        notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view;
        String str;
        ArrayList arrayList = this.viewList;
        if (arrayList.size() == 0) {
            Logger4.error("CollectViewPagerAdapter", " instantiateItem mImagerViewList.size() = " + arrayList.size());
            return null;
        }
        FragmentActivity fragmentActivity = this.activity;
        // Only a valid position refreshes motionType and lottieView; otherwise both keep the
        // values of the previous page.
        if (i >= 0 && i < arrayList.size()) {
            if (this.dataList.size() == 0) {
                return null;
            }
            this.motionType = ((Integer) this.dataList.get(i)).intValue();
            View view2 = (View) arrayList.get(i);
            this.lottieView = (LottieAnimationView) view2.findViewById(ViewIds.lottie_anim_view);
            // Only pad layouts carry the title and summary views, which are filled from the motion
            // type.
            if (AppInfoUtils.isPadLayout(fragmentActivity)) {
                this.tutorialSumView = (HwTextView) view2.findViewById(ViewIds.tutorial_sum);
                HwTextView hwTextView = (HwTextView) view2.findViewById(ViewIds.tutorial_title);
                CollectSettingInfoUtils.setSettingText(this.tutorialSumView, hwTextView, this.motionType);
            }
            HwImageView hwImageView = (HwImageView) view2.findViewById(ViewIds.lottie_image_view);
            view = view2;
        } else {
            view = null;
        }
        // Night mode changes the asset only for type 7.
        boolean isNightMode = CollectCenterUtils.isNightMode(fragmentActivity);
        // Large screen is tested before fold display, so a device reporting both gets the pad
        // asset. For example, type 7 on a foldable in night mode gives clip_board_fold_dark.json,
        // and types 1, 9 and 10 all map to the same three-finger files.
        switch (this.motionType) {
            case 1:
            case 10:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_3fingers.json";
                        break;
                    } else {
                        str = "collection_phone_3fingers.json";
                        break;
                    }
                } else {
                    str = "collection_pad_3fingers.json";
                    break;
                }
            case 6:
                str = "collection_sync_devices.json";
                break;
            case 7:
                if (AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (isNightMode) {
                        str = "clip_board_pad_dark.json";
                        break;
                    } else {
                        str = "clip_board_pad.json";
                        break;
                    }
                } else if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                    if (isNightMode) {
                        str = "clip_board_fold_dark.json";
                        break;
                    } else {
                        str = "clip_board_fold.json";
                        break;
                    }
                } else if (isNightMode) {
                    str = "clip_board_phone_dark.json";
                    break;
                } else {
                    str = "clip_board_phone.json";
                    break;
                }
            case 9:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_3fingers.json";
                        break;
                    } else {
                        str = "collection_phone_3fingers.json";
                        break;
                    }
                } else {
                    str = "collection_pad_3fingers.json";
                    break;
                }
            case 12:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_star.json";
                        break;
                    } else {
                        str = "collection_phone_star.json";
                        break;
                    }
                } else {
                    str = "collection_Pad_star.json";
                    break;
                }
            case 13:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_phone_yoyo.json";
                        break;
                    } else {
                        str = "collection_phone_quick_record.json";
                        break;
                    }
                } else {
                    str = "collection_pad_yoyo.json";
                    break;
                }
            case 14:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_phone.json";
                        break;
                    } else {
                        str = "collection_phone_smart_tube.json";
                        break;
                    }
                } else {
                    str = "collection_pad_v.json";
                    break;
                }
            case 15:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_open_memory_app.json";
                        break;
                    } else {
                        str = "collection_phone_lightning_crossbow.json";
                        break;
                    }
                } else {
                    str = "collection_pad_open_memory_app.json";
                    break;
                }
            case 21:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_filesave.json";
                        break;
                    } else {
                        str = "collection_phone_filesave.json";
                        break;
                    }
                } else {
                    str = "collection_pad_filesave.json";
                    break;
                }
            case 22:
                str = "collection_phone_for_depth.json";
                break;
            // Type 23 reuses the three-finger asset on pad and foldable but has its own phone
            // asset.
            case 23:
                if (!AppInfoUtils.isLargeScreen(fragmentActivity)) {
                    if (AppInfoUtils.isFoldDisplay(fragmentActivity)) {
                        str = "collection_foldable_3fingers.json";
                        break;
                    } else {
                        str = "collection_phone_space_upgrade.json";
                        break;
                    }
                } else {
                    str = "collection_pad_3fingers.json";
                    break;
                }
            case 24:
                str = "ai_key_triggers_yoyo_shorthand.json";
                break;
            // Unknown types yield an empty name, so the page is shown without an animation.
            default:
                Logger4.error("CollectViewPagerAdapter", "other type, unknow lottie anim json");
                str = "";
                break;
        }
        if (TextUtils.isEmpty(str)) {
            Logger4.error("CollectViewPagerAdapter", "lottie anim json is empty. so return");
        } else {
            LottieAnimationView lottieAnimationView = this.lottieView;
            ArrayList arrayList2 = this.dataList;
            boolean z = this.active;
            // The wrapper gets the view, the pager, the data list and this page's position, plus
            // the current active flag.
            CollectLottieAnimation collectLottieAnimation = new CollectLottieAnimation();
            new ArrayList();
            collectLottieAnimation.animatorView = lottieAnimationView;
            collectLottieAnimation.viewPager = this.viewPager;
            collectLottieAnimation.dataList = arrayList2;
            collectLottieAnimation.position = i;
            collectLottieAnimation.animationActive = z;
            collectLottieAnimation.updateListener = new AnimationFrameListener(collectLottieAnimation, 0);
            // The wrapper itself is registered as the view's frame update listener.
            lottieAnimationView.addAnimatorUpdateListener(collectLottieAnimation);
            lottieAnimationView.setImageAssetsFolder("images/");
            lottieAnimationView.setAnimation(str);
            HashMap hashMap = this.animations;
            // Stored right after the asset is set, so startOrStopAnimations can reach this page by
            // its type even when it is not autoplayed.
            hashMap.put(Integer.valueOf(this.motionType), collectLottieAnimation);
            // shouldPlay lets only the first visible page instantiated start on its own; later
            // pages are started through startOrStopAnimations.
            if (this.shouldPlay && this.lottieView.getVisibility() == View.VISIBLE) {
                if (hashMap.get(Integer.valueOf(this.motionType)) == null) {
                    Logger4.error("CollectViewPagerAdapter", "mLottieAnimations == null");
                } else {
                    LottieAnimationView animatorView2 = ((CollectLottieAnimation) hashMap.get(Integer.valueOf(this.motionType))).animatorView;
                    if (animatorView2.getVisibility() == View.VISIBLE) {
                        // Autoplay loops forever until startOrStopAnimations pauses it.
                        animatorView2.setRepeatCount(LottieDrawable.INFINITE);
                        animatorView2.playAnimation();
                    }
                    this.shouldPlay = false;
                }
            }
        }
        // The view is added whether or not an animation was attached.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final int getCount() {
        return this.viewList.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so the key is compared by identity.
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ArrayList arrayList = this.viewList;
        if (i < 0 || i >= arrayList.size()) {
            return;
        }
        viewGroup.removeView((View) arrayList.get(i));
    }

    /**
     * i is a motion type, not a page position. With animations for types 6 and 7 and i = 7, type 7
     * loops if its view is visible and type 6 is paused.
     */
    public final void startOrStopAnimations(int i) {
        LogHelper.logValue(i, "setPngAnimStartOrStop currentMotionType = ", "CollectViewPagerAdapter");
        HashMap hashMap = this.animations;
        if (hashMap == null || hashMap.size() == 0) {
            Logger4.error("CollectViewPagerAdapter", "mRingAnimations = null");
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Integer num = (Integer) entry.getKey();
            CollectLottieAnimation collectLottieAnimation = (CollectLottieAnimation) entry.getValue();
            // A null entry ends the whole pass, so later entries are neither played nor paused.
            if (collectLottieAnimation == null) {
                Logger4.error("CollectViewPagerAdapter", "collectLottieAnimation == null");
                return;
            }
            if (i == num.intValue()) {
                LottieAnimationView animatorView = collectLottieAnimation.animatorView;
                if (animatorView.getVisibility() == View.VISIBLE) {
                    animatorView.setRepeatCount(LottieDrawable.INFINITE);
                    animatorView.playAnimation();
                } else {
                    // A current page whose view is hidden is neither played nor paused.
                    continue;
                }
            } else {
                // pause the animation of every other page
                LottieAnimationView animatorView2 = collectLottieAnimation.animatorView;
                animatorView2.pauseAnimation();
            }
        }
    }

    /**
     * Clears active on the adapter, so pages instantiated later start inactive, and on each stored
     * animation; it pauses no view, and a null entry stops the pass.
     */
    public final void stopAnimations() {
        this.active = false;
        for (Map.Entry entry : (Set<Map.Entry>) this.animations.entrySet()) {
            CollectLottieAnimation collectLottieAnimation = (CollectLottieAnimation) entry.getValue();
            if (collectLottieAnimation == null) {
                Logger4.error("CollectViewPagerAdapter", "collectLottieAnimation == null");
                return;
            }
            collectLottieAnimation.animationActive = false;
        }
    }
}
