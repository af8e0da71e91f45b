/*
 * Binds one personal-info list row: after the base bind it fills the time text, starts a thumbnail
 * load, then rearranges the row's ConstraintLayout constraints and visibilities by the item's
 * subType. Three layouts are handled (subTypes 6, 3 and 0; 5; and 4). Because rows are reused,
 * branches undo several constraints other branches set, for example by writing -1,
 * ConstraintLayout's unset value. The constructor resolves the views bind relies on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PersonalInfoViewHolder extends ShowListViewHolder {
    public final HwTextView titleView;
    public final HwTextView subTitleView;
    public final HwTextView verticalTimeView;
    public final HwTextView leftButton;
    public final HwTextView rightButton;
    public final Group contentGroup;
    public final HwTextView numberView;
    public CallbackObserver loadObserver;

    /**
     * Resolves the row views by id once, including the inherited icon, name, horizontal time,
     * check box and image fields that bind reads.
     */
    public PersonalInfoViewHolder(View itemView, DataPositionCallback itemActionListener) {
        super(itemView, itemActionListener);
        appIconView = itemView.findViewById(ViewIds.personal_info_icon);
        appNameView = itemView.findViewById(ViewIds.personal_info_name);
        recycleTimeView = itemView.findViewById(ViewIds.personal_info_horizontal_time);
        checkBox = itemView.findViewById(ViewIds.personal_info_check);
        holderImage = itemView.findViewById(ViewIds.personal_info_img);
        titleView = itemView.findViewById(ViewIds.personal_info_title);
        subTitleView = itemView.findViewById(ViewIds.personal_info_sub_title);
        verticalTimeView = itemView.findViewById(ViewIds.personal_info_vertical_time);
        leftButton = itemView.findViewById(ViewIds.left_button);
        rightButton = itemView.findViewById(ViewIds.right_button);
        contentGroup = itemView.findViewById(ViewIds.personal_info_group);
        HwTextView countDownView = itemView.findViewById(ViewIds.personal_info_count_down);
        numberView = itemView.findViewById(ViewIds.personal_info_number);
        HwTextView dayView = itemView.findViewById(ViewIds.personal_info_day);
    }

    @Override
    public final void bind(ShowListViewModel showListViewModel, UiItem item, ItemClickHandler itemClickHandler, View.OnDragListener dragListener) {
        super.bind(showListViewModel, item, itemClickHandler, dragListener);
        // Without both text views nothing further is bound, not even the time or thumbnail.
        if (titleView == null || subTitleView == null) {
            return;
        }
        // Runs before the subType branch because it may make the horizontal time visible; subType
        // 4 hides it again, so calling this after the branch could show both times.
        handleTimeShow(item);//设置时间显示
        handleMemoryType(item);
        // subType picks one of three layouts below; any other value changes no visibility or
        // constraint, so the row keeps what the layout or an earlier bind left.
        int subType = item.subType;
        DebugLog.log("MainPersonalViewHolder", "subType:" + subType);
        // Each params object is cast only when it is a ConstraintLayout one and is edited in
        // place; a null skips that view's adjustments in every branch.
        ConstraintLayout.LayoutParams recycleTimeViewLayoutParams = null;
        if (recycleTimeView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            recycleTimeViewLayoutParams = (ConstraintLayout.LayoutParams) recycleTimeView.getLayoutParams();
        }
        ConstraintLayout.LayoutParams appIconViewLayoutParams = null;
        if (appIconView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            appIconViewLayoutParams = (ConstraintLayout.LayoutParams) appIconView.getLayoutParams();
        }
        ConstraintLayout.LayoutParams appNameViewLayoutParams = null;
        if (appNameView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            appNameViewLayoutParams = (ConstraintLayout.LayoutParams) appNameView.getLayoutParams();
        }
        ViewGroup.MarginLayoutParams imageViewLayoutParams = null;
        if (holderImage.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            imageViewLayoutParams = (ConstraintLayout.LayoutParams) holderImage.getLayoutParams();
        }
        ConstraintLayout.LayoutParams subTitleViewLayoutParams = null;
        if (subTitleView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            subTitleViewLayoutParams = (ConstraintLayout.LayoutParams) subTitleView.getLayoutParams();
        }
        Context context = titleView.getContext();
        // Both buttons get 16dp rounded corners on every bind, even when the branch below hides
        // them.
        CommonUtils.setRoundedOutline(leftButton, CollectCenterUtils.floatDpToPixels(context, 16));
        CommonUtils.setRoundedOutline(rightButton, CollectCenterUtils.floatDpToPixels(context, 16));

        HwTextView title = titleView;

        // Compact layout: no buttons or content group, horizontal time aligned to the image end,
        // name below the subtitle and pinned to the parent bottom with 21dp above and 16dp below.
        if (subType == 6 || subType == 3 || subType == 0) {
            contentGroup.setVisibility(View.GONE);
            recycleTimeView.setVisibility(View.VISIBLE);
            verticalTimeView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            Context context1 = title.getContext();
            if (imageViewLayoutParams != null) {
                imageViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 16);
            }

            // Subtitle ends at the name's top, undoing subType 5, which ends it at the number
            // view.
            if (subTitleViewLayoutParams != null) {
                subTitleViewLayoutParams.bottomToTop = ViewIds.personal_info_name;
            }
            // Clearing endToStart and the end margin removes the right-button anchor subType 5
            // sets on an earlier bind of this reused row.
            if (recycleTimeViewLayoutParams != null) {
                recycleTimeViewLayoutParams.endToEnd = ViewIds.personal_info_img;
                recycleTimeViewLayoutParams.endToStart = -1;
                recycleTimeViewLayoutParams.setMarginEnd(0);
            }

            if (appIconViewLayoutParams != null) {
                appIconViewLayoutParams.bottomToBottom = ViewIds.personal_info_name;
            }
            // bottomToBottom 0 is the parent id; bottomToTop is unset so subType 4's anchor to the
            // vertical time no longer applies.
            if (appNameViewLayoutParams != null) {
                appNameViewLayoutParams.topToBottom = ViewIds.personal_info_sub_title;
                appNameViewLayoutParams.bottomToBottom = 0;
                appNameViewLayoutParams.bottomToTop = -1;
                appNameViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 21);
                appNameViewLayoutParams.bottomMargin = CollectCenterUtils.floatDpToPixels(context1, 16);
            }
        } else if (subType == 5) {
            contentGroup.setVisibility(View.VISIBLE);
            recycleTimeView.setVisibility(View.VISIBLE);
            verticalTimeView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            Context context1 = title.getContext();
            if (imageViewLayoutParams != null) {
                imageViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 10);
            }
            if (subTitleViewLayoutParams != null) {
                subTitleViewLayoutParams.bottomToTop = ViewIds.personal_info_number;
            }
            // Number view params are handled only in this branch; the other branches leave that
            // view's constraints alone.
            if (numberView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) numberView.getLayoutParams();
                layoutParams.topToBottom = ViewIds.personal_info_sub_title;
                layoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 4);
                layoutParams.bottomToTop = ViewIds.personal_info_name;
            }
            if (appIconViewLayoutParams != null) {
                appIconViewLayoutParams.bottomToBottom = ViewIds.personal_info_name;
            }
            if (appNameViewLayoutParams != null) {
                appNameViewLayoutParams.topToBottom = ViewIds.personal_info_number;
                appNameViewLayoutParams.bottomToBottom = 0;
                appNameViewLayoutParams.bottomToTop = -1;
                appNameViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 17);
                appNameViewLayoutParams.bottomMargin = CollectCenterUtils.floatDpToPixels(context1, 16);
            }
            // Time ends 16dp before the right button's start instead of at the image end.
            if (recycleTimeViewLayoutParams != null) {
                recycleTimeViewLayoutParams.endToEnd = -1;
                recycleTimeViewLayoutParams.endToStart = ViewIds.right_button;
                recycleTimeViewLayoutParams.setMarginEnd(CollectCenterUtils.floatDpToPixels(context1, 16));
            }
        } else if (subType == 4) {
            contentGroup.setVisibility(View.GONE);
            recycleTimeView.setVisibility(View.GONE);
            verticalTimeView.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            Context context1 = title.getContext();
            if (imageViewLayoutParams != null) {
                imageViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 10);
            }
            if (subTitleViewLayoutParams != null) {
                subTitleViewLayoutParams.bottomToTop = ViewIds.personal_info_name;
            }
            // Name chains down to the vertical time with 8dp above and no bottom margin;
            // bottomToBottom -1 drops the parent anchor the other branches set.
            if (appNameViewLayoutParams != null) {
                appNameViewLayoutParams.topToBottom = ViewIds.personal_info_sub_title;
                appNameViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 8);
                appNameViewLayoutParams.bottomMargin = 0;
                appNameViewLayoutParams.bottomToTop = ViewIds.personal_info_vertical_time;
                appNameViewLayoutParams.bottomToBottom = -1;
            }

            ConstraintLayout.LayoutParams timeViewLayoutParams = null;
            if (verticalTimeView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                timeViewLayoutParams = (ConstraintLayout.LayoutParams) verticalTimeView.getLayoutParams();
            }
            if (timeViewLayoutParams != null) {
                timeViewLayoutParams.topToBottom = ViewIds.personal_info_name;
                timeViewLayoutParams.topMargin = CollectCenterUtils.floatDpToPixels(context1, 2);
                timeViewLayoutParams.bottomToBottom = 0;
                timeViewLayoutParams.bottomMargin = CollectCenterUtils.floatDpToPixels(context1, 16);
            }
            // Icon bottom follows the vertical time, the lowest view here, rather than the name.
            if (appIconViewLayoutParams != null) {
                appIconViewLayoutParams.bottomToBottom = ViewIds.personal_info_vertical_time;
            }
        }
    }

    /**
     * Formats createTime and writes it to both time views so either layout has the text; bind's
     * branch decides which one shows.
     */
    private void handleTimeShow(UiItem item) {
        if (recycleTimeView == null) {
            return;
        }

        String time;

        // canBind picks the short form, such as 09:05, over the form that adds month and day.
        if (canBind) {
            time = AppUtils4.formatDateWithPattern(item.createTime, "HH:mm");
        } else {
            time = AppUtils4.formatDateWithPattern(item.createTime, "M月d日·HH:mm");
        }
        // An empty result leaves both views' text and visibility as they were.
        if (!TextUtils.isEmpty(time)) {
            recycleTimeView.setVisibility(View.VISIBLE);
            recycleTimeView.setText(time);
            verticalTimeView.setText(time);
        }
    }
    /**
     * Shows the subtitle with at least two lines, then starts the thumbnail load for this item.
     */
    private void handleMemoryType(UiItem item) {
        if (item == null || subTitleView == null || titleView == null) {
            return;
        }
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setMinLines(2);
        HwImageView imageView = itemView.findViewById(ViewIds.personal_info_img);
        // The thumbnail stream from UiUtils is mapped through PersonalViewHolderTask mode 0, and
        // the subscription passes two PersonalBitmapConsumer instances, modes 0 and 1, for the
        // same image view and item, plus FieldElement.DEFAULT_ACTION.
        RxUtils.onAssembly(new MapFunction(UiUtils.loadThumbnailObservable(item), new PersonalViewHolderTask(this, 0), 1)).subscribe(new CallbackObserver(new PersonalBitmapConsumer(this, imageView, item, 0), new PersonalBitmapConsumer(this, imageView, item, 1), FieldElement.DEFAULT_ACTION));
    }
}
