/*
 * Drives the main RecyclerView screen: adapter position 0 is a greeting and collection header,
 * position 1 is a filter bar, and every later position shows an item from listDiffer.currentList,
 * shifted down by two. The view type of a data row is the item's own layout resource id, taken
 * from layoutId in LIST mode or layoutRes otherwise. onCreateViewHolder inflates that id and maps
 * it to a holder class. The header and filter holders are built once and returned again on later
 * requests. Binding applies partial refreshes from payloads when it can and does a full bind
 * otherwise. Several pieces of state are shared across calls: filterStates is handed by reference
 * to the header and filter holders, attachedHolders tracks bound data holders until they are
 * recycled, and the privacy bubble views are captured while row 0 is bound.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwhorizontalscrollview.widget.HwHorizontalScrollView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Raw RecyclerView.Adapter, so every holder arrives as RecyclerView.ViewHolder and the bind
 * methods tell the kinds apart by position or instanceof.
 */
public final class MainListAdapter extends RecyclerView.Adapter implements DataPositionCallback {
    public final ShowListRecycleView recycleView;
    public final ListDiffHelper listDiffer;
    public final ItemClickHandler cardListener;
    public final ProviderHolder folderListener;
    public final WrappedHolder filterListener;
    public final ShowListViewModel listState;
    /**
     * Decides whether getItemViewType uses layoutId (LIST) or layoutRes (any other mode), and
     * which holder table onCreateViewHolder uses; until setLayoutType runs it is null, which takes
     * the non-LIST branches.
     */
    public LayoutMode layoutType;
    public final ShowMainListFragment hostFragment;
    public final FragmentActivity activity;
    public HwTextView titleTip1View;
    public HwTextView titleTip2View;
    /**
     * Read once in the constructor and shown as the first title tip each time row 0 binds.
     */
    public String userName;
    /**
     * Read once in the constructor; setTitleTipsText compares it with one day in milliseconds and
     * divides it into whole days for the greeting.
     */
    public long firstUseTime;
    /**
     * Only read in onViewAttachedToWindow; the scroll listener added in the constructor is given
     * this adapter.
     */
    public boolean isScrolling = false;
    /**
     * Together with lastTitleClickTime, counts quick taps on the first title tip; five taps with
     * no gap over two seconds open the test dialog.
     */
    public int titleClickCount = 0;
    public long lastTitleClickTime = 0;
    /**
     * Cached header holder: created on the first request for view type 2 and returned for every
     * later one.
     */
    public TopLayoutViewHolder topViewHolder;
    /**
     * Cached filter holder, reused the same way for view type 3.
     */
    public FilterLayoutViewHolder filterViewHolder;
    /**
     * 小白框布局
     */
    public LinearLayout privacyLayout;
    /**
     * 小白框内容
     */
    public HwTextView privacyTextView;
    /**
     * 小白框删除按钮
     */
    public HwImageView deleteIconView;
    /**
     * Layout inflated for view type 0, which getItemViewType gives to items of type 101; it stays
     * -1 until assigned.
     */
    public int headerLayoutRes = -1;
    public boolean isSelectMode;
    /**
     * Package list shown in the filter bar; when it is null or empty, binding row 1 submits
     * nothing and forces selection off.
     */
    public List dataList;
    /**
     * Applied to privacyLayout each time updatePrivacyBubble runs.
     */
    public int privacyVisibility = View.GONE;
    /**
     * Filter state shared by reference with both header rows: index 0 is 1 when the package list
     * is expanded, index 1 is the selected package, index 3 is 1 when editing is disabled. The
     * initial value means collapsed, item 1 selected, editing enabled.
     */
    public final int[] filterStates = {0, 1, 0, 0};
    /**
     * Divisor for the card width on every data-row bind; it must be non-zero before data rows
     * bind, because integer division by zero throws.
     */
    public int itemWidth;
    /**
     * Width used for cards when the item's context resolves to an activity.
     */
    public int screenWidth;
    /**
     * Data-row holders that are currently bound; added on full bind and removed on recycle, so
     * setAllChecked reaches only live rows.
     */
    public final HashSet<ShowListViewHolder> attachedHolders = new HashSet<>();
    /**
     * Copied into holder.canBind only when a holder is created, so a later change affects only new
     * holders.
     */
    public boolean showCheckbox = true;
    public View.OnDragListener dragListener;
    /**
     * Collection strip contents, submitted when the header is created and again on every bind of
     * row 0.
     */
    public List collectionItems = new ArrayList<>();
    /**
     * Passed to MultiRoleHandler only once, when the header holder is built.
     */
    public boolean isCollectionEmpty = false;
    /**
     * Makes the guide-shown report fire at most once for each adapter instance.
     */
    public boolean isFirstGuideShow = true;

    public MainListAdapter(ShowListRecycleView recyclerView, ShowListViewModel viewModel,
                           ShowMainListFragment fragment, ItemClickHandler listener, WrappedHolder holder, ProviderHolder folderHolder) {
        recycleView = recyclerView;
        listState = viewModel;
        // The differ receives this adapter; its currentList is the single source for all rows
        // after the two fixed ones.
        listDiffer = new ListDiffHelper(this, new ListDiffCallback());
        cardListener = listener;
        folderListener = folderHolder;
        filterListener = holder;
        // Registered once here; the listener keeps a reference to this adapter.
        this.recycleView.addOnScrollListener(new ScrollingStateListener(this));
        hostFragment = fragment;
        activity = hostFragment.getActivity();
        // Welcome text and first-use time are fetched once per adapter; later binds reuse these
        // values.
        userName = WelcomeUtil.getWelcomeText(activity);
        firstUseTime = CurrentTimeUtil.resolveServerTime(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed rows first: position 0 gives type 2 (header) and position 1 gives type 3 (filter).
        // Only positions of 2 and above index the data list.
        if (position == 0) {
            return 2;
        }
        if (position == 1) {
            return 3;
        }
        // Items of type 101 share view type 0, which inflates headerLayoutRes rather than a
        // per-item layout.
        if (listDiffer.currentList.get(toDataPosition(position)).type == 101) {
            return 0;
        }
        // Layout resource ids double as view types, so the same item can map to a different layout
        // and holder when the mode changes. Example: adapter position 4 reads currentList index 2.
        if (layoutType == LayoutMode.LIST) {
            return listDiffer.currentList.get(toDataPosition(position)).layoutId;
        } else {
            return listDiffer.currentList.get(toDataPosition(position)).layoutRes;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        System.currentTimeMillis();
        ShowListViewHolder holder = null;

        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(headerLayoutRes, parent, false);
        } else if (viewType == 2) {
            // Created only once; RecyclerView gets the same instance for row 0 every time, which
            // lets the fields captured in setTitleTipsText stay tied to one view.
            if (topViewHolder == null) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_top_layout, parent, false);
                TopLayoutViewHolder topHolder = new TopLayoutViewHolder(view);
                topHolder.filterStates = filterStates;
                LinearLayout collectionLayout = view.findViewById(ViewIds.ll_collection);
                // Whether the collection strip shows depends on CollectionSwitch when the header
                // is first created.
                if (CollectionSwitch.isEnabled()) {
                    collectionLayout.setVisibility(View.VISIBLE);
                } else {
                    collectionLayout.setVisibility(View.GONE);
                }
                LogHelper.info("ShowMainListAdapter", "ItemTopVH mLayout visibility " + CollectionSwitch.isEnabled());
                HwRecyclerView collectionView = (ShowListRecycleView) view.findViewById(ViewIds.rv_collection);
                HwTextView moreView = view.findViewById(ViewIds.txt_more);
                // The collection strip scrolls horizontally inside the header row.
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                collectionView.setLayoutManager(manager);
                MultiRoleHandler itemListener = new MultiRoleHandler(topHolder, activity, isCollectionEmpty, 5);
                CollectionListAdapter collectionAdapter = new CollectionListAdapter(activity, itemListener, 2);
                topHolder.collectionAdapter = collectionAdapter;
                collectionAdapter.hasMargins = true;
                // The current collectionItems go in here, and onBindViewHolder submits them again
                // for row 0.
                collectionAdapter.submitList(collectionItems);
                collectionView.setAdapter(collectionAdapter);
                moreView.setOnClickListener(new ActionClickListener(activity, 2));
                topViewHolder = topHolder;
            }
            return topViewHolder;
        } else if (viewType == 3) {
            // Same single-instance caching as the header; filterStates is passed by reference, so
            // changes the filter holder makes are seen in this adapter.
            if (filterViewHolder == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_layout, parent, false);
                filterViewHolder = new FilterLayoutViewHolder(view,
                        recycleView, listState, hostFragment, filterListener, filterStates, folderListener);
            }
            return filterViewHolder;
        } else {
            // Every other view type is a layout resource id and is inflated directly.
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        }

        // Holder class is chosen by layout id within the current mode's table;
        // item_head_result_line appears in both tables, and ids missing from the active table fall
        // through to the default holder below.
        if (layoutType == LayoutMode.LIST) {
            if (viewType == LayoutIds.item_main_list_card || viewType == LayoutIds.memory_item_custom_layout || viewType == LayoutIds.memory_item_address_layout) {
                holder = new MemoryCardViewHolder(view, this);
            } else if (viewType == LayoutIds.personal_info_item_main_card) {
                holder = new PersonalInfoViewHolder(view, this);
            } else if (viewType == LayoutIds.parking_space_layout) {
                holder = new ParkCardViewHolder(view, this);
            } else if (viewType == LayoutIds.item_food_list_card) {
                holder = new FoodListCardViewHolder(view, this);
            } else if (viewType == LayoutIds.item_main_list_folder) {
                holder = new SubjectViewHolder(view, this);
            } else if (viewType == LayoutIds.item_main_list_doc) {
                holder = new DocumentCardViewHolder(view, this);
            } else if (viewType == LayoutIds.item_head_result_line) {
                holder = new MemoryCountViewHolder(view, this);
            } else if (viewType == LayoutIds.express_pick_code_layout) {
                holder = new ExpressPickCodeViewHolder(view, this);
            } else if (viewType == LayoutIds.express_send_code_layout) {
                holder = new ExpressSendCodeViewHolder(view, this);
            } else if (viewType == LayoutIds.aikey_memory_item_layout) {
                holder = new CasualNoteViewHolder(view, this, false);
            }
        } else {
            if (viewType == LayoutIds.ws_item_folder_update) {
                holder = new SubjectViewHolder(view, this);
            } else if (viewType == LayoutIds.web_big_item_layout || viewType == LayoutIds.web_item_layout
                    || viewType == LayoutIds.web_no_image_item_layout) {
                holder = new TextCardViewHolder(view, this);
            } else if (viewType == LayoutIds.text_item_layout) {
                holder = new ContentTextViewHolder(view, this);
            } else if (viewType == LayoutIds.video_item_layout) {
                holder = new VideoCardHolder(view, this);
            } else if (viewType == LayoutIds.document_item_layout) {
                holder = new DocumentFileViewHolder(view, this);
            } else if (viewType == LayoutIds.video_except_text_item_layout) {
                holder = new VideoExceptTextHolder(view, this);
            } else if (viewType == LayoutIds.default_guide_item_layout) {
                holder = new DefaultGuideViewHolder(view, this);
            } else if (viewType == LayoutIds.other_item_layout) {
                holder = new OtherFileViewHolder(view, this);
            } else if (viewType == LayoutIds.memory_item_layout) {
                holder = new ContentCardViewHolder(view, this);
            } else if (viewType == LayoutIds.item_head_result_line) {
                holder = new MemoryCountViewHolder(view, this);
            }
        }
        // Type 0 is assigned after the tables so a header item always gets
        // AiSearchHeaderViewHolder, whatever the layout mode.
        if (viewType == 0) {
            holder = new AiSearchHeaderViewHolder(view, listState, this);
        }

        // 未匹配的类型使用默认ViewHolder
        if (holder == null) {
            // Fallback so every inflated view still has a holder that the bind methods can use.
            holder = new ShowListViewHolder(view, 0, this);
        }
        // Mode, activity and checkbox permission are set only at creation; changing layoutType
        // later does not update existing holders here.
        holder.setLayoutType(layoutType);
        holder.activity = activity;
        holder.canBind = showCheckbox;
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        CollectPreferenceLogger.verbose("ShowMainListAdapter",
                new StringBuilder("ShowListAdapter holder onViewAttachedToWindow mIsScrolling is "), isScrolling);
        // Views that attach while the list is scrolling get extra setup from RxSource; others
        // attach unchanged.
        if (isScrolling) {
            RxSource.setupView(holder.itemView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (!(holder instanceof ShowListViewHolder showListViewHolder)) {
            return;
        }
        // Stops the holder's pending work for its old item before reuse, and drops it from
        // attachedHolders so bulk check updates skip it.
        showListViewHolder.cancelTasks();
        attachedHolders.remove(showListViewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int positionNoneHeader, @NonNull List payloads) {
        // Header and filter holders are not ShowListViewHolder, so they always take the full bind.
        if (!(viewHolder instanceof ShowListViewHolder holder)) {
            onBindViewHolder(viewHolder, positionNoneHeader);
            return;
        }
        UiItem itemData = listDiffer.currentList.get(toDataPosition(positionNoneHeader));
        // Each recognised payload kind applies its own partial update; one batch can carry
        // several, and the counter records whether any matched.
        int refreshedCount = 0;
        if (payloads.contains(RefreshPayload.REFRESH_SEARCH_HIGH_LIGHT)) {
            holder.updateHighLight(itemData);
            refreshedCount++;
        }
        if (payloads.contains(RefreshPayload.REFRESH_SELECT)) {
            // The checkbox is shown only in delete mode, and its state comes from whether this
            // item's uuid is in selectedKeys.
            boolean inDelete = listState.inDeleteMode;
            String currentUuid = itemData.uuid;
            boolean selected = listState.selectedKeys.contains(currentUuid);
            if (inDelete) {
                holder.showCheckBox();
            } else {
                holder.hideCheckBox();
            }
            holder.checkBox.setChecked(selected, false);
            refreshedCount++;
        }
        if (payloads.contains(RefreshPayload.REFRESH_FOLDER_COUNT)) {
            holder.updateFolderCount(itemData);
            refreshedCount++;
        }
        if (payloads.contains(RefreshPayload.REFRESH_DEVICE_ICON)) {
            holder.updateDeviceIcon(itemData);
            refreshedCount++;
        }
        // An empty payload list, or one with only unknown payloads, leaves the count at zero and
        // falls back to a full rebind.
        if (refreshedCount == 0) {
            // 需要进行刷新整个viewHolder才走绑定流程
            onBindViewHolder(holder, positionNoneHeader);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Row 0 refreshes the day tip, the title tips and the privacy bubble, then resubmits the
        // collection list.
        if (position == 0) {
            TopLayoutViewHolder holder = (TopLayoutViewHolder) viewHolder;
            HwTextView tipDayTopTextView = holder.itemView.findViewById(ViewIds.tv_greeting_title);  //最上面顶部
            String tip = DateParser.getDaysTip(activity);
            tipDayTopTextView.setText(tip);
            setTitleTipsText(holder);
            // Example: filterStates[3] == 1 gives alpha 0, so the header draws at 0/2 + 0.5 = 0.5;
            // any other value gives 1.0.
            boolean isEnableEdit = filterStates[3] != 1;
            int alpha = isEnableEdit ? 1 : 0;
            FrameLayout mLayoutTitle = holder.itemView.findViewById(ViewIds.fl_title_tips);
            LinearLayout mLayoutCollections = holder.itemView.findViewById(ViewIds.ll_collection);
            // 标题，tips根据是否启用编辑setAlpha
            tipDayTopTextView.setAlpha(alpha / 2.0f + 0.5f);
            mLayoutTitle.setAlpha(alpha / 2.0f + 0.5f);
            mLayoutCollections.setAlpha(alpha / 2.0f + 0.5f);
            // 未启用编辑时不可点击
            HwTextView mCampusView = holder.itemView.findViewById(ViewIds.tv_title_tip2);
            HwTextView mCollectionMore = holder.itemView.findViewById(ViewIds.txt_more);
            // The second title tip and the collection "more" link accept clicks only while editing
            // is enabled.
            mCampusView.setClickable(isEnableEdit);
            mCollectionMore.setClickable(isEnableEdit);
            // The list is resubmitted and a full notify follows, so the strip redraws even when
            // the same list object comes back.
            holder.collectionAdapter.submitList(collectionItems);
            holder.collectionAdapter.notifyDataSetChanged();
            return;
        }
        // Row 1 restores the filter bar's expand state, selection, arrow icon and empty-state view
        // from filterStates and the data.
        if (position == 1) {
            FilterLayoutViewHolder holder = (FilterLayoutViewHolder) viewHolder;
            ExpandableFlowView packageView = holder.itemView.findViewById(ViewIds.package_filter_view);
            HwHorizontalScrollView scrollView = holder.itemView.findViewById(ViewIds.filter_scroll_view);
            // Index 1 selects the package and index 0 == 1 marks the flow view expanded;
            // requestLayout makes the change take effect.
            packageView.selectItem(filterStates[1]);
            packageView.mExpanded = filterStates[0] == 1;
            packageView.requestLayout();
            HwImageView arrowView = holder.itemView.findViewById(ViewIds.filter_spinner_view);
            arrowView.setBackgroundResource(filterStates[0] == 1 ?
                    DrawableResourceIds.icsvg_hnyoyo_spinner_up : DrawableResourceIds.icsvg_hnyoyo_spinner_down);
            // A collapsed bar keeps 30dp of right padding on the scroll view; an expanded bar
            // removes it.
            scrollView.setPadding(0, 0, (filterStates[0] == 1) ? 0 : CollectCenterUtils.dpToPixels(30), 0);
            boolean isDeleteMode = isSelectMode;
            if (dataList == null || dataList.isEmpty()) {
                holder.updateSelection(false);
            } else {
                holder.filterAdapter.submitPackages(dataList);
                holder.updateSelection(isDeleteMode);
            }
            LinearLayout emptyLayoutView = holder.itemView.findViewById(ViewIds.ll_empty_layout);
            // The empty-state layout sits inside the filter row and shows only when there are no
            // data rows.
            if (listDiffer.currentList.isEmpty()) {
                emptyLayoutView.setVisibility(View.VISIBLE);
            } else {
                emptyLayoutView.setVisibility(View.GONE);
            }
            return;
        }
        if (!(viewHolder instanceof ShowListViewHolder holder)) {
            return;
        }
        System.currentTimeMillis();
        // Header-type and count rows span every column when the list uses a staggered grid.
        if (holder instanceof AiSearchHeaderViewHolder || holder instanceof MemoryCountViewHolder) {
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        }
        UiItem itemData = listDiffer.currentList.get(toDataPosition(position));
        Context context = holder.itemView.getContext();
        int activityWidth;
        // If the context does not resolve to an activity, the card is in a small window, so the
        // width is measured from that window instead of screenWidth.
        if (CollectCenterUtils.getActivityFromContext(context) == null) {
            //面对卡片小窗口下的margin适配，动态获取一个卡片的宽度，屏幕宽度-2个mMargin
            activityWidth = TabLayoutUtils.getFloatWindowWidth(context);
        } else {
            activityWidth = screenWidth;
        }
        int itemMargin = context.getResources().getDimensionPixelSize(DimenIds.custom_dp_6);
        // Example: width 1080px with custom_dp_6 at 18px gives 1080 - 36 = 1044, and itemWidth 2
        // then gives 522px per card.
        int itemRealWidth = (activityWidth - itemMargin * 2);
        holder.itemWidth = itemRealWidth / itemWidth;

        // Device icon is refreshed before the main bind, matching the REFRESH_DEVICE_ICON partial
        // path.
        holder.updateDeviceIcon(itemData);
        holder.bind(listState, itemData, cardListener, dragListener);
        // Items of type 1 skip the extra card binding in UiUtils.
        if (itemData.type != 1) {
            UiUtils.bindCardView(activity, listState, itemData, holder);
        }

        // Search setup runs only while the view model's autoCollectFlag is set.
        if (listState.autoCollectFlag) {
            holder.initSearch(itemData);
        }
        // Tracked until onViewRecycled removes it; a set, so binding the same holder again does
        // not duplicate it.
        attachedHolders.add(holder);
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("NonConstantStringShouldBeStringResource")
    private void setTitleTipsText(TopLayoutViewHolder holder) {
        // Cached into fields so other adapter code can reach the header's tip views after binding.
        titleTip1View = holder.itemView.findViewById(ViewIds.tv_title_tip1);
        titleTip2View = holder.itemView.findViewById(ViewIds.tv_title_tip2);
        titleTip1View.setText(userName);
        // 连续点击5次打开开发测试入口
        titleTip1View.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // 重置计数器，如果超过2秒没有点击
            if (currentTime - lastTitleClickTime > 2000) {
                titleClickCount = 1;
            } else {
                titleClickCount++;
            }
            lastTitleClickTime = currentTime;
            DebugLog.info("ShowMainListAdapter", "TitleTip1 clicked, count: " + titleClickCount);

            // 连续点击5次后显示输入对话框
            if (titleClickCount >= 5) {
                // The count resets before the dialog opens, so another five taps are needed to
                // open it again.
                titleClickCount = 0; // 重置计数器
                Activity activity = this.activity;
                // No dialog is built for a missing or finishing activity.
                if (activity == null || activity.isFinishing()) return;

                // 硬编码中文输入提示
                HwEditText titleEt = new HwEditText(activity);
                titleEt.setSingleLine();
                titleEt.setHint("请输入测试欢迎语");

                HwEditText tokenEt = new HwEditText(activity);
                tokenEt.setSingleLine();
                tokenEt.setHint("请输入测试运营位信息");

                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(titleEt);
                layout.addView(tokenEt);

                // The save and cancel listeners both get this adapter, and save also gets the two
                // input fields; an empty Optional means nothing is shown.
                Optional<AlertDialog> dialogOptional = CommonUtils4.createDialog(activity, "开发测试项",
                        layout,
                        "确定",
                        "取消",
                        new DialogSaveListener(this, titleEt, tokenEt),
                        new DialogCancelListener(this)
                );

                if (dialogOptional.isPresent()) {
                    AlertDialog dialog = dialogOptional.get();
                    dialog.show();
                }
            }
        });

        HwImageView nextIcon = holder.itemView.findViewById(ViewIds.iv_tip2_next);
        HwImageView calendarIcon = holder.itemView.findViewById(ViewIds.iv_tip2_calendar);

        // 检查网络连接状态
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
        boolean isNetConnect = (netInfo != null && netInfo.isConnected());

        // 设置网络未连接
        if (!isNetConnect) {
            // Offline: a fixed tagline with both tip icons hidden, whatever the first-use time.
            titleTip2View.setText("让每一次记住，都有迹可循。");
            nextIcon.setVisibility(View.GONE);
            calendarIcon.setVisibility(View.GONE);
        } else {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; a smaller firstUseTime shows the
            // clickable beginner-guide tip.
            if (firstUseTime < 24 * 60 * 60 * 1000L) {
                titleTip2View = holder.itemView.findViewById(ViewIds.tv_title_tip2);
                String content = activity.getString(StringResources2.beginner_guide);
                String contentAll = "为您准备了一份 新手引导";
                SpannableString general = new SpannableString(contentAll);
                // If the resource text does not occur in the fixed sentence, start is -1 and no
                // colour span is set.
                int start = contentAll.indexOf(content);
                int end = start + content.length();
                int newColor = Color.parseColor("#256FFF");
                if (start >= 0) {
                    general.setSpan(new ForegroundColorSpan(newColor), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleTip2View.setText(general);
                titleTip2View.setOnClickListener(new MainListClickListener(this, 1));
                nextIcon.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.GONE);
                // The guide-shown event is reported on the first bind that shows this tip and
                // never again for this adapter.
                if (isFirstGuideShow) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("action", String.valueOf(1));
                    DataReportUtils.addVersionInfo(map);
                    DataReportUtils.report("88140010106", "", map);
                    isFirstGuideShow = false;
                }
            } else {
                // Example: firstUseTime 259,200,000 ms divides to 3 days, so the text carries 3
                // and the span covers that number.
                String content = String.format("YOYO记忆已陪伴您%1$s天", firstUseTime / (24 * 60 * 60 * 1000L));

                String highlightText = String.valueOf(firstUseTime / (24 * 60 * 60 * 1000L));
                SpannableString spannableString = new SpannableString(content);
                // The span starts at the first place the number's digits appear in the text.
                int start = content.indexOf(highlightText);
                int end = start + highlightText.length();

                // 创建自定义span，支持padding
                int horizontalPadding = CollectCenterUtils.dpToPixels(4);
                // 20 scaled pixels turned into pixels, so the highlighted number follows the
                // user's font scale.
                float fontSize = 20 * CollectCenterApplication.instance.getResources().getDisplayMetrics().scaledDensity;
                int highlightColor = activity.getColor(R.color.magic_functional_blue);
                PaddedBoldSpan paddedSpan = new PaddedBoldSpan(highlightColor, horizontalPadding, horizontalPadding, fontSize);
                spannableString.setSpan(paddedSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTip2View.setText(spannableString);
                // The day-count tip takes no clicks, which clears a guide listener set on an
                // earlier bind.
                titleTip2View.setOnClickListener(null);
                nextIcon.setVisibility(View.GONE);
                calendarIcon.setVisibility(View.VISIBLE);
            }
        }
        // These fields must be set before updatePrivacyBubble, which uses all three; calling it
        // before row 0 has bound would find them null.
        privacyLayout = holder.itemView.findViewById(ViewIds.ll_privacy);
        privacyTextView = holder.itemView.findViewById(ViewIds.tv_privacy);
        deleteIconView = holder.itemView.findViewById(ViewIds.iv_delete);
        updatePrivacyBubble();
    }

    /**
     * Updates only the holders in attachedHolders; rows bound later take their state from the
     * REFRESH_SELECT payload or a full bind.
     */
    public void setAllChecked(boolean allChecked) {
        for (ShowListViewHolder attachedHolder : attachedHolders) {
            if (listState.inDeleteMode) {
                attachedHolder.showCheckBox();
            } else {
                attachedHolder.hideCheckBox();
            }
            attachedHolder.checkBox.setChecked(allChecked);
        }
    }

    @Override
    public int toDataPosition(int position) {
        // Both fixed rows sit in front of the data, so adapter position p reads currentList index
        // p - 2; the fixed positions give negative indices and are never passed in here.
        return position - 2;
    }

    public void updatePrivacyBubble() {
        // Visibility comes from privacyVisibility, so callers change that field first and then
        // call this method.
        privacyLayout.setVisibility(privacyVisibility);

        String privacyItemRed = activity.getString(StringResources2.privacy_agreement);
        String privacyItem = activity.getString(StringResources2.privacy_bubble_detail_change_format,
                activity.getString(StringResources2.privacy_bubble_detail_change),
                activity.getString(StringResources2.privacy_bubble_detail_change_space));
        String privacyStr = activity.getString(StringResources2.privacy_bubble_content1, privacyItemRed, privacyItem);

        String userAgreement = activity.getString(StringResources2.privacy_bubble_detail_change_format,
                activity.getString(StringResources2.privacy_statement),
                activity.getString(StringResources2.privacy_bubble_detail_change_space));
        String userArgCode = activity.getString(StringResources2.privacy_or_user_agreement_update_content2, userAgreement);
        // Both sentences are joined, and each link text is then located in the combined string.
        String textStr = MiscUtils2.joinTwo(privacyStr, userArgCode);
        SpannableStringBuilder p = new SpannableStringBuilder(textStr);
        // The clickable span goes on the first occurrence of each link text; a text that is not
        // found gets no span.
        int indexPrivacy = textStr.indexOf(privacyItem);
        if (indexPrivacy >= 0) {
            p.setSpan(new PrivacyDetailSpan(this), indexPrivacy,
                    privacyItem.length() + indexPrivacy,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int indexUserProtocol = textStr.indexOf(userAgreement);
        if (indexUserProtocol >= 0) {
            p.setSpan(new PrivacyStatementSpan(this), indexUserProtocol,
                    userAgreement.length() + indexUserProtocol,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        privacyTextView.setText(p);
        // LinkMovementMethod is needed for the clickable spans to get touch events.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The delete icon uses the same click listener class as the guide tip, with mode 0.
        deleteIconView.setOnClickListener(new MainListClickListener(this, 0));
    }

    @Override
    public int getItemCount() {
        // Two fixed rows always appear, so an empty data list still yields 2.
        int extra = listDiffer.currentList.size();
        return extra + 2;
    }

    public void setLayoutType(LayoutMode layoutType) {
        // Only stores the mode; rows already shown keep their type until the list is rebound.
        this.layoutType = layoutType;
    }
}
