/*
 * Adjusts a personal-info card's ConstraintLayout params and view visibility from its type string.
 * The types idcard and ticket, address, and memorial each get their own arrangement.
 * dealConstraint edits LayoutParams objects in place and does not itself request a layout.
 * dealViewShowOrGone switches the number views and the content group between VISIBLE and GONE.
 * Types are compared with TextUtils.equals, so a null type matches no named branch.
 */
package unnamed;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class PersonInfoLayoutHelper {
    /**
     * Here -1 is ConstraintLayout.LayoutParams.UNSET, which clears a constraint, and 0 is
     * PARENT_ID, which pins to the parent. Any type other than the four named ones leaves every
     * param unchanged.
     */
    public static void dealConstraint(CardConstraintParams cardParams) {
        String type = cardParams.type;
        boolean isIdCard = TextUtils.equals("idcard", type);
        ConstraintLayout.LayoutParams titleLp = cardParams.titleParams;
        ConstraintLayout.LayoutParams fromLp = cardParams.fromParams;
        ConstraintLayout.LayoutParams navigationLp = cardParams.navigationParams;
        boolean isExpand = cardParams.isExpanded;
        if (isIdCard || TextUtils.equals("ticket", type)) {
            // For idcard and ticket, the title is pinned to the parent's bottom with no top
            // margin.
            titleLp.topMargin = 0;
            titleLp.bottomToBottom = 0;
            if (isExpand) {
                // When expanded, the from view moves above personal_info_tv_from, and the
                // navigation view takes the parent's bottom with a 16dp margin.
                fromLp.bottomToBottom = -1;
                fromLp.bottomToTop = ViewIds.personal_info_tv_from;
                fromLp.bottomMargin = 0;
                navigationLp.bottomToBottom = 0;
                navigationLp.bottomMargin = CollectCenterUtils.dpToPixels(16);
            } else {
                // When collapsed, the from view takes the parent's bottom with 16dp instead. The
                // navigation params are not touched, so they keep whatever an earlier call set.
                fromLp.bottomToBottom = 0;
                fromLp.bottomToTop = -1;
                fromLp.bottomMargin = CollectCenterUtils.dpToPixels(16);
            }
        } else if (TextUtils.equals("address", type)) {
            // For address, the title loses its bottom anchor and gets a 10dp top margin. The from
            // and navigation views sit above personal_info_tv_from and personal_info_tv_navigation
            // with no margin, whether or not the card is expanded.
            titleLp.bottomToBottom = -1;
            titleLp.topMargin = CollectCenterUtils.dpToPixels(10);
            fromLp.bottomToTop = ViewIds.personal_info_tv_from;
            fromLp.bottomToBottom = -1;
            fromLp.bottomMargin = 0;
            navigationLp.bottomToBottom = -1;
            navigationLp.bottomToTop = ViewIds.personal_info_tv_navigation;
            navigationLp.bottomMargin = 0;
            // The address view's layout params must be ConstraintLayout.LayoutParams, or this cast throws.
            ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) cardParams.addressView.getLayoutParams();
            // The 23dp margins apply only when collapsed in portrait; expanded or any other
            // orientation value gets 12dp. goneTopMargin is set to the same value, so the gap
            // stays the same when the anchor view is GONE.
            if (!isExpand && cardParams.orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentLp.goneTopMargin = CollectCenterUtils.dpToPixels(23);
                contentLp.topMargin = CollectCenterUtils.dpToPixels(23);
            } else {
                contentLp.goneTopMargin = CollectCenterUtils.dpToPixels(12);
                contentLp.topMargin = CollectCenterUtils.dpToPixels(12);
            }
        } else if (TextUtils.equals("memorial", type)) {
            titleLp.topMargin = 0;
            titleLp.bottomToBottom = 0;
            // For memorial, contentView is repositioned, so its params must also be
            // ConstraintLayout.LayoutParams.
            ConstraintLayout.LayoutParams subTitleLp = (ConstraintLayout.LayoutParams) cardParams.contentView.getLayoutParams();
            if (isExpand) {
                fromLp.bottomToBottom = -1;
                fromLp.bottomToTop = ViewIds.personal_info_tv_from;
                fromLp.bottomMargin = 0;

                navigationLp.bottomToTop = ViewIds.personal_info_number;
                navigationLp.bottomToBottom = -1;
                navigationLp.bottomMargin = 0;

                // When expanded, contentView hangs 12dp below personal_info_tv_from and navigation
                // sits above personal_info_number.
                subTitleLp.topToBottom = ViewIds.personal_info_tv_from;
                subTitleLp.topMargin = CollectCenterUtils.dpToPixels(12);
            } else {
                // When collapsed, the from view sits above personal_info_number, and contentView
                // sits 4dp below personal_info_sub_title. The navigation params are left as they
                // were.
                fromLp.bottomToTop = ViewIds.personal_info_number;
                fromLp.bottomToBottom = -1;
                fromLp.bottomMargin = 0;

                subTitleLp.topToBottom = ViewIds.personal_info_sub_title;
                subTitleLp.topMargin = CollectCenterUtils.dpToPixels(4);
            }
        }
    }

    /**
     * The type is read from cardViews.title, not from a separate type field.
     */
    public static void dealViewShowOrGone(CardViews cardViews) {
        String type = cardViews.title;
        boolean isIdCard = TextUtils.equals("idcard", type);
        View primaryNumView = cardViews.primaryText;
        View secondaryNumView = cardViews.secondaryText;
        Group contentGroup = cardViews.contentGroup;
        if (isIdCard || TextUtils.equals("ticket", type)) {
            primaryNumView.setVisibility(View.GONE);
            secondaryNumView.setVisibility(View.GONE);
            contentGroup.setVisibility(View.GONE);
        } else if (TextUtils.equals("address", type)) {
            primaryNumView.setVisibility(View.VISIBLE);
            secondaryNumView.setVisibility(View.VISIBLE);
            CommonUtils.setRoundedOutline(primaryNumView, CollectCenterUtils.dpToPixels(16));
            CommonUtils.setRoundedOutline(secondaryNumView, CollectCenterUtils.dpToPixels(16));
            contentGroup.setVisibility(View.GONE);
        } else {
            // Every other type, memorial included, shows the content group and hides both number
            // views.
            contentGroup.setVisibility(View.VISIBLE);
            primaryNumView.setVisibility(View.GONE);
            secondaryNumView.setVisibility(View.GONE);
        }
    }
}
