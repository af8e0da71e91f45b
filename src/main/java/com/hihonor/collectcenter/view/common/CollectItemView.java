/*
 * Card view for one collected item. It finds its checkbox only when first needed, shows a
 * device-type icon, and draws an overlay mask while the item is checked. The overlay drawable is
 * static and shared by every card, and it is reloaded only when night mode differs from the mode
 * it was loaded under. CollectBaseRecycleView calls getCheckState on touch-down and setCheck when
 * a swipe toggles the card.
 */
package com.hihonor.collectcenter.view.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import unnamed.CollectCenterUtils;
import unnamed.DrawableResourceIds;
import unnamed.Logger4;
import unnamed.ViewIds;
import unnamed.ViewRunnable;

public class CollectItemView extends FrameLayout {
    public boolean isAllSelect;
    public boolean editMode;
    public HwCheckBox checkBox;
    public boolean checkedFlag;

    /**
     * Shared by all instances; isDarkMode records the night-mode state this drawable was loaded
     * for.
     */
    public static Drawable overlayDrawable;
    public static boolean isDarkMode;

    public CollectItemView(Context context) {
        super(context);
    }

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setIsFolder(boolean isFolder) {

    }

    public void setIsAllSelect(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    /**
     * The checkbox is looked up once by id and then kept; setCheck and getCheckState do the same
     * lookup.
     */
    public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener listener) {
        if (checkBox == null) {
            checkBox = findViewById(ViewIds.item_checkbox);
        }
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setCheck(boolean isChecked) {
        if (checkBox == null) {
            checkBox = findViewById(ViewIds.item_checkbox);
        }
        // setCheck also redraws the overlay, so the checkbox and the mask always change together.
        checkBox.setChecked(isChecked, false);
        updateOverlay(isChecked);
    }

    /**
     * Returns the opposite of the current checkbox state, which is the state a toggle would set;
     * the recycle view uses it as the target state for a swipe.
     */
    public boolean getCheckState() {
        if (checkBox == null) {
            checkBox = findViewById(ViewIds.item_checkbox);
        }
        return !checkBox.isChecked();
    }

    /**
     * An empty code hides the badge, as do codes "3" and "-1". Codes 0, 1, 2, 4 and 5 each show
     * their own icon. Any other code leaves the icon and visibility as they were, which on a
     * reused card can keep the previous item's badge.
     */
    public void showDeviceType(String deviceType) {
        HwImageView imageView = findViewById(ViewIds.item_device_type_image);
        View deviceTypeView = findViewById(ViewIds.item_device_type);
        if (TextUtils.isEmpty(deviceType)) {
            deviceTypeView.setVisibility(View.GONE);
            return;
        }
        switch (deviceType) {
            case "0":
                imageView.setImageDrawable(getContext().getDrawable(DrawableResourceIds.icon_pc));
                deviceTypeView.setVisibility(View.VISIBLE);
                break;
            case "1":
                imageView.setImageDrawable(getContext().getDrawable(DrawableResourceIds.icon_phone));
                deviceTypeView.setVisibility(View.VISIBLE);
                break;
            case "2":
                imageView.setImageDrawable(getContext().getDrawable(DrawableResourceIds.icon_pad));
                deviceTypeView.setVisibility(View.VISIBLE);
                break;
            case "4":
                imageView.setImageDrawable(getContext().getDrawable(DrawableResourceIds.icon_foldable_screen));
                deviceTypeView.setVisibility(View.VISIBLE);
                break;
            case "5":
                imageView.setImageDrawable(getContext().getDrawable(DrawableResourceIds.inward_fold_screen));
                deviceTypeView.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "-1":
                deviceTypeView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * This getter does not look up the checkbox, so it needs one of the other checkbox methods to
     * have run first.
     */
    public boolean getCheckBoxStatus() {
        return checkBox.isChecked();
    }

    public void updateOverlay(boolean showOverlay) {
        // Reloads the shared drawable when none is cached or when night mode has changed, so cards
        // pick up the right theme after a switch.
        if (overlayDrawable == null || isDarkMode != CollectCenterUtils.isNightMode(getContext())) {
            Logger4.info("CollectItemView", "updateOverlay, new drawable");
            overlayDrawable = getContext().getResources().getDrawable(DrawableResourceIds.bg_round_rectangle_item_card);
            isDarkMode = CollectCenterUtils.isNightMode(getContext());
        }
        View overlay = findViewById(ViewIds.item_overlay_mask);
        if (overlay == null) {
            return;
        }
        if (showOverlay) {
            ViewRunnable addOverlay = new ViewRunnable(overlay, 1);
            // An overlay that has not been measured has no size yet, so adding the mask is posted
            // to run after layout; otherwise it is added at once.
            if (overlay.getMeasuredWidth() == 0 || overlay.getMeasuredHeight() == 0) {
                post(addOverlay);
            } else {
                addOverlay.run();
            }
        } else {
            // Unchecking removes everything from the overlay view's overlay, not only the mask.
            overlay.getOverlay().clear();
        }
    }
}
