/*
 * Shows a row of user cards built from an adapter's items, laid out either on one row or, when
 * expanded, wrapped over several rows. populateViews inflates one card per item and runs again
 * when the adapter is set, when its data observer fires, and on configuration changes. onMeasure
 * records each child's row width limit in childWidthLimits, and onLayout reads that map, so only
 * measured children are shown. The first row holds back expendViewWidth pixels only when expanded.
 */
package com.hihonor.collectcenter.business.personalinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import unnamed.AdapterHelper;
import unnamed.AvatarLoadListener;
import unnamed.ColorRes;
import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.PersonalInfoHolder;
import unnamed.StringIds;
import unnamed.StyleableIds;
import unnamed.UserItemClickListener;
import unnamed.UserItemLongClickListener;
import unnamed.ViewIds;

public class UserFilterFlowView extends ViewGroup {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Vertical gap in pixels added between wrapped rows; 0 when the attribute is unset.
     */
    public int lineSpacing;

    /**
     * Number of rows found by the last measure pass; it stays -1 only when the one-argument
     * constructor was used and nothing has reset it.
     */
    public int lineCount = -1;

    /**
     * Horizontal gap in pixels after each child on a row.
     */
    public int elementSpacing;

    public AdapterHelper adapter;

    /**
     * Maps a child index to the width limit used when that child was measured. It is rebuilt on
     * every measure pass, and onLayout keeps any child without an entry hidden.
     */
    public final HashMap<Integer, Integer> childWidthLimits = new HashMap<>();

    /**
     * 是否展开:展开时子布局按行换行排列,否则单行排列
     */
    public boolean expanded;

    /**
     * 首行预留的宽度
     */
    public int expendViewWidth;

    /**
     * No attributes are read here, so both spacings and the reserved width stay 0 and lineCount
     * stays -1.
     */
    public UserFilterFlowView(Context context) {
        super(context);
    }

    public UserFilterFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFilterFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any missing attribute falls back to 0 pixels, and the TypedArray is released when the
        // try block ends.
        try (TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableFlowView)) {
            elementSpacing =
                    a.getDimensionPixelSize(StyleableIds.ExpandableFlowView_element_spacing, 0);
            lineSpacing = a.getDimensionPixelSize(StyleableIds.ExpandableFlowView_line_spacing, 0);
            expendViewWidth =
                    a.getDimensionPixelSize(StyleableIds.ExpandableFlowView_expend_view_width, 0);
            this.lineCount = 1;
        }
    }

    /**
     * A null adapter is ignored and the current one, if any, is kept. The observer resets the row
     * count and rebuilds every card whenever the adapter reports a data change.
     */
    public void setAdapter(AdapterHelper adapter) {
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        this.adapter.setDataSetObserver(
                () -> {
                    lineCount = 1;
                    populateViews();
                });
        this.lineCount = 1;
        populateViews();
    }

    public final void populateViews() {
        // Each call starts from no children, so cards are never added twice, and a missing adapter
        // leaves the view empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        List<?> items = adapter.items;
        int itemCount = items == null || items.isEmpty() ? 0 : adapter.items.size();
        // With no items the whole view is hidden instead of taking up empty space.
        if (itemCount == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        for (int i = 0; i < itemCount; i++) {
            Optional<View> itemView;
            if (i < adapter.items.size()) {
                PersonalInfoHolder item = (PersonalInfoHolder) adapter.items.get(i);
                Context context = adapter.context;
                View view = View.inflate(context, LayoutIds.item_personal_info_user_filter, null);
                PersonalInfoHolder holder = new PersonalInfoHolder();
                holder.container = (HwCardView) view.findViewById(ViewIds.user_item_container);
                holder.avatar = (HwImageView) view.findViewById(ViewIds.user_avatar);
                holder.defaultAvatar = (HwTextView) view.findViewById(ViewIds.user_default_avatar);
                holder.userName = (HwTextView) view.findViewById(ViewIds.htv_user_name);
                HwCardView containerView = (HwCardView) holder.container;
                TextView userNameView = (HwTextView) holder.userName;
                HwTextView defaultAvatarView = (HwTextView) holder.defaultAvatar;
                HwImageView avatarView = (HwImageView) holder.avatar;
                // The add entry gets a fixed background, label, text colour and plus icon, and
                // shows the image avatar instead of the text one.
                if (item.isAddItem) {
                    containerView.setBackground(
                            ContextCompat.getDrawable(context, DrawableResourceIds.personal_info_bg_add_user_info));
                    userNameView.setText(StringIds.personal_info_add_user);
                    userNameView.setTextColor(context.getColor(ColorRes.txt_address_color));
                    avatarView.setImageDrawable(
                            ContextCompat.getDrawable(context, DrawableResourceIds.icon_svg_public_add));
                    avatarView.setVisibility(View.VISIBLE);
                    defaultAvatarView.setVisibility(View.GONE);
                } else {
                    containerView.setBackground(
                            ContextCompat.getDrawable(
                                    context, DrawableResourceIds.personal_info_bg_user_filter_item_rounded));
                    // Glide first scales the picture to fit inside the view and then crops it to a
                    // circle. The listener receives this card's holder.
                    if (item.entity.avatar != null) {
                        RequestBuilder<Drawable> request = Glide.with(context).load(item.entity.avatar);
                        request.transform(
                                        new CenterInside(), new CircleCrop())
                                .listener(new AvatarLoadListener(holder, 1))
                                .into(avatarView);
                    } else {
                        // With no avatar source, the text avatar takes the image's place.
                        avatarView.setVisibility(View.GONE);
                        defaultAvatarView.setVisibility(View.VISIBLE);
                    }
                    // The label is chosen in this order: a fixed label for the user's own entry,
                    // then a non-empty relation, then a non-empty name, then a fixed fallback
                    // label. For example, a null relation with the name "abc" gives "abc".
                    String displayName;
                    if (item.isSelf) {
                        displayName = "\u6211";
                    } else {
                        String relation = item.entity.relation;
                        if (relation != null && !relation.isEmpty()) {
                            displayName = item.entity.relation;
                        } else {
                            String name = item.entity.name;
                            if (name != null && !name.isEmpty()) {
                                displayName = item.entity.name;
                            } else {
                                displayName = "\u7528\u6237";
                            }
                        }
                    }
                    userNameView.setText(displayName);
                    // 默认头像显示名称的最后一个字符
                    String lastChar =
                            TextUtils.substring(displayName, displayName.length() - 1, displayName.length());
                    // The range is [length-1, length), so the label "abc" puts "c" in the text
                    // avatar.
                    defaultAvatarView.setText(lastChar);
                    // The text avatar is hidden when the label yields no character.
                    if (lastChar.isEmpty()) {
                        defaultAvatarView.setVisibility(View.GONE);
                    }
                    // adapter.view remembers the last selected card, and that card is deselected
                    // when a different one is marked, so only one stays selected.
                    if (item.selected) {
                        view.setSelected(true);
                        View selectedView = adapter.view;
                        if (selectedView != null && selectedView != view) {
                            selectedView.setSelected(false);
                        }
                        adapter.view = view;
                    }
                }
                // Both listeners capture the index and item from this rebuild.
                view.setOnClickListener(new UserItemClickListener(adapter, i, item));
                view.setOnLongClickListener(new UserItemLongClickListener(adapter, i, item));
                itemView = Optional.of(view);
            } else {
                itemView = Optional.empty();
            }
            itemView.ifPresent(this::addView);
        }
        // The new cards only get limits in childWidthLimits, and so become visible, after the
        // measure pass this triggers.
        this.requestLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds every card so colours, drawables and texts are fetched again for the new
        // configuration.
        this.populateViews();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Limits from the previous pass are dropped so that indexes of removed children cannot
        // reach onLayout.
        if (!childWidthLimits.isEmpty()) {
            childWidthLimits.clear();
        }
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // When collapsed, the width grows by the reserved amount, which the first-row rule below
        // subtracts again. Example: width 1000 and reserved 200 give a first-row limit of 800 when
        // expanded and 1000 when collapsed; later expanded rows get 1000.
        size = expanded ? size : size + expendViewWidth;
        int cursor = getPaddingTop() + getPaddingBottom();
        int height = cursor;
        int childCount = getChildCount();
        lineCount = 1;
        int lineWidth = getPaddingStart() + getPaddingEnd();
        int count = 0;
        int getTotalInitWidth = 0;
        int maxWidth = size;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView == null) {
                continue;
            }
            // The limit is taken before the wrap test, so a child that starts a new row records
            // the limit of the row before it.
            maxWidth = (lineCount == 1) ? size - expendViewWidth : size;
            childWidthLimits.put(i, maxWidth);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // height never changes, so this branch runs only for the first measured child. cursor
            // becomes the vertical padding plus that child's height, and count keeps this one-row
            // height for the collapsed case.
            if (height == cursor) {
                cursor += childView.getMeasuredHeight();
                count += cursor;
            }
            int childViewWidth = childView.getMeasuredWidth();
            if (!expanded) {
                getTotalInitWidth += childViewWidth + elementSpacing;
            }
            // A child that would pass the limit starts a new row, and the height grows by this
            // child's height plus lineSpacing.
            if (lineWidth + childViewWidth > maxWidth) {
                lineCount++;
                cursor += lineSpacing + childView.getMeasuredHeight();
                lineWidth = getPaddingStart() + getPaddingEnd();
            }
            lineWidth += childView.getMeasuredWidth() + elementSpacing;
        }
        // When expanded, the size is the last limit by the stacked rows' height. When collapsed,
        // it is each child's width plus spacing, plus two extra spacings, by one row: three
        // 100-pixel children with spacing 10 give 3 × 110 + 20 = 350.
        if (expanded) {
            setMeasuredDimension(maxWidth, cursor);
        } else {
            setMeasuredDimension(getTotalInitWidth + 2 * elementSpacing, count);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Every child is hidden first, and only children with a recorded limit are shown again
        // below.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                childView.setVisibility(View.GONE);
            }
        }
        int eachLineStartLeft = getPaddingStart();
        int eachLineStartTop = getPaddingTop();
        // Holds the end padding, which is added to the left edge when testing whether a child
        // fits.
        int cursor = getPaddingEnd();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView == null) {
                continue;
            }
            Integer mByte = childWidthLimits.get(i);
            if (mByte == null) {
                continue;
            }
            int maxWidth = mByte;
            int childWidth = childView.getMeasuredWidth();
            // Wrapping happens only when expanded; when collapsed, children run along one row at
            // the top padding. Example: with no padding, limit 800, spacing 10 and 300-pixel
            // children, the first two sit at 0 and 310, and the third would end at 920 > 800, so
            // it moves to left 0 on the next row, matching the measure pass.
            if (expanded && eachLineStartLeft + cursor + childWidth > maxWidth) {
                eachLineStartLeft = getPaddingStart();
                // The row step uses this child's height plus lineSpacing, as onMeasure does.
                eachLineStartTop += lineSpacing + childView.getMeasuredHeight();
            }
            childView.setVisibility(View.VISIBLE);
            childView.layout(
                    eachLineStartLeft,
                    eachLineStartTop,
                    eachLineStartLeft + childView.getMeasuredWidth(),
                    eachLineStartTop + childView.getMeasuredHeight());
            eachLineStartLeft += elementSpacing + childView.getMeasuredWidth();
        }
    }
}
