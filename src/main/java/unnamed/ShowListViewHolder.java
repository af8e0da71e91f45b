/*
 * Binds one saved item to a card in a list or staggered grid, in normal mode or recycle-bin mode
 * (viewMode 1). bind resets the card, sets the type badge, click, long-click, drag and checkbox
 * listeners and the delete button, then starts up to three async loads (app name, bitmap by
 * package, thumbnail). Each load's observer is kept in a field so that a later bind or cancelTasks
 * can dispose it first. The other methods handle checkbox visibility, layout mode, search
 * highlighting, the device-source badge and the preview-merge scale animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Date;
import java.util.Locale;

/**
 * ViewHolder
 *
 */
public class ShowListViewHolder extends RecyclerView.ViewHolder implements ItemContentHolder {
    /**
     * 默认视图类型
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * 列表对象
     */
    public final DataPositionCallback itemCallback;
    /**
     * 布局类型
     */
    public LayoutMode layoutType;
    /**
     * 是否绑定
     */
    public boolean canBind = true;
    /**
     * delete按钮展示
     */
    public boolean showCasual = false;
    /** Whether the holder shows suggestion cards (set by CasualNoteViewHolder). */
    public boolean recommendItemsEnabled;
    /**
     * item宽度
     */
    public int itemWidth;
    /**
     * Checkbox for multi-select; it starts hidden and bind shows it only while the view model is
     * in delete mode.
     */
    public HwCheckBox checkBox;
    public HwImageView holderImage;
    public HwImageView appIconView;
    public HwTextView appNameView;
    public HwTextView deviceTitleView;
    /**
     * 设备类型集合图
     */
    public RelativeLayout deviceTypeLayout;
    /**
     * Remaining-days label for recycle-bin cards; it is hidden at construction and shown by
     * hideCheckBox only when viewMode is 1.
     */
    public HwTextView recycleTimeView;
    public final LinearLayout fromAppInfoLayout;
    public final HwImageView listItemTypeView;
    public final LinearLayout updateTimeLayout;
    public final View recycleBackground;
    public final View bottomView;
    /**
     * activity
     */
    public FragmentActivity activity;
    /**
     * 回收站界面取值为1 其他为0
     */
    public int viewMode;
    /**
     * Handles for the in-flight thumbnail, app-name and bitmap loads. Each is disposed and set to
     * null before a replacement starts, so work started for an earlier item bound to this recycled
     * holder is cancelled.
     */
    public CallbackObserver iconDisposable = null;
    public CallbackObserver titleDisposable = null;
    public CallbackObserver thumbDisposable = null;

    /**
     * 基础界面
     *
     * @param view 视图
     * @param itemListener 列表对象
     */
    public ShowListViewHolder(View view, DataPositionCallback itemListener) {
        // The two-argument form leaves viewMode at 0, so the card shows its update-time row and
        // never shows the recycle countdown.
        super(view);
        checkBox = view.findViewById(ViewIds.item_checkbox);
        if (checkBox != null) {
            // Hidden by default; bind decides visibility through showCheckBox or hideCheckBox.
            checkBox.setVisibility(View.GONE);
        }
        holderImage = view.findViewById(ViewIds.holder_image);
        updateTimeLayout = view.findViewById(ViewIds.update_time_layout);
        listItemTypeView = view.findViewById(ViewIds.list_item_type);
        bottomView = view.findViewById(ViewIds.bottom_view);
        appIconView = view.findViewById(ViewIds.app_icon_view);
        appNameView = view.findViewById(ViewIds.app_name_view);
        fromAppInfoLayout = view.findViewById(ViewIds.from_app_info_layout);
        recycleTimeView = view.findViewById(ViewIds.recycle_time_text);
        recycleBackground = view.findViewById(ViewIds.recycle_background);
        // The recycle label and background are always hidden here; hideCheckBox reveals them
        // later, and only in recycle-bin mode.
        if (recycleTimeView != null) {
            recycleTimeView.setVisibility(View.GONE);
        }
        if (recycleBackground != null) {
            recycleBackground.setVisibility(View.GONE);
        }
        itemCallback = itemListener;
    }

    /**
     * 独立视图
     *
     * @param view 视图
     * @param mode 模式
     * @param itemListener 列表对象
     */
    public ShowListViewHolder(View view, int mode, DataPositionCallback itemListener) {
        super(view);
        checkBox = view.findViewById(ViewIds.item_checkbox);
        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }
        holderImage = view.findViewById(ViewIds.holder_image);
        updateTimeLayout = view.findViewById(ViewIds.update_time_layout);
        listItemTypeView = view.findViewById(ViewIds.list_item_type);
        bottomView = view.findViewById(ViewIds.bottom_view);
        appIconView = view.findViewById(ViewIds.app_icon_view);
        appNameView = view.findViewById(ViewIds.app_name_view);
        fromAppInfoLayout = view.findViewById(ViewIds.from_app_info_layout);
        recycleTimeView = view.findViewById(ViewIds.recycle_time_text);
        recycleBackground = view.findViewById(ViewIds.recycle_background);
        if (recycleTimeView != null) {
            recycleTimeView.setVisibility(View.GONE);
        }
        if (recycleBackground != null) {
            recycleBackground.setVisibility(View.GONE);
        }
        viewMode = mode;
        // Recycle-bin cards replace the update-time row with the countdown label, so that row is
        // hidden once at construction.
        if (viewMode == 1) {
            updateTimeLayout.setVisibility(View.GONE);
        } else {
            if (recycleTimeView != null) {
                recycleTimeView.setVisibility(View.GONE);
            }
            if (recycleBackground != null) {
                recycleBackground.setVisibility(View.GONE);
            }
        }
        itemCallback = itemListener;
    }

    private void setContentDescription(UiItem cardData) {
        // Only images (2), videos (3) and screen recordings (8) get a description. Other types
        // keep whatever description the recycled view already had.
        switch (cardData.type) {
            case 2:
                itemView.setContentDescription(CollectCenterApplication.baseInstance.getResources()
                    .getString(StringRes.type_image));
                break;
            case 3:
                itemView.setContentDescription(CollectCenterApplication.baseInstance.getResources()
                    .getString(StringRes.type_video));
                break;
            case 8:
                itemView.setContentDescription(CollectCenterApplication.baseInstance.getResources()
                    .getString(StringRes.title_screen_recorder));
                break;
            default:
                break;
        }
    }

    @Override
    public final void setPreviewMerge(boolean onPreViewMerge) {
        StringFormatter.logBooleanValue("onPreViewMerge = ", "ShowListAdapter", onPreViewMerge);
        View layout = itemView.findViewById(ViewIds.item_bottom_layout);
        if (layout != null) {
            // Animates only from the opposite end state: to 0.95 when at 1, back to 1 when at
            // 0.95. Repeated calls with the same flag, or calls made while the scale is between
            // the two values, do nothing.
            if ((onPreViewMerge && layout.getScaleX() == 1f) || (!onPreViewMerge && layout.getScaleX()
                == 0.95f)) {
                float scaleValue = onPreViewMerge ? 0.95f : 1f;
                layout.animate()
                    .scaleX(scaleValue)
                    .scaleY(scaleValue)
                    .setDuration(250)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
            }
        }
    }

    /**
     * 赋值逻辑
     *
     * @param mData 数据类
     * @param item 卡片数据
     * @param item2 点击处理
     * @param onDragListener 拖拽监听
     */
    public void bind(ShowListViewModel mData, UiItem item, ItemClickHandler item2,
        View.OnDragListener onDragListener) {
        CollectPreferenceLogger.logWithBoolean("ShowListAdapter", new StringBuilder("bind isShowCasual "), showCasual);
        // 重置应用图标和名称
        appIconView.setImageBitmap(null);
        // Cleared first so a recycled card never shows the previous item's icon or name while the
        // new loads run.
        appNameView.setText("");

        // 设置关联的数据对象
        itemView.setTag(item);

        // Header rows (101, 102) stop here. They keep the tag and cleared app info but get no
        // listeners, checkbox or async loads.
        if (item.type == 101 || item.type == 102) { // 处理头部视图
            Logger5.info("ShowListAdapter", "HeadView And  HeadViewResultLine");
            return;
        }
        setContentDescription(item);

        // 设置类型标识
        HwImageView item3 = this.listItemTypeView;
        int screenrecord = item.type;
        if (item3 != null) {
            // -1 means no badge. Types outside the switch end with a hidden badge view, except in
            // recycle mode, which hides it anyway.
            int img = -1;
            switch (screenrecord) {
                case 2:
                    img = DrawableResourceIds.list_item_type_image;
                    break;
                case 3:
                case 8:
                    img = DrawableResourceIds.list_item_type_video;
                    break;
                case 5:
                case 6:
                case 10:
                case 13:
                case 14:
                case 16:
                case 17:
                    img = DrawableResourceIds.list_item_type_note;
                    break;
                case 9:
                    img = DrawableResourceIds.list_item_type_global_comments;
                    break;
                case 12:
                    img = DrawableResourceIds.list_item_type_web_url;
                    break;
                default:
                    break;
            }
            if (img != -1) {
                item3.setBackground(this.listItemTypeView.getContext().getDrawable(img));
            }
            // 回收站不显示
            if (this.viewMode == 1) {
                item3.setVisibility(View.GONE);
            } else {
                item3.setVisibility(img != -1 ? View.VISIBLE : View.GONE);
            }
        }
        // 取消标题异步任务
        if (titleDisposable != null && !titleDisposable.isDisposed()) {
            // Disposed before a new name load may start, so a late name for the previous item
            // cannot land on this card.
            DisposableUtils.dispose(titleDisposable);
            titleDisposable = null;
        }
        if (viewMode == 1) {
            long date = item.updateTime;
            long currentTime = new Date().getTime();
            // 缺省时间30 单位天
            int recoverDefaultTime = 30;
            // Whole days since updateTime, using long division, taken from a 30-day window.
            // Example: 3.5 days ago gives 30 - 3 = 27. A time 2 days in the future gives 30 - (-2)
            // = 32, which is clamped to 30. Anything older than 30 days clamps to 0.
            int remainRecoverTime = (int) (recoverDefaultTime - ((currentTime - date) / (24 * 60 * 60
                * 1000)));
            recoverDefaultTime = remainRecoverTime > 30 ? 30 : Math.max(remainRecoverTime, 0);

            // The clamped day count is passed both as the plural quantity and as the format
            // argument.
            recycleTimeView.setText(recycleTimeView.getContext()
                .getResources()
                .getQuantityString(StringResIds.recycle_lost_day, recoverDefaultTime,
                    recoverDefaultTime));
        }
        // Without extraText, the app name is loaded asynchronously and the result goes to
        // ResultCallback with code 3. Otherwise the text is shown at once and no load starts.
        if (TextUtils.isEmpty(item.extraText)) {
            Observable obs = item.getFromAppName();
            CallbackObserver titleObserver = new CallbackObserver(new ResultCallback(this, item, 3),
                FieldElement.ERROR_HANDLER, FieldElement.emptyAction);
            obs.subscribe(titleObserver);
            this.titleDisposable = titleObserver;
        } else {
            appNameView.setVisibility(View.VISIBLE);
            appNameView.setText(item.extraText);
        }

        // 设置卡片的点击、长按事件
        itemView.setOnClickListener(new TypedClickListener(this, mData, item2, 7));
        itemView.setOnLongClickListener(new InfoLinkLongClickListener(3));
        if (onDragListener != null) {
            itemView.setOnDragListener(onDragListener);
        }
        // 多选
        if (showCasual) {
            // Only holders that implement DimmableHolder can be dimmed. The dim state follows the
            // view model's delete mode, and only when showCasual is set.
            if (this instanceof DimmableHolder) {
                DimmableHolder selectMaskSupport = (DimmableHolder) this;
                boolean multiMode = mData.inDeleteMode;
                selectMaskSupport.setDimmed(multiMode);
            } else {
                Logger5.debug("ShowListAdapter", "this is not SelectMaskSupport");
            }
        } else {
            Logger5.debug("ShowListAdapter", "isShowCasual = false");
        }
        // 设置多选框
        if (mData.inDeleteMode) {
            showCheckBox();
        } else {
            hideCheckBox();
        }

        // Hidden on every bind so a recycled card does not keep a delete button from an earlier
        // item.
        HwImageView deleteBtnView = itemView.findViewById(ViewIds.delete_btn);
        if (deleteBtnView != null) {
            deleteBtnView.setVisibility(View.GONE);
        }

        // 设置删除按钮
        if (showCasual) {
            // Shown only for items with an empty deviceUdid. Any other case falls to the log
            // branch.
            if (deleteBtnView != null && TextUtils.isEmpty(item.deviceUdid)) {
                deleteBtnView.setVisibility(View.VISIBLE);
                deleteBtnView.setOnClickListener(new ActionClickListener3(24, this, item));
            } else {
                Logger5.debug("ShowListAdapter", "delete_btn view not found in layout");
            }
        }
        // The listener is removed before setChecked so restoring the saved selection state does
        // not fire the selection callback. It is attached again afterwards.
        checkBox.setOnCheckedChangeListener(null);
        // Checked state comes from whether the item's uuid is in the view model's selected keys,
        // so selection survives recycling.
        checkBox.setChecked(mData.selectedKeys.contains(item.uuid), false);
        checkBox.setClickable(true);
        // 增加勾选事件的监听
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, item2));

        if (thumbDisposable != null && !thumbDisposable.isDisposed()) {
            DisposableUtils.dispose(thumbDisposable);
            thumbDisposable = null;
        }
        String packageName = item.getPackageName();
        // fromPackage wins when it is non-empty. Otherwise the item's own package name is used to
        // load the bitmap.
        String pkg = !TextUtils.isEmpty(item.fromPackage) ? item.fromPackage : packageName;
        Observable obsPackage = LogicUtils.instance.loadBitmapAsync(pkg, item.uuid);
        // The bitmap stream is mapped through ResultCallback code 0 and then observed with code 1.
        // The observer is stored so the next bind or cancelTasks can dispose it.
        Observable syncBlock = RxUtils.onAssembly(new MapFunction(obsPackage,
            new ResultCallback(this, 0), 1));
        CallbackObserver thumbObserver = new CallbackObserver(new ResultCallback(this, 1),
            FieldElement.ERROR_HANDLER, FieldElement.emptyAction);
        syncBlock.subscribe(thumbObserver);
        this.thumbDisposable = thumbObserver;

        // 调整图像大小
        if (item.type == 3 || item.type == 8 || item.type == 9 || item.type == 2) {
            // Only in the staggered grid do media cards (2, 3, 8, 9) get a fixed image height. The
            // available width is itemWidth minus twice the 16dp and twice the 6dp dimensions.
            if (isStaggered()) {
                ViewGroup.LayoutParams lp = holderImage.getLayoutParams();
                Context context = CollectCenterApplication.baseInstance;
                int expectWidth = this.itemWidth
                    - context.getResources().getDimensionPixelSize(DimenIds.custom_dp_16) * 2
                    - context.getResources().getDimensionPixelSize(DimenIds.custom_dp_6) * 2;

                double aspectRatio = item.ratio;
                // The item ratio snaps to the nearest band: at least 1.55 gives 16:9, at least
                // 1.15 gives 4:3, at least 0.85 gives 1:1, at least 0.66 gives 3:4, and anything
                // else gives 9:16. Example: ratio 1.2 becomes 4/3, so a 400px width yields a
                // height of 300px.
                float ratio = aspectRatio >= 1.55 ? (16f / 9f)
                    : (aspectRatio >= 1.15 ? (4f / 3f)
                        : (aspectRatio >= 0.85 ? 1f
                            : aspectRatio >= 0.66 ? (3f / 4f) : (9f / 16)));
                lp.height = (int) (expectWidth / ratio);
                holderImage.setLayoutParams(lp);
            }
        }
        LogUtils.logInfoInt(item.type, "bind item.mType: ", "ShowListAdapter");
        // 设置 itemView 的高度为 WRAP_CONTENT
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        if (itemLayoutParams != null) {
            // The height is reset to WRAP_CONTENT on each bind so a recycled card does not keep
            // the previous item's height. The width is itemWidth in the grid and fills the parent
            // in the list.
            itemLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isStaggered()) {
                itemLayoutParams.width = itemWidth;
            } else {
                itemLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemView.setLayoutParams(itemLayoutParams);
        }

        if (item.type == 2) {
            if (!TextUtils.isEmpty(item.path)) {
                if (!item.hasThumbnail) {
                    holderImage.setVisibility(View.VISIBLE);
                    // An image with a path but no thumbnail is loaded straight from its path. The
                    // Glide signature combines path and updateTime, so the cached image is
                    // replaced once updateTime changes.
                    Glide.with(holderImage)
                        .load(item.path)
                        .signature(new VersionedCacheKey(item.path, item.updateTime))
                        .into(holderImage);
                    // This return skips the thumbnail load below, because Glide already fills
                    // holderImage.
                    return;
                }
            }
        }

        // These types stop before the thumbnail load, so only the remaining types get one.
        if (item.type == 7 || item.type == 12 || item.type == 16 || item.type == 17 || item.type == 18) {
            return;
        }

        if (iconDisposable != null && !iconDisposable.isDisposed()) {
            DisposableUtils.dispose(iconDisposable);
            iconDisposable = null;
        }
        Observable iconSource = UiUtils.loadThumbnailObservable(item);
        iconSource = RxUtils.onAssembly(new MapFunction(iconSource,
            new ResultCallback(this, 2), 1));
        // Unlike the other loads, this observer has its own error callback (code 5) next to the
        // success callback (code 4), both tied to the item.
        CallbackObserver iconObserver = new CallbackObserver(new ResultCallback(this, item, 4),
            new ResultCallback(this, item, 5), FieldElement.emptyAction);
        iconSource.subscribe(iconObserver);
        this.iconDisposable = iconObserver;
    }

    /**
     * 展示checkbox
     */
    public final void showCheckBox() {
        checkBox.setVisibility(View.VISIBLE);
        // In recycle-bin mode the checkbox and the countdown label take turns: the label and its
        // background are hidden while selecting.
        if (viewMode == 1) {
            recycleTimeView.setVisibility(View.GONE);
            if (recycleBackground != null) {
                recycleBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * hide checkbox
     */
    public final void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
        // Leaving selection in recycle-bin mode brings back the countdown label and its
        // background.
        if (viewMode == 1) {
            recycleTimeView.setVisibility(View.VISIBLE);
            if (recycleBackground != null) {
                recycleBackground.setVisibility(View.VISIBLE);
            }
        }
    }

    public final boolean isStaggered() {
        // Logs on every call, and bind and setLayoutType call this several times per card.
        Logger5.info("ShowListAdapter", "isListType = " + layoutType);
        return layoutType == LayoutMode.STAGGERED;
    }

    /**
     * 支持高亮展示
     */
    public void initSearch(UiItem item) {
        // 标题
        HwTextView titleTextView = null;
        HwTextView title2TextView = null;
        // Picks the text views to highlight by type. Types 6, 13 and 14 use the content text,
        // types 1, 4, 11 and 7 use the name view, and types 5, 12, 10 and 16 use both content and
        // title. Any other type has no target and nothing changes.
        if (item.type == 6 || item.type == 13 || item.type == 14) {
            titleTextView = (HwTextView) itemView.findViewById(ViewIds.content_text_view);
        } else if (item.type == 1 || item.type == 4 || item.type == 11 || item.type == 7) {
            titleTextView = (HwTextView) itemView.findViewById(ViewIds.holder_name);
        } else if (item.type == 5 || item.type == 12 || item.type == 10 || item.type == 16) {
            titleTextView = (HwTextView) itemView.findViewById(ViewIds.content_text_view);
            title2TextView = (HwTextView) itemView.findViewById(ViewIds.title_text_view);
        }

        if (titleTextView != null) {
            // The primary view is highlighted against the text it already shows, so this must run
            // after that text has been bound.
            highlightText(item.remark, titleTextView, titleTextView.getText().toString(), item.type, false);
        }

        if (title2TextView != null) {
            String remark = item.remark;
            String title2 = item.name;
            // The title is rebuilt from item.name with keepOriginal set, so link (12) and
            // paste-code (5) cards get their leading icon here.
            highlightText(remark, title2TextView, title2, item.type, true);
        }

        // Cards with a thumbnail hide the primary text view, even though it was just highlighted.
        if (item.hasThumbnail && titleTextView != null) {
            titleTextView.setVisibility(View.GONE);
        }
    }

    public final void highlightText(String key, HwTextView textViewValue, String content, int cardType,
        boolean keepOriginal) {
        // 视图、关键字、正文
        String keyWord = key == null ? "" : key;
        SpannableString spannableString = new SpannableString(content);
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyWord)) {
            // 寻找关键字的位置
            int index = content.toLowerCase(Locale.ENGLISH)
                .indexOf(keyWord.toLowerCase(Locale.ENGLISH));
            if (index > -1) {
                // 获取系统颜色
                int color = itemView.getContext().getColor(33882525);
                spannableString.setSpan(new ForegroundColorSpan(color), index,
                    index + keyWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // For link and paste-code titles a two-character prefix goes before the highlighted text:
        // an icon span on the first character and a fixed-width gap on the second.
        if (keepOriginal && (cardType == 12 || cardType == 5)) { // 链接笔记 粘贴码笔记添加图片
            SpannableStringBuilder spanBuild = new SpannableStringBuilder();
            SpannableString spanString = new SpannableString("  ");
            Context response = CollectCenterApplication.baseInstance;
            int dimensionSize = response.getResources().getDimensionPixelSize(DimenIds.custom_dp_16);
            Drawable drawable;
            int dpSize;
            // 链接类型
            if (cardType == 12) {
                drawable = response.getResources()
                    .getDrawable(DrawableResourceIds.connection_icon_tertiary, null);
                // Link icons are 16dp square and paste-code icons 14dp. The bounds must be set
                // before the ImageSpan can draw them.
                dpSize = dimensionSize;
            } else { // 粘贴码
                drawable = response.getResources()
                    .getDrawable(DrawableResourceIds.discover_icon_tertiary, null);
                dpSize = response.getResources().getDimensionPixelSize(DimenIds.custom_dp_14);
            }
            drawable.setBounds(0, 0, dpSize, dpSize);
            spanString.setSpan(new ImageSpanAligner(drawable, 1, 2), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int horizontalSmall = response.getResources()
                .getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_small);
            // 添加内容替换
            spanString.setSpan(new FixedWidthSpan(horizontalSmall), 1, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuild.append(spanString);
            spanBuild.append(spannableString);
            textViewValue.setText(spanBuild);
        } else {
            textViewValue.setText(spannableString);
        }
        // Made visible on every path, so a view hidden by an earlier binding appears again after
        // highlighting.
        textViewValue.setVisibility(View.VISIBLE);
    }

    /**
     * cancelTasks
     */
    public void cancelTasks() {
        // Disposes the same three loads bind starts, with the same null-and-disposed check, and
        // clears each field so a later bind starts fresh.
        if (thumbDisposable != null && !thumbDisposable.isDisposed()) {
            DisposableUtils.dispose(thumbDisposable);
            thumbDisposable = null;
        }

        // 取消图标异步任务
        if (iconDisposable != null && !iconDisposable.isDisposed()) {
            DisposableUtils.dispose(iconDisposable);
            iconDisposable = null;
        }

        // 取消标题异步任务
        if (titleDisposable != null && !titleDisposable.isDisposed()) {
            DisposableUtils.dispose(titleDisposable);
            titleDisposable = null;
        }
    }

    @Override
    public void setContent(WorkSpaceItemEntity entity) {

    }

    /**
     * 设置布局类型
     *
     * @param staggered layout type
     */
    public void setLayoutType(LayoutMode staggered) {
        this.layoutType = staggered;
        // The grid layout removes the source row's background and padding and keeps 40dp at the
        // end of the app name. The list layout resets only the name padding.
        if (isStaggered()) {
            fromAppInfoLayout.setBackground(null);
            fromAppInfoLayout.setPadding(0, 0, 0, 0);
            appNameView.setPadding(0, 0, DimenUtils.dpToPixels(40), 0);
        } else {
            appNameView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 显示设备来源
     */
    public void updateDeviceIcon(UiItem itemData) {
        // The title and badge container are looked up only for type 13. The margin code below
        // reads them only when the type is 13, so for other types they may stay null.
        if (itemData.type == 13) {
            deviceTitleView = itemView.findViewById(ViewIds.list_item_title_text_view);
            deviceTypeLayout = itemView.findViewById(ViewIds.item_device_type);
        }
        int deviceType = itemData.type;
        HwImageView imageView = itemView.findViewById(ViewIds.item_device_type_image);
        View linearLayout = itemView.findViewById(ViewIds.item_device_type);
        // 设置图标的
        if (TextUtils.isEmpty(itemData.deviceType) || TextUtils.equals(itemData.deviceType, "-1")
            || TextUtils.equals(itemData.deviceType, "3")) {
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }
        Drawable drawable = null;
        // "0", "1", "2", "4" and "5" map to icons. Any other code leaves drawable null and takes
        // the hide branch below.
        switch (itemData.deviceType) {
            case "0": // 电脑
                drawable = CollectCenterApplication.baseInstance.getDrawable(
                    DrawableResourceIds.icon_pc);
                break;
            case "1": // 手机
                drawable = CollectCenterApplication.baseInstance.getDrawable(
                    DrawableResourceIds.icon_phone);
                break;
            case "2": // 平板
                drawable = CollectCenterApplication.baseInstance.getDrawable(
                    DrawableResourceIds.icon_pad);
                break;
            case "4": // 折叠屏
                drawable = CollectCenterApplication.baseInstance.getDrawable(
                    DrawableResourceIds.icon_foldable_screen);
                break;
            case "5": // 内折
                drawable = CollectCenterApplication.baseInstance.getDrawable(
                    DrawableResourceIds.inward_fold_screen);
                break;
            default:
                break;
        }
        if (imageView != null && linearLayout != null && drawable != null) {
            imageView.setImageDrawable(drawable);
            linearLayout.setVisibility(View.VISIBLE);
            // 列表条目调整位置布局
            if (deviceType == 13 && deviceTitleView.getLayoutParams() != null
                && deviceTypeLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                LinearLayout.LayoutParams lParams =
                    (LinearLayout.LayoutParams) deviceTitleView.getLayoutParams();
                lParams.rightMargin = DimenUtils.floatDpToPixels(activity, 32f);
                deviceTitleView.setLayoutParams(lParams);
                FrameLayout.LayoutParams fParams =
                    (FrameLayout.LayoutParams) deviceTypeLayout.getLayoutParams();
                fParams.topMargin = DimenUtils.floatDpToPixels(activity, 14f);
                fParams.setMarginEnd(DimenUtils.floatDpToPixels(activity, 16f));
                deviceTypeLayout.setLayoutParams(fParams);
            }
        } else {
            if (imageView != null && linearLayout != null) {
                imageView.setImageDrawable(null);
                linearLayout.setVisibility(View.GONE);
                // 列表条目调整位置布局
                if (deviceType == 13 && deviceTitleView.getLayoutParams() != null
                    && deviceTypeLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    LinearLayout.LayoutParams lParams =
                        (LinearLayout.LayoutParams) deviceTitleView.getLayoutParams();
                    // With no badge, the type 13 margins go back to 0 on the title, 0 on top and
                    // 8dp at the end, undoing the layout above on a recycled card.
                    lParams.rightMargin = DimenUtils.floatDpToPixels(activity, 0f);
                    deviceTitleView.setLayoutParams(lParams);
                    FrameLayout.LayoutParams fParams =
                        (FrameLayout.LayoutParams) deviceTypeLayout.getLayoutParams();
                    fParams.topMargin = DimenUtils.floatDpToPixels(activity, 0f);
                    fParams.setMarginEnd(DimenUtils.floatDpToPixels(activity, 8f));
                    deviceTypeLayout.setLayoutParams(fParams);
                }
            }
        }
    }

    /**
     * 展示文件夹内容数量
     */
    public void updateFolderCount(UiItem item) {
        // Only SubjectViewHolder cards show a child count. For any other holder this does nothing.
        if (this instanceof SubjectViewHolder) {
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) this;
            subjectViewHolder.updateChildItem(item);
        }
    }

    /**
     * 支持高亮展示
     */
    public void updateHighLight(UiItem item) {
        // Image, video and screen-recording cards have no text to highlight, so the search is
        // skipped.
        if (item.type == 2 || item.type == 3 || item.type == 8) { // 图片和视频不支持高亮展示
            return;
        }
        initSearch(item);
    }
}
