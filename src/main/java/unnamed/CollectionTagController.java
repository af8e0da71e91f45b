/*
 * Builds the tag area of a collected item inside a wrapping Flexbox row: an add-collection button,
 * then the names of the item sets linked to the item, then an expand/collapse toggle when there
 * are more than three. refreshTags queries the sets by collectionId and passes the entities and
 * their names to addTagViews; rebuildTags redraws from lists the caller supplies. The expanded
 * flag decides whether three or all tags are shown and which arrow the toggle shows. Clicking a
 * tag opens the set's detail screen through onTagClicked and jumpToCollectionDetail.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.hihonor.android.widget.ImageView;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.uikit.hniconpubliccommon.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 管理标签显示和交互逻辑
 * 负责初始化、刷新、展开/收起标签，以及处理标签点击跳转
 */
public final class CollectionTagController {

    // 当前收录内容的唯一标识，用于查询其关联的标签
    public final String collectionId;

    // 承载标签视图的根布局，由外部传入
    public final FlexboxLayout tagLayout;

    // 用于加载标签相关布局的 LayoutInflater
    public final LayoutInflater inflater;

    // 宿主 Fragment，用于页面跳转等操作
    public final androidx.fragment.app.Fragment fragment;

    // 标签是否已展开
    public boolean expanded = false;

    // 展开/收起切换按钮对应的视图
    public View toggleView;

    // 切换按钮的图标视图
    public ImageView toggleIcon;

    /**
     * 构造函数：初始化标签控制器并刷新标签内容
     *
     * @param fragment     所属 Fragment
     * @param tagLayout    标签的外层布局
     * @param collectionId 收录内容的唯一 ID
     */
    public CollectionTagController(androidx.fragment.app.Fragment fragment, FlexboxLayout tagLayout, String collectionId) {
        this.tagLayout = tagLayout;
        this.inflater = fragment.getLayoutInflater();
        this.collectionId = collectionId;
        this.fragment = fragment;
        // Called last because refreshTags reads tagLayout, inflater and collectionId, which must
        // already be assigned.
        refreshTags();
    }

    /**
     * 刷新标签内容，仅在当前支持 SmartSet 功能时生效
     * 包括清空旧视图、重新插入“添加收录”按钮、加载标签列表
     */
    public final void refreshTags() {
        boolean isSupportSmartSet = CollectionContract.isSupportSmartSet();
        // When smart sets are unsupported, the whole area is hidden and no query is made.
        if (!isSupportSmartSet) {
            tagLayout.setVisibility(View.GONE);
            return;
        }

        tagLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated refreshes from stacking duplicate buttons and tags.
        tagLayout.removeAllViews();

        // 标签容器设置为横向自动换行布局
        tagLayout.setFlexDirection(FlexDirection.ROW);
        tagLayout.setAlignItems(AlignItems.CENTER);
        tagLayout.setJustifyContent(JustifyContent.FLEX_START);
        tagLayout.setFlexWrap(FlexWrap.WRAP);

        // 添加“添加收录”按钮
        View addButton = inflater.inflate(LayoutIds.preview_item_tag_icon, tagLayout, false);
        HwTextView addText = addButton.findViewById(ViewIds.preview_add_collect_tag_text);
        addText.setText(StringResources2.add_collection);

        // The add button gets Flexbox order 0, tags get order 1 and the toggle gets order 2, so
        // the button stays first whatever the insertion order.
        applyAddButtonParams(addButton);          // 设置边距等布局参数
        addButton.setOnClickListener(new TagClickListener(this, 0)); // 设置点击事件
        tagLayout.addView(addButton);

        Scheduler sharedInstance = Schedulers.DEFAULT;

        // 查询当前收录关联的所有集合标签
        ArrayList<ItemSetEntity> itemSetEntities =
                CollectManager2.instance.getItemSetsByItemUuid(collectionId);

        // Names are mapped from the same entity list, so both lists passed on have equal length
        // here.
        if (!itemSetEntities.isEmpty()) {
            // 提取所有标签名称
            List<String> collectionTagList = itemSetEntities.stream()
                    .map(entity -> entity.name)
                    .collect(Collectors.toList());

            // 添加标签
            addTagViews(itemSetEntities, collectionTagList);

            // 如果标签总数超过 3 个，添加展开/收起切换按钮
            if (collectionTagList.size() > 3) {
                // With four or more tags the toggle is appended after them; with three or fewer,
                // every tag fits the collapsed view and no toggle is added.
                addToggleButton();
            }
        } else {
            DebugLog.info("TagController", " collectionTagList is null ");
        }
    }

    /**
     * 添加实际标签视图（前 N 个或全部，根据 expanded 状态决定）
     *
     * @param collectionTagEntityList 标签对应的实体
     * @param collectionTagList       标签名称列表
     */
    public final void addTagViews(ArrayList<ItemSetEntity> collectionTagEntityList, List<String> collectionTagList) {
        try {
            // Collapsed shows min(3, size), so 5 names give 3 and 2 names give 2; expanded shows
            // all 5.
            int tagCount = expanded ? collectionTagList.size() : Math.min(3, collectionTagList.size());
            for (int i = 0; i < tagCount; i++) {
                HwTextView textView = (HwTextView) inflater.inflate(LayoutIds.preview_item_tag_text, tagLayout, false);
                // Line breaks are removed so each tag renders as a single line.
                String tagText = collectionTagList.get(i).replaceAll("\\r\\n|\\r|\\n", ""); // 移除换行符
                textView.setText(tagText);

                // The loop stops as soon as the name index has no matching entity, so a shorter
                // entity list caps the number of tags added.
                if (i > collectionTagEntityList.size() - 1)
                    break; // 防止越界

                ItemSetEntity entity = collectionTagEntityList.get(i);
                applyTagParams(textView, 1, 4); // 设置标签样式和外边距
                // The lambda captures this iteration's view and entity, so each tag navigates to
                // its own set.
                textView.setOnClickListener(v -> onTagClicked(this, textView, entity)); // 点击跳转到标签详情

                tagLayout.addView(textView);
            }
        } catch (Exception e) {
            // Any failure is logged, and the tags added before it stay in place.
            MessageFormats.logErrorMessage(e, new StringBuilder("addTag exception error："), "TagController");
        }
    }

    /**
     * 添加展开/收起切换按钮（仅当标签超过3个时显示）
     */
    public final void addToggleButton() {
        toggleView = inflater.inflate(LayoutIds.preview_item_tag_toggle, tagLayout, false);
        toggleIcon = toggleView.findViewById(ViewIds.preview_tag_toggle_icon);
        // Order 2 with 8 dp side margins places the toggle after every tag.
        applyTagParams(toggleView, 2, 8); // 设置按钮布局

        // 点击切换标签展开/收起状态
        toggleView.setOnClickListener(new TagClickListener(this, 1));

        // 切换图标方向
        if (expanded) {
            toggleIcon.setImageResource(R.drawable.icsvg_public_arrowup_regular);
        } else {
            toggleIcon.setImageResource(R.drawable.icsvg_public_arrowdown_regular);
        }

        tagLayout.addView(toggleView);
    }

    /**
     * 重新构建标签视图
     *
     * @param entityList        标签对应的实体列表
     * @param collectionTagList 标签名称列表
     */
    public final void rebuildTags(ArrayList<ItemSetEntity> entityList, List<String> collectionTagList) {
        // 删除之前所有的子布局
        tagLayout.removeAllViews();

        // 添加“添加收录”按钮
        View addButton = inflater.inflate(LayoutIds.preview_item_tag_icon, tagLayout, false);
        HwTextView addText = addButton.findViewById(ViewIds.preview_add_collect_tag_text);
        addText.setText(StringResources2.add_collection);

        applyAddButtonParams(addButton);
        addButton.setOnClickListener(new TagClickListener(this, 2));
        tagLayout.addView(addButton);

        // 再次添加标签视图
        addTagViews(entityList, collectionTagList);

        // Unlike refreshTags, this method makes no smart-set check and no query; it reuses the
        // given lists and the current expanded value.
        if (collectionTagList.size() > 3) {
            addToggleButton();
        }
    }

    /**
     * 标签点击：标签文本与集合名称一致时跳转到集合详情
     */
    public static void onTagClicked(CollectionTagController controller, HwTextView targetView, ItemSetEntity groupInfo) {
        CharSequence tvText = targetView.getText();
        if (tvText.equals(groupInfo.name)) {
            controller.jumpToCollectionDetail(groupInfo);
        }
    }

    /**
     * 点击标签跳转到集合详情页面
     *
     * @param groupInfo 标签对应的集合实体
     */
    private void jumpToCollectionDetail(ItemSetEntity groupInfo) {
        try {
            Intent intent = new Intent(fragment.getContext(), CollectionDetailActivity.class);

            intent.putExtra("collection_uuid", groupInfo.uuid);
            intent.putExtra("collection_name", groupInfo.name);
            intent.putExtra("collection_rule", groupInfo.rule);
            String targetUuid = groupInfo.uuid;
            boolean isExtraNeedRefreshSummary;
            // The shared uuid set is read while holding its own monitor, consistent with any other
            // access that synchronizes on it; the result becomes extra_need_refresh_summary.
            synchronized (AddCollectionActivity.sharedUuids) {
                isExtraNeedRefreshSummary = AddCollectionActivity.sharedUuids.contains(targetUuid);
            }
            intent.putExtra("extra_need_refresh_summary", isExtraNeedRefreshSummary);
            CollectCenterUtils.startActivitySafely(fragment.getContext(), intent, false);

            // 添加转场动画
            if (fragment.getActivity() != null) {
                // The transition is applied only while the fragment is attached to an activity.
                fragment.getActivity().overridePendingTransition(AnimResources.slide_in_from_right, AnimResources.slide_out_to_left);
            }
        } catch (Exception e) {
            // Failures in building or starting the intent are logged instead of thrown.
            MessageFormats.logErrorMessage(e, new StringBuilder("jumpToCollectionDetail error: "), "TagController");
        }
    }
    /**
     * 设置标签的 margin 和 order 属性
     *
     * @param view  要设置的标签 View
     * @param order 排序值
     * @param right 左右边距
     */
    public static void applyTagParams(View view, int order, int right) {
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setOrder(order);
        // The single margin argument is used for both left and right; top and bottom are fixed at
        // 4 dp.
        int leftMarginPx = dpToPx(view.getContext(), right);
        int topMarginPx = dpToPx(view.getContext(), 4);
        int rightMarginPx = dpToPx(view.getContext(), right);
        int bottomMarginPx = dpToPx(view.getContext(), 4);
        params.setMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx);
        view.setLayoutParams(params);
    }

    /**
     * 设置“添加收录”按钮的布局样式
     *
     * @param view 要设置的视图
     */
    public static void applyAddButtonParams(View view) {
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setOrder(0);
        // Only a 4 dp right margin is set, which separates the button from the first tag.
        int leftMarginPx = dpToPx(view.getContext(), 0);
        int topMarginPx = dpToPx(view.getContext(), 0);
        int rightMarginPx = dpToPx(view.getContext(), 4);
        int bottomMarginPx = dpToPx(view.getContext(), 0);
        params.setMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx);
        view.setLayoutParams(params);
    }

    /**
     * dp 转换为 px
     *
     * @param context 上下文
     * @param dp      dp 值
     * @return 转换后的 px 值
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
