/*
 * Builds a RecyclerView list where each ParamSpec becomes one card: a title, a column of base-info
 * rows, a column of add cards built from extras, and, under those, the collected info entries
 * whose type matches each add card. A full bind sets the title and then calls bindBaseInfo and
 * bindAddCards. A partial bind reads boolean flags from Bundle payloads and re-runs only the
 * builders those flags name. Both builders clear their containers and inflate fresh views on every
 * call, so no state carries over from an earlier bind. Two adapter fields are shared across all
 * items: a subtitle width computed once, and an LRU cache of subtitle line counts. Every click,
 * long-click and check listener receives this adapter, the ParamSpec and the indexes it needs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * ListAdapter diffs submitted lists with the callback passed to super and serves items through
 * getItem.
 */
public class PersonalInfoAdapter extends ListAdapter<ParamSpec, PersonalInfoCardViewHolder> {
    public final PersonalInfoView listener;
    /**
     * Holds at most 10 entries, keyed by "content|widthPx|textSizePx" and mapping to a
     * StaticLayout line count; for example "Home street 5|606|42.0" maps to 2. When an 11th key is
     * added, the least recently used entry is evicted.
     */
    public final LruCache<String, Integer> lineCountCache = new LruCache<>(10);
    /**
     * -1 means not yet computed. bindAddCards fills it from the first collected card it builds and
     * never resets it, so it keeps that first width for the adapter's lifetime.
     */
    public int cachedTextWidth = -1; // 缓存计算的宽度

    public PersonalInfoAdapter(PersonalInfoView listener) {
        // ListAdapter uses this callback to compare old and new lists when a new list is
        // submitted.
        super(new PersonalInfoDiffCallback());
        this.listener = listener;
    }

    @NonNull
    @Override
    public final PersonalInfoCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.personal_info_item_general_card, parent, false);
        return new PersonalInfoCardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull PersonalInfoCardViewHolder holder, int position) {
        // getItem reads from the list most recently submitted to this ListAdapter.
        ParamSpec cardItem = getItem(position);

        holder.titleView.setText(cardItem.description);

        // Base rows are built before add cards. The two builders touch different containers,
        // except that bindBaseInfo passes collectionContainer only as an inflate parent.
        bindBaseInfo(holder, cardItem);

        bindAddCards(holder, cardItem);
    }

    @Override
    public final void onBindViewHolder(@NonNull PersonalInfoCardViewHolder holder, int position, @NonNull List<Object> payloads) {
        // 如果payloads为空，执行完整绑定
        if (payloads.isEmpty()) {
            // An empty payload list means RecyclerView wants a full rebind: title, base rows, add
            // cards and collected cards.
            onBindViewHolder(holder, position);
            return;
        }

        // 合并所有payload的变化类型
        Bundle combinedChanges = new Bundle();
        // Payloads that are not Bundles are ignored. putAll copies keys in order, so if two
        // Bundles set the same key, the later one wins.
        for (Object payload : payloads) {
            if (payload instanceof Bundle) {
                combinedChanges.putAll((Bundle) payload);
            }
        }

        // The title is not rebound on a partial bind; only the sections named by the flags are
        // rebuilt.
        ParamSpec cardItem = getItem(position);

        // 根据合并后的变化类型更新相应部分
        if (combinedChanges.getBoolean("add_cards_changed", false) ||
                combinedChanges.getBoolean("cards_changed", false)) {
            // Either flag rebuilds both the add cards and the collected cards, because
            // bindAddCards clears both containers before refilling them.
            bindAddCards(holder, cardItem);
        }

        if (combinedChanges.getBoolean("items_changed", false)) {
            bindBaseInfo(holder, cardItem);
        }

        // The rows are rebuilt for the new mode, and the containers use the same rule as
        // bindBaseInfo: hidden when empty or in edit mode.
        if (combinedChanges.getBoolean("edit_mode_changed", false)) {
            bindBaseInfo(holder, cardItem);
            bindAddCards(holder, cardItem);
            if (cardItem.extras != null) {
                // This is needed because bindAddCards sets visibility from emptiness alone. In
                // edit mode it adds no add-card views, so without this line a non-empty extras
                // list would leave an empty container shown.
                holder.addCardContainer.setVisibility(cardItem.extras.isEmpty() || cardItem.enabled ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the add-card container from data.extras. For each add card it also adds one
     * collected card per entry whose type equals that add card's type.
     */
    public final void bindAddCards(PersonalInfoCardViewHolder holder, ParamSpec data) {
            // A null extras list returns before anything is cleared, so the views from the
            // previous bind stay on screen.
            List<AddCardItem> addCards = data.extras;
            if (addCards == null) {
                return;
            }

            // 控制容器的可见性
            holder.addCardContainer.setVisibility(addCards.isEmpty() ? View.GONE : View.VISIBLE);

            // 清空现有视图
            holder.addCardContainer.removeAllViews();
            // The collection container is cleared here as well, because collected cards are
            // rebuilt below for each add card.
            holder.collectionContainer.removeAllViews();

            // 获取布局填充器
            LayoutInflater inflater = LayoutInflater.from(holder.addCardContainer.getContext());

            // The index i names the add card for listeners and also selects which entries in
            // data.values are shown under it.
            for (int i=0;i<=addCards.size()-1;i++){
                // When data.enabled is true, no add-card view is built for this index, but the
                // matching collected cards below are still added.
                boolean choiceModel = data.enabled;
                String dataType = data.name;
                if(!choiceModel){
                    switch (dataType){

                        case "memorial"://纪念日卡片
                        case "idcard"://证件照卡片
                        case "ticket"://车票卡片
                        case "address"://地址卡片
                        default:
                            break;
                    }

                    // Inflated against addCardContainer only to resolve its layout params; it is
                    // added to that container at the end of this block.
                    View addCardView = inflater.inflate(LayoutIds.personal_info_item_add_card, holder.addCardContainer, false);

                    // 使用findViewById获取卡片中的控件
                    RelativeLayout rlAddCard = addCardView.findViewById(ViewIds.rlAddCard);

                    // 获取当前数据项
                    AddCardItem cardItem = addCards.get(i);
                    // 判断使用哪种卡片背景
                    int backgroundResId = cardItem.layoutType;
                    rlAddCard.setVisibility(View.VISIBLE);
                    // The layout type chooses the card background: 0 hides the row, 3, 4 and 10
                    // set their matching drawables, and any other value keeps the background from
                    // the layout.
                    switch (backgroundResId) {
                        case 0:
                            rlAddCard.setVisibility(View.GONE);
                            break;
                        case 3:
                            rlAddCard.setBackground(CollectCenterApplication.baseInstance.getDrawable(DrawableResourceIds.personal_info_bg_item_card));
                            break;
                        case 4:
                            rlAddCard.setBackground(CollectCenterApplication.baseInstance.getDrawable(DrawableResourceIds.personal_info_bg_item_card_color_4));
                            break;
                        case 10:
                            rlAddCard.setBackground(CollectCenterApplication.baseInstance.getDrawable(DrawableResourceIds.personal_info_bg_item_card_color_10));
                            break;
                        default:
                            break;
                    }

                    AppCompatImageView ivAddCardIcon = addCardView.findViewById(ViewIds.ivAddCardIcon);
                    TextView tvAddTitle = addCardView.findViewById(ViewIds.tvAddTitle);
                    ivAddCardIcon.setImageResource(cardItem.iconRes);
                    tvAddTitle.setText(cardItem.title);

                    LinearLayout llAdd = addCardView.findViewById(ViewIds.llAdd);
                    LinearLayout container = addCardView.findViewById(ViewIds.ll_item_add_content_Container);
                    // values must be non-null, because size() is called on it without a null
                    // check.
                    List<String> contentList = addCards.get(i).values;
                    LinearLayout.LayoutParams llAddlayoutParams = (LinearLayout.LayoutParams) llAdd.getLayoutParams();
                    int subItemCount = contentList.size();
                    if (contentList.size() == 0) {
                        // With no content lines, the top margin of llAdd is set to 0 only for the
                        // first add card, and only when that card's type is not 6. Every other
                        // card keeps the margin from the layout.
                        if (i != 0 || cardItem.type == 6){
                        }else {
                            llAddlayoutParams.topMargin = 0;
                        }
                        container.setVisibility(View.GONE);
                        // Without content lines the row keeps only its base height of 56dp, and
                        // the content container is hidden.
                        llAddlayoutParams.height = CollectCenterUtils.dpToPixels(56); // 无子项时只保留基础高度
                    } else {
                        // 根据子项数量计算高度
                        int childTotalHeight = 0;
                        // Each non-empty string adds a 40dp row. For example, values ["a", "",
                        // "b"] give two rows, childTotalHeight 80 and a row height of
                        // dpToPixels(136); empty strings add neither a view nor height.
                        for (int j = 0; j < subItemCount; j++) {
                            String subtitle = contentList.get(j);
                            if (!TextUtils.isEmpty(subtitle)) {
                                // 动态创建容器视图
                                View subItem = inflater.inflate(LayoutIds.personal_info_item_add_content, container, false);
                                TextView tvAddContent = subItem.findViewById(ViewIds.tvAddContent);
                                ConstraintLayout constraintLayout = subItem.findViewById(ViewIds.llItemAddContent);
                                ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                                constraintLayout.setVisibility(View.VISIBLE);
                                tvAddContent.setText(subtitle);
                                childTotalHeight = childTotalHeight + 40;
                                layoutParams.height = CollectCenterUtils.dpToPixels(40);
                                container.addView(subItem);
                                // 获取分割线
                                View dividingLine = subItem.findViewById(ViewIds.dividing_line);
                                // Only the "baseinfo" data type gets click and long-click
                                // listeners on content rows. i and j identify the add card and the
                                // line within it.
                                if ("baseinfo".equals(dataType)) {
                                    subItem.setOnClickListener(new AddContentClickListener(this, data, i, j));
                                    subItem.setOnLongClickListener(new AddContentLongClickListener(this, dividingLine, subtitle, data, i, j));
                                }
                            }
                        }
                        llAddlayoutParams.height = CollectCenterUtils.dpToPixels(56 + childTotalHeight);
                        container.setVisibility(View.VISIBLE);
                    }

                    HwImageView ivNext = addCardView.findViewById(ViewIds.ivNext);
                    HwTextView tvAdd = addCardView.findViewById(ViewIds.tvAdd);
                    //其他类型只显示next不显示tvAdd
                    if (dataType.equals("other")) {
                        if (cardItem.type == 14){
                            tvAdd.setVisibility(View.GONE);
                            ivNext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Outside "other", the add button is always visible. It is shown disabled
                        // with the success text at 38% alpha when the card is type 3 and
                        // data.flagged is set, or type 0 and data.checked is set.
                        if ((cardItem.type == 3 && data.flagged)
                                || (cardItem.type == 0 && data.checked)) {
                            tvAdd.setVisibility(View.VISIBLE);
                            tvAdd.setText(tvAdd.getContext().getString(StringResources2.card_operation_success));
                            tvAdd.setAlpha(0.38f);
                            tvAdd.setEnabled(false);//无法点击
                        } else {
                            tvAdd.setVisibility(View.VISIBLE);
                        }
                        ivNext.setVisibility(View.GONE);
                    }
                    LinearLayout llAdd2 = addCardView.findViewById(ViewIds.llAdd);
                    // The last argument tells the listener where the tap came from: 0 for the row
                    // area and 1 for the add button.
                    llAdd2.setOnClickListener(new PersonalInfoCardClickListener(this, data, i, 0));
                    HwTextView tvAdd1 = addCardView.findViewById(ViewIds.tvAdd);
                    tvAdd1.setOnClickListener(new PersonalInfoCardClickListener(this, data, i, 1));
                    holder.addCardContainer.addView(addCardView);
                }

            // This part runs for every add card, in edit mode or not, and appends the collected
            // entries whose type equals this add card's type. Cards therefore appear grouped in
            // the order of the add cards.
            int accountCardType = addCards.get(i).type;
            List<InfoEntry> personalInfoList = data.values;
            List<Integer> indexes;
            if (personalInfoList == null || personalInfoList.isEmpty()) {
                indexes = Collections.emptyList();
            } else {
                // Collects the positions of matching entries. For example, entry types [5, 1, 5]
                // with an add card of type 5 give the indexes [0, 2].
                int listSize = personalInfoList.size();
                indexes = new ArrayList<>();
                for (int index = 0; index < listSize; index++) {
                    if (accountCardType == personalInfoList.get(index).type) {
                        indexes.add(index);
                    }
                }
            }

            if(indexes.isEmpty()){
                // If nothing matches, the loop moves on to the next add card and adds no views for
                // this one.
                continue;
            }

            int cardCount = indexes.size();
            // 创建卡片视图
            for (int j = 0; j < cardCount; j++) {
                // position is an index into data.values, not the adapter position, and it is what
                // every listener below receives.
                int position = indexes.get(j);
                // 使用Optional处理personalInfoList为null的情况
                Optional<View> optionalInfo;
                if (personalInfoList == null) {
                    optionalInfo = Optional.empty();
                } else {
                    @LayoutRes final int itemLayoutId;

                    // 根据卡片类型确定布局ID
                    switch (dataType) {
                        case "memorial"://纪念日卡片
                        case "idcard"://证件照卡片
                        case "ticket":
                        case "address":
                        default: // 默认布局
                            // Every data type currently maps to the same collected-card layout.
                            itemLayoutId = LayoutIds.personal_info_item_collection_personal_card;
                            break;
                    }

                    // 加载布局
                    LinearLayout itemContainer = holder.collectionContainer;
                    View view = inflater.inflate(itemLayoutId, itemContainer, false);

                    TextView personalInfoTitle = view.findViewById(ViewIds.personal_info_title);
                    HwTextView personalInfoSubTitle = view.findViewById(ViewIds.personal_info_sub_title);
                    HwTextView personalInfoTvAddress = view.findViewById(ViewIds.personal_info_tv_address);


                    //根据容器宽度以及卡片内部内边距计算副标题可用宽度
                        if (cachedTextWidth == -1 ) {
                            int containerWidthInter = itemContainer.getMeasuredWidth();
                            if (containerWidthInter == 0) {
                                containerWidthInter = itemContainer.getResources().getDisplayMetrics().widthPixels;
                            }
                            // 计算可用宽度（父容减 内边距）
                            int horizontalPadding = personalInfoSubTitle.getPaddingLeft() + personalInfoSubTitle.getPaddingRight() +
                                    (view.getPaddingLeft() + view.getPaddingRight()) ;
                            // 最终可用宽度
                            cachedTextWidth = containerWidthInter - horizontalPadding - CollectCenterUtils.dpToPixels(118) - CollectCenterUtils.dpToPixels(24);

                        }

                    personalInfoTitle.setText(personalInfoList.get(position).title);
                    personalInfoSubTitle.setText(personalInfoList.get(position).content);
                    personalInfoTvAddress.setText(StringResources2.check_address);
                    HwTextView navigationView = view.findViewById(ViewIds.personal_info_tv_navigation);
                    navigationView.setText(StringResources2.personal_info_navigate_to);
                    HwTextView tvFrom = view.findViewById(ViewIds.personal_info_tv_from);
                    int from = personalInfoList.get(position).source;
                    Context context = view.getContext();


                    String fromStr;
                    // Source 1 and source 2 map to string resources; any other value gives an
                    // empty string, which hides tvFrom and sets isExpanded to false below.
                    if (from == 1) {
                        fromStr = context.getString(StringResources2.personal_info_from_memory_info);
                    } else if (from == 2) {
                        fromStr = context.getString(StringResources2.personal_info_from_learning_info);
                    } else {
                        fromStr = "";
                    }
                    tvFrom.setText(fromStr);
                    boolean showFrom = !TextUtils.isEmpty(fromStr);
                    tvFrom.setVisibility(showFrom ? View.VISIBLE : View.GONE);

                    HwCheckBox checkBox = view.findViewById(ViewIds.personal_info_check);
                    // The checkbox is shown only when data.enabled is true. setChecked runs before
                    // the listener is attached, so setting the initial state does not reach the
                    // new listener.
                    checkBox.setVisibility(data.enabled?View.VISIBLE:View.GONE);
                    checkBox.setChecked(personalInfoList.get(position).selected);
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, data, position, 2));


                    float textSizePx =  personalInfoSubTitle.getTextSize();
                    String text = personalInfoList.get(position).content;
                    final int widthPx = cachedTextWidth;

                    // 按文本、宽度和字号缓存副标题的行数
                    String cacheKey = text + "|" + widthPx + "|" + textSizePx;
                    LruCache<String, Integer> cache = lineCountCache;
                    Integer cachedLineCount = cache.get(cacheKey);
                    int lineCount;
                    if (cachedLineCount != null) {
                        lineCount = cachedLineCount;
                    } else {
                        Typeface typeface = personalInfoSubTitle.getTypeface();
                        float lineSpacingExtra = personalInfoSubTitle.getLineSpacingExtra();
                        float lineSpacingMultiplier = personalInfoSubTitle.getLineSpacingMultiplier();
                        int maxLines = personalInfoSubTitle.getMaxLines();
                        TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
                        boolean includeFontPadding = personalInfoSubTitle.getIncludeFontPadding();
                        int hyphenationFrequency = personalInfoSubTitle.getHyphenationFrequency();
                        int breakStrategy = personalInfoSubTitle.getBreakStrategy();
                        // Checked only when the count is not cached. A width of zero or less, for
                        // example when paddings plus 142dp exceed the container width, throws an
                        // exception.
                        if (widthPx <= 0) {
                            throw new IllegalArgumentException("widthPx must be > 0");
                        }
                        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        paint.setTextSize(textSizePx);
                        if (typeface != null) {
                            paint.setTypeface(typeface);
                        }
                        // The builder copies the subtitle TextView's spacing, padding, hyphenation
                        // and break settings so the counted lines match what the TextView would
                        // lay out. When maxLines is positive, the count is capped at that value
                        // and the text is always ellipsized at the end.
                        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, widthPx)
                                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                                .setIncludePad(includeFontPadding)
                                .setHyphenationFrequency(hyphenationFrequency)
                                .setBreakStrategy(breakStrategy);
                        if (maxLines > 0) {
                            builder.setMaxLines(maxLines);
                            if (ellipsize != null) {
                                builder.setEllipsize(ellipsize);
                            }
                        }
                        // The count is cached and then passed to
                        // PersonInfoLayoutHelper.dealConstraint as params.lineCount.
                        lineCount = builder.build().getLineCount();
                        cache.put(cacheKey, lineCount);
                    }

                    Group clickGroup = view.findViewById(ViewIds.personal_info_group);
                    HwTextView countForYearEventView = view.findViewById(ViewIds.personal_info_count_down);
                    HwTextView tvTime = view.findViewById(ViewIds.personal_info_number);
                    HwTextView tvDay = view.findViewById(ViewIds.personal_info_day);
                    CardViews cardViews = new CardViews();
                    cardViews.title = dataType;
                    cardViews.primaryText = personalInfoTvAddress;
                    cardViews.secondaryText = navigationView;
                    cardViews.contentGroup = clickGroup;
                    // The helper receives the data type, the address and navigation views and the
                    // click group. Their visibility is decided there, not in this method.
                    PersonInfoLayoutHelper.dealViewShowOrGone(cardViews);
                    HwImageView frontTypeImageView = view.findViewById(ViewIds.personal_info_img);
                    // Each of the three layout params falls back to a new MATCH_PARENT instance
                    // that is not attached to any view when the view's own params are not
                    // ConstraintLayout params. This way the helper never receives null.
                    ConstraintLayout.LayoutParams frontTypeIvParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    if (frontTypeImageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        frontTypeIvParams = (ConstraintLayout.LayoutParams) frontTypeImageView.getLayoutParams();
                    }
                    ConstraintLayout.LayoutParams subTitleParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    if (personalInfoSubTitle.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        subTitleParams = (ConstraintLayout.LayoutParams) personalInfoSubTitle.getLayoutParams();
                    }
                    ConstraintLayout.LayoutParams fromParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    if (tvFrom.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        fromParams = (ConstraintLayout.LayoutParams) tvFrom.getLayoutParams();
                    }

                    CardConstraintParams params = new CardConstraintParams();
                    params.type = dataType;
                    params.contentView = tvTime;
                    params.addressView = personalInfoTvAddress;
                    // The image, subtitle and from-label params are assigned to titleParams,
                    // fromParams and navigationParams, in that order.
                    params.titleParams = frontTypeIvParams;
                    params.fromParams = subTitleParams;
                    params.navigationParams = fromParams;
                    params.isExpanded = showFrom;
                    params.orientation = context.getResources().getConfiguration().orientation;
                    params.lineCount = lineCount;
                    PersonInfoLayoutHelper.dealConstraint(params);

                    // The icon type starts as the entry type. A memorial entry of type 1 whose
                    // title contains the marriage string is shown with the type 8 icon; for
                    // example, type 1 with a matching title becomes 8.
                    int dateType = personalInfoList.get(position).type;
                    boolean isMemorialType = "memorial".equals(dataType);
                    if (isMemorialType && dateType == 1
                            && personalInfoList.get(position).title.contains(context.getString(StringResources2.personal_info_marry))) {

                        dateType = 8;
                    }
                    // The certificate icon is the default for any type not listed, such as 3, 6 or
                    // 7.
                    @DrawableRes int iconRes = DrawableResourceIds.personal_info_ic_certificate;
                    switch (dateType) {
                        case 5:
                            iconRes = DrawableResourceIds.personal_info_ic_ticket;
                            break;
                        case 8:
                            iconRes = DrawableResourceIds.personal_info_ic_wedding_anniversary;
                            break;
                        case 1:
                            iconRes = DrawableResourceIds.personal_info_ic_general_anniversary;
                            break;
                        case 0:
                            iconRes = DrawableResourceIds.personal_info_ic_birthday;
                            break;
                        case 2:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            iconRes = DrawableResourceIds.personal_info_ic_address;
                            break;
                        case 4:
                            iconRes = DrawableResourceIds.personal_info_ic_license_plate_number;
                            break;
                        default:
                            break;
                    }
                    frontTypeImageView.setImageResource(iconRes);

                    // Title color depends on the data type; within "idcard", only entries of type
                    // 3 use the color_3 resource.
                    if (TextUtils.equals("idcard", dataType)) {
                        // 证件照
                        if (dateType==3) {
                            personalInfoTitle.setTextColor(context.getColor(R.color.magic_color_3_900));
                        }else {
                            personalInfoTitle.setTextColor(context.getColor(ColorRes.custom_filter_item_text_color));
                        }
                    } else if (TextUtils.equals("address", dataType)) {
                        //地址
                        personalInfoTitle.setTextColor(context.getColor(R.color.magic_color_1_900));
                    } else if (TextUtils.equals("memorial", dataType)) {
                        //纪念日
                        personalInfoTitle.setTextColor(context.getColor(ColorRes.txt_date_color));
                    } else {
                        personalInfoTitle.setTextColor(context.getColor(ColorRes.custom_filter_item_text_color));
                    }
                    // The navigation listener receives the Context rather than the adapter.
                    navigationView.setOnClickListener(new NavigationClickListener(context, data, position));
                    personalInfoTvAddress.setOnClickListener(new PersonalInfoCardClickListener(this, data, position, 2));

                    // A countdown is computed only for memorial entries with non-empty content
                    // whose propertyValue JSON has a calendarType key. Otherwise the countdown
                    // view keeps its state from the inflated layout.
                    if (TextUtils.equals("memorial", dataType)) {
                        if (!TextUtils.isEmpty(personalInfoList.get(position).content)) {
                            String time = "";
                            InfoEntry personalInfo1 = personalInfoList.get(position);
                            String extraInfo = personalInfo1.propertyValue;
                            Map<?, ?> result = BeanJsonUtils.jsonToMaps(extraInfo);
                            if (result != null && result.containsKey("calendarType")) {
                                // The value is cast to CharSequence, so a JSON value that is not
                                // text fails this cast.
                                CharSequence calendarType = (CharSequence) result.get("calendarType");
                                if (TextUtils.equals(calendarType,"1")) {
                                    // calendarType "1" hands the content to
                                    // DateParser.parseMonthDayToDays. Any other value is treated
                                    // as a lunar date.
                                    time = DateParser.parseMonthDayToDays(personalInfo1.content);
                                } else {
                                    // 计算距下一次农历纪念日的天数
                                    String lunarDate = personalInfo1.content;
                                    if (!TextUtils.isEmpty(lunarDate)) {
                                        int lunarMonth = -1;
                                        // The month is the first of the 12 month names found in
                                        // the content, and the day is the first of the 30 day
                                        // names found; earlier names in each table win. Both must
                                        // be found, or time stays empty.
                                        for (int m = 0; m < 12; m++) {
                                            if (lunarDate.contains(LunarCalendar.monthNames[m])) {
                                                lunarMonth = m + 1;
                                                break;
                                            }
                                        }
                                        int lunarDay = -1;
                                        for (int d = 0; d < 30; d++) {
                                            if (lunarDate.contains(LunarCalendar.dayNames[d])) {
                                                lunarDay = d + 1;
                                                break;
                                            }
                                        }
                                        if (lunarMonth != -1 && lunarDay != -1) {
                                            // 由1900年1月31日（农历1900年正月初一）推算今天的农历日期
                                            LocalDate baseDate = LocalDate.of(1900, 1, 31);
                                            // offset counts days from the base date. Whole lunar
                                            // years and then whole months are subtracted from it
                                            // to get today's lunar year, month and day. For
                                            // example, an offset of 45 after the year loop with a
                                            // 30-day first month leaves month 2 and today 16.
                                            int offset = (int) ChronoUnit.DAYS.between(baseDate, LocalDate.now());
                                            int year = 1900;
                                            while (offset >= LunarCalendar.yearDays(year)) {
                                                offset -= LunarCalendar.yearDays(year);
                                                year++;
                                            }
                                            int month = 1;
                                            while (offset >= LunarCalendar.monthDays(year, month)) {
                                                offset -= LunarCalendar.monthDays(year, month);
                                                month++;
                                            }
                                            int today = offset + 1;
                                            int targetYear;
                                            // The anniversary falls in the current lunar year if
                                            // its month is later than today's month, or if it is
                                            // the same month with a day on or after today;
                                            // otherwise it falls in the next year. Example: with
                                            // today at 3/10, an anniversary on 3/10 gives days 0,
                                            // and one on 2/5 moves to next year.
                                            if (lunarMonth >= month && (lunarMonth != month || lunarDay >= today)) {
                                                targetYear = year;
                                            } else {
                                                targetYear = year + 1;
                                            }
                                            // The day is clamped to the target month's length; for
                                            // example, day 30 in a 29-day month becomes 29.
                                            int targetDay = Math.min(lunarDay, LunarCalendar.monthDays(targetYear, lunarMonth));
                                            int days;
                                            if (year == targetYear) {
                                                if (month == lunarMonth) {
                                                    days = targetDay - today;
                                                } else {
                                                    // Adds the rest of the current month, then each
                                                    // whole month in between, then the target day.
                                                    // Example: today 3/10 in a 30-day month, target 5/1,
                                                    // with a 29-day month 4, gives 20 + 29 + 1 = 50.
                                                    int sum = LunarCalendar.monthDays(year, month) - today;
                                                    while (++month < lunarMonth) {
                                                        sum += LunarCalendar.monthDays(year, month);
                                                    }
                                                    days = targetDay + sum;
                                                }
                                            } else {
                                                // Adds the rest of the current month, then months
                                                // after it through 12, then any whole years in
                                                // between, then the target year's months before the
                                                // target month, then the target day. When targetYear
                                                // is year + 1, the year loop adds nothing.
                                                int sum = LunarCalendar.monthDays(year, month) - today;
                                                for (int m = month + 1; m <= 12; m++) {
                                                    sum = LunarCalendar.monthDays(year, m) + sum;
                                                }
                                                while (++year < targetYear) {
                                                    sum = LunarCalendar.yearDays(year) + sum;
                                                }
                                                for (int m = 1; m < lunarMonth; m++) {
                                                    sum += LunarCalendar.monthDays(targetYear, m);
                                                }
                                                days = targetDay + sum;
                                            }
                                            time = String.valueOf(days);
                                        }
                                    }
                                }
                                if (TextUtils.isEmpty(time)) {
                                    countForYearEventView.setVisibility(View.INVISIBLE);
                                } else {
                                    // A result of "0" shows a fixed literal instead of the
                                    // formatted countdown string.
                                    if ("0".equals(time)) {
                                        countForYearEventView.setText("\u4eca\u5929");
                                    } else {
                                        String countdownText = context.getString(StringResources2.countdown_days, time);
                                        // Size and typeface spans cover the formatted string from
                                        // index 3 up to, but not including, its last character.
                                        // For example, a 10-character result styles characters 3
                                        // through 8.
                                        int startIndex = 3;
                                        int endIndexExclusive = countdownText.length() - 1;
                                        SpannableString countdown = new SpannableString(countdownText);
                                        int targetSp = 16;
                                        String osVersion = CollectCenterUtils.MAGIC_OS_VERSION;
                                        float fontScale = CollectCenterApplication.baseInstance.getResources().getDisplayMetrics().scaledDensity;
                                        // Converts 16sp to pixels with the scaled density; for
                                        // example, 16 times 3.0 gives 48px.
                                        int sizePx = (int) (targetSp * fontScale);
                                        countdown.setSpan(new AbsoluteSizeSpan(sizePx), startIndex, endIndexExclusive, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        String fontFamily = context.getString(R.string.magic_text_font_family_medium);
                                        countdown.setSpan(new TypefaceSpan(fontFamily), startIndex, endIndexExclusive, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        countForYearEventView.setText(countdown);
                                    }
                                }
                            }
                        }
                    }

                    // 设置点击和长按事件
                    view.setOnClickListener(new DispatchClickListener(this, data, position, view, 2));

                    view.setOnLongClickListener(new PersonalInfoLongClickListener(this, data, position));

                    optionalInfo = Optional.of(view);
                }
                // 添加到容器
                optionalInfo.ifPresent(holder.collectionContainer::addView);
            }
        }
        }

    /**
     * Rebuilds the base info rows from data.items. A null list returns before clearing.
     */
    public final void bindBaseInfo(PersonalInfoCardViewHolder holder, ParamSpec data) {
            // A null items list returns before anything is cleared, so rows from the previous bind
            // remain.
            List<BaseInfoItem> baseInfos = data.items;
            if (baseInfos == null) {
                return;
            }

            // Rows are rebuilt even when the container is hidden because the list is empty or
            // data.enabled is true.
            holder.baseInfoContainer.setVisibility(baseInfos.isEmpty()||data.enabled ? View.GONE : View.VISIBLE);

            holder.baseInfoContainer.removeAllViews();

            Context context = holder.baseInfoContainer.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            for (int i = 0;i < baseInfos.size();i++) {
                String dataType = data.name;
                switch (dataType) {
                    case "idcard"://证件照卡片
                    case "address": //地址
                    case "memorial": //纪念日
                    case "other": //待确定卡片

                    default:
                        break;
                }

                // collectionContainer is used only to resolve layout params; the row is added to
                // baseInfoContainer at the end of the loop.
                View view = inflater.inflate(LayoutIds.personal_info_item_base_info_card, holder.collectionContainer, false);

                TextView baseInfoTitleView = view.findViewById(ViewIds.personal_info_tv_left_title);
                HwImageView avatarView = view.findViewById(ViewIds.personal_info_iv_right_icon);
                HwTextView baseInfoContentView = view.findViewById(ViewIds.personal_info_tv_right_text);
                HwImageView arrowIv = view.findViewById(ViewIds.personal_info_iv_arrow);

                baseInfoTitleView.setText(baseInfos.get(i).label);
                Uri uri = baseInfos.get(i).image;
                Context context1 = view.getContext();
                // Rows are recognised by comparing their label with localized string resources.
                // The avatar row shows the image and makes the text INVISIBLE, so it keeps its
                // space. Glide loads a circle-cropped image only when the uri is non-null.
                if (context1.getString(StringResources2.personal_info_avatar).equals(baseInfos.get(i).label)) {
                    avatarView.setVisibility(View.VISIBLE);
                    baseInfoContentView.setVisibility(View.INVISIBLE);
                    if (uri != null) {
                        Glide.with(context1)
                                .load(uri)
                                .circleCrop()
                                .into(avatarView);
                    }
                } else {
                    avatarView.setVisibility(View.GONE);
                    baseInfoContentView.setVisibility(View.VISIBLE);
                }
                // For an empty value, the relationship row shows the not-selected text and the
                // name row shows an input hint. Every other row sets its value as is.
                if (context1.getString(StringResources2.personal_info_relationship).equals(baseInfos.get(i).label)) {
                    if (!TextUtils.isEmpty(baseInfos.get(i).value)) {
                        baseInfoContentView.setText(baseInfos.get(i).value);
                    } else {
                        baseInfoContentView.setText(StringResources2.appbar_not_selected_text);
                    }
                } else if (context1.getString(StringResources2.personal_info_name).equals(baseInfos.get(i).label)) {
                    if (!TextUtils.isEmpty(baseInfos.get(i).value)) {
                        baseInfoContentView.setText(baseInfos.get(i).value);
                    } else {
                        baseInfoContentView.setHint(StringResources2.personal_info_input);
                    }
                } else {
                    baseInfoContentView.setText(baseInfos.get(i).value);
                }
                // The arrow is shown only for editable rows.
                arrowIv.setVisibility(baseInfos.get(i).editable ? View.VISIBLE : View.GONE);

                String infoTitle = baseInfos.get(i).label;

                Context fragment = view.getContext();

                // The row listener receives the row's Context, its label, the data and the row
                // index i.
                FieldClickListener clickListener = new FieldClickListener
                        (this, fragment, infoTitle, data, i);
                view.setOnClickListener(clickListener);

                holder.baseInfoContainer.addView(view);
            }
        }
    }
