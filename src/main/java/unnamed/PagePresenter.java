/*
 * Fragment that runs a search screen's condition panel. It inflates the panel, then binds a
 * history list and three condition lists to SearchConditionAdapter instances that are refreshed
 * from PageLoader live data. Picking a condition adds a chip to the search box text. The chip is
 * the condition item rendered to a bitmap, laid over the label, followed by two spaces, with a
 * ChipSpan that removes it on click. searchView must be set before onCreateView, or the panel is
 * returned with nothing bound.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.collectcenter.view.MaxLineFlexboxManager;
import com.hihonor.collectcenter.view.drag.DragControlCallback;
import com.hihonor.uikit.hwimagebutton.widget.HwImageButton;
import com.hihonor.uikit.hwsearchview.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwsearchview.widget.HwSearchView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/** 搜索界面历史记录 和 搜索条件的logic*/
public class PagePresenter extends androidx.fragment.app.Fragment implements DragControlCallback {
    static final String TAG = "SearchConditionFragment";

    public HwSearchView searchView;

    /**
     * 搜索框输入框
     */
    public EditText searchEditText = null;
    /**
     * Keyed by slot number. Chip removal treats keys 0 and 1 as two slots and moves slot 1 into
     * slot 0 when slot 0 is freed.
     */
    public final LinkedHashMap<Integer, SearchCondition> selectedConditions;

    public View rootView;

    /**
     * 历史记录数据
     */
    public PageLoader historyViewModel;

    /**
     * Leaves searchView null, so onCreateView takes its unbound branch unless searchView is
     * assigned first.
     */
    public PagePresenter() {
        this.selectedConditions = new LinkedHashMap<>();
    }

    /**
     * Stores the caller's map itself, so slot changes made on chip removal are visible to the
     * caller.
     */
    public PagePresenter(HwSearchView hwSearchView, LinkedHashMap<Integer, SearchCondition> linkedHashMap) {
        this.searchView = hwSearchView;
        this.selectedConditions = linkedHashMap;
    }

    /**
     * 设置最大行数的FlexboxLayout.
     *
     * @param context 上下文
     * @param hwRecyclerView 目标recyclerview
     * @param maxLine 最大行数
     */
    public static void setupFlexLayout(Context context, HwRecyclerView hwRecyclerView, int maxLine) {
        hwRecyclerView.enableOverScroll(false);
        MaxLineFlexboxManager maxLineFlexboxManager = new MaxLineFlexboxManager(context, 0);
        // maxLines starts at 0 and changes, with a relayout, only for a positive maxLine. The
        // condition lists pass 0 and keep it; the history list passes 2.
        maxLineFlexboxManager.maxLines = 0;
        if (maxLine > 0 && maxLineFlexboxManager.maxLines != maxLine) {
            maxLineFlexboxManager.maxLines = maxLine;
            maxLineFlexboxManager.requestLayout();
        }
        hwRecyclerView.setLayoutManager(maxLineFlexboxManager);
    }

    /**
     * 将chip添加到输入框中，并设置点击事件
     * @param keywordRecord 标签
     * @param chipSpan 点击事件Span
     */
    public final void addChip(SearchCondition keywordRecord, ChipSpan chipSpan) {
        // Needs searchEditText to have been set by onCreateView, because its text is read before
        // keywordRecord is checked for null.
        Editable text = this.searchEditText.getText();
        if (!(text instanceof SpannableStringBuilder)) {
            return;
        }
        if (keywordRecord == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
        String str = keywordRecord.keyword;
        int i = keywordRecord.type;
        // Type 1 records show packageLabel and their icon. Other types show keyword and hide the
        // icon and count views.
        if (i == 1) {
            str = keywordRecord.packageLabel;
        }
        // An empty label becomes two spaces so that the spans below cover at least one character.
        // The two spaces appended after each label are the gap that ChipSpan.onClick deletes
        // together with the label.
        if (TextUtils.isEmpty(str)) {
            str = "  ";
        }
        SpannableStringBuilder append = new SpannableStringBuilder(str).append("  ");
        Bitmap bitmap = keywordRecord.icon;
        BitmapDrawable bitmapDrawable;
        if (getActivity() == null) {
            Logger5.i(TAG, "createChipDrawable return,  getActivity() is null.");
            // With no activity, the chip image is a blank 1x1 bitmap.
            bitmapDrawable = new BitmapDrawable(Resources.getSystem(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        } else {
            // 把条件标签绘制成位图
            final View inflate = getActivity().getLayoutInflater().inflate(LayoutIds.search_condition_item, null);
            HwTextView title = (HwTextView) inflate.findViewById(ViewIds.search_condition_text);
            HwImageView hwImageView = (HwImageView) inflate.findViewById(ViewIds.app_icon_view);
            HwTextView hwTextView = (HwTextView) inflate.findViewById(ViewIds.item_count);
            HwImageButton hwImageButton = (HwImageButton) inflate.findViewById(ViewIds.delete_condition_button);
            if (hwImageButton != null) {
                hwImageButton.setVisibility(View.VISIBLE);
            }
            String conditionText = keywordRecord.keyword;
            if (i == 1) {
                conditionText = keywordRecord.packageLabel;
                if (hwImageView != null && hwTextView != null) {
                    hwImageView.setImageBitmap(bitmap);
                    hwImageView.setVisibility(View.VISIBLE);
                }
            } else if (hwImageView != null && hwTextView != null){
                hwImageView.setVisibility(View.GONE);
                hwTextView.setVisibility(View.GONE);
            }
            if (title != null) {
                title.setText(conditionText);
            }
            // Both specs are UNSPECIFIED, so the view takes its natural size. layout then
            // gives getWidth and getHeight their values.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
            Bitmap createBitmap = Bitmap.createBitmap(inflate.getWidth(), inflate.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            canvas.translate((float) (-inflate.getScrollX()), (float) (-inflate.getScrollY()));
            inflate.draw(canvas);
            // The image used is a mutable copy of the drawing cache, taken before the cache is
            // destroyed. If no cache is produced, the 1x1 bitmap is kept.
            inflate.setDrawingCacheEnabled(true);
            Bitmap drawingCache = inflate.getDrawingCache();
            Bitmap createBitmap2 = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            if (drawingCache != null) {
                createBitmap2 = drawingCache.copy(Bitmap.Config.ARGB_8888, true);
            }
            inflate.destroyDrawingCache();
            bitmapDrawable = new BitmapDrawable(getActivity().getResources(), createBitmap2);
        }
        // The drawable's bounds are set to its intrinsic size before it is placed in the image
        // span.
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        // Both spans cover only the label, not the two trailing spaces. ChipSpan.text stores the
        // label so that onClick can find and delete it.
        append.setSpan(new ImageSpanAligner(bitmapDrawable), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chipSpan.text = str;
        append.setSpan(chipSpan, 0, chipSpan.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(append);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String tag;
        StringBuilder sb = new StringBuilder("onCreateView ");
        if (!TextUtils.isEmpty(this.getTag())) {
            tag = this.getTag();
        } else {
            tag = " no tag!";
        }
        StringFormatter.logBuilderMessage(tag, TAG, sb);
        this.rootView = layoutInflater.inflate(LayoutIds.search_condition_layout, viewGroup, false);
        View view = this.searchView;
        if (view == null) {
            Logger5.error(TAG, "mSearchView is null");
            DimenUtils.checkActivity(this.getActivity(), "SearchActivity");
        } else {
            // Chips are added to and removed from the search view's own edit field, found by
            // search_src_text.
            this.searchEditText = (EditText) view.findViewById(R.id.search_src_text);
            HwTextView deleteHistory = (HwTextView) this.rootView.findViewById(ViewIds.clear_history);
            if (deleteHistory != null) {
                deleteHistory.setOnClickListener(new ViewClickHandler(this, 2));
            }
            setupHistory();
            HwRecyclerView appName = (HwRecyclerView) this.rootView.findViewById(ViewIds.item_from_recycler_view);
            // Each condition list gets its own loader, ChipSpan and click listener. An
            // EventObserver on the loader's dataSource, bound to this fragment's lifecycle, keeps
            // its adapter current. The first two lists use PageSelectCallback and the type list
            // uses PageLoadCallback.
            PageLoader pageLoader = new PageLoader(1);
            ChipSpan chipSpan = new ChipSpan();
            PageSelectCallback conditionClickListener = new PageSelectCallback(this, pageLoader, chipSpan);
            if (appName != null) {
                SearchConditionAdapter searchConditionAdapter = new SearchConditionAdapter(pageLoader, conditionClickListener);
                appName.setAdapter(searchConditionAdapter);
                PagePresenter.setupFlexLayout(this.rootView.getContext(), appName, 0);
                pageLoader.dataSource.observe(this, new EventObserver(searchConditionAdapter, 19));
            }
            HwRecyclerView callTime = (HwRecyclerView) this.rootView.findViewById(ViewIds.collect_time_recycler_view);
            PageLoader timePageLoader = new PageLoader(2);
            ChipSpan timeChipSpan = new ChipSpan();
            PageSelectCallback timeClickListener = new PageSelectCallback(this, timePageLoader, timeChipSpan);
            SearchConditionAdapter timeSearchConditionAdapter = new SearchConditionAdapter(timePageLoader, timeClickListener);
            if (callTime != null) {
                callTime.setAdapter(timeSearchConditionAdapter);
                PagePresenter.setupFlexLayout(this.rootView.getContext(), callTime, 0);
                timePageLoader.dataSource.observe(this, new EventObserver(timeSearchConditionAdapter, 19));
            }
            HwRecyclerView urgentOrNot = (HwRecyclerView) this.rootView.findViewById(ViewIds.collect_type_recycler_view);
            PageLoader typePageLoader = new PageLoader(3);
            ChipSpan typeChipSpan = new ChipSpan();
            PageLoadCallback typeClickListener = new PageLoadCallback(this, typePageLoader, typeChipSpan);
            SearchConditionAdapter typeSearchConditionAdapter = new SearchConditionAdapter(typePageLoader, typeClickListener);
            if (urgentOrNot != null) {
                urgentOrNot.setAdapter(typeSearchConditionAdapter);
                PagePresenter.setupFlexLayout(this.rootView.getContext(), urgentOrNot, 0);
                typePageLoader.dataSource.observe(this, new EventObserver(typeSearchConditionAdapter, 19));
            }
            // ClickableSpan clicks depend on the text view's movement method, the shared
            // LinkMovementMethod.
            TextView editTextSearchView = this.searchEditText;
            if (editTextSearchView != null) {
                editTextSearchView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the search view reference, so any later onCreateView on this instance takes the
        // unbound branch.
        this.searchView = null;
    }

    /**
     * spannbale点击事件监听类，点击后删除一个chip（textview + image）
     */
    public class ChipSpan extends ClickableSpan {
        /**
         * 设置一个text， 用来标识具体的span是哪一个
         */
        public String text;

        // 点击chip，删除一个chip
        @Override
        public final void onClick(View view) {
            // Looks up this span in the clicked EditText. It then deletes the matching label and
            // its two spaces from the fragment's search text and frees condition slot 0, moving
            // slot 1 into it when one remains.
            Logger3.info("ChipSpan", "ChipSpan onClick start");
            Optional<ChipSpan> chip;
            if (!(view instanceof EditText)) {
                return;
            }
            EditText editTextSearchView = (EditText) view;
            if (!(editTextSearchView.getText() instanceof SpannableStringBuilder)) {
                chip = Optional.empty();
            } else {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) editTextSearchView.getText();
                int spanStart = spannableStringBuilder.getSpanStart(this);
                // A span whose start and end are both 0 is treated as not found in the text.
                if (spanStart == 0 && spannableStringBuilder.getSpanEnd(this) == 0) {
                    Logger5.i("ChipSpan", "not get delate chip!");
                    chip = Optional.empty();
                } else {
                    // Takes every ChipSpan overlapping this span's range and uses the first one
                    // returned.
                    ChipSpan[] chipSpans = spannableStringBuilder.getSpans(spanStart, spannableStringBuilder.getSpanEnd(this), ChipSpan.class);
                    if (chipSpans != null && chipSpans.length != 0) {
                        StringBuilder sb = new StringBuilder("chips[0]: ");
                        StringFormatter.logBuilderMessage(chipSpans[0].text, "ChipSpan", sb);
                        chip = Optional.ofNullable(chipSpans[0]);
                    } else {
                        Logger5.i("ChipSpan", "empty chips");
                        chip = Optional.empty();
                    }
                }
            }
            Optional<ChipSpan> chipSpanOptional = chip;
            Editable searchViewText = PagePresenter.this.searchEditText.getText();
            if (!(searchViewText instanceof SpannableStringBuilder)) {
                return;
            }

            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) searchViewText;
            // Deletion uses the first place the label text occurs, so with two chips of the same
            // label the earlier one is removed.
            if (spannableStringBuilder.toString().contains((CharSequence) chipSpanOptional.get().text)) {
                PagePresenter.this.selectedConditions.remove(Integer.valueOf(0));
                if (!PagePresenter.this.selectedConditions.isEmpty()) {
                    // Slots {0: A, 1: B} become {0: B}, {1: B} becomes {0: B}, and {0: A} becomes
                    // empty.
                    PagePresenter.this.selectedConditions.put(0, PagePresenter.this.selectedConditions.get(Integer.valueOf(1)));
                    PagePresenter.this.selectedConditions.remove(Integer.valueOf(1));
                }
                int indexOf = spannableStringBuilder.toString().indexOf(chipSpanOptional.get().text);
                // The + 2 covers the two spaces appended in addChip. For label "abc" found at
                // index 5, characters 5 through 9 are removed.
                spannableStringBuilder.replace(indexOf, indexOf + chipSpanOptional.get().text.length() + 2, (CharSequence) "");
            }
        }
    }
    /**
     * 绑定历史记录recyclerview
     */
    public final void setupHistory() {
        // Needs rootView from onCreateView. The history header's visibility is set once from the
        // loader's value at bind time. Later data reaches the adapter through the observer without
        // passing back through here.
        HwRecyclerView historyRecyclerView = (HwRecyclerView) this.rootView.findViewById(ViewIds.search_history_recycler_view);
        View linearLayout = (LinearLayout) this.rootView.findViewById(ViewIds.search_history);
        this.historyViewModel = new PageLoader(0);
        HistoryClickListener historyClickListener = new HistoryClickListener(this);
        SearchConditionAdapter searchConditionAdapter = new SearchConditionAdapter(this.historyViewModel, historyClickListener);
        if (historyRecyclerView != null && linearLayout != null) {
            historyRecyclerView.setAdapter(searchConditionAdapter);
            // 如果面板上没有历史记录 不显示历史记录标题
            int size = this.historyViewModel.dataSource.getValue() == null ? 0 : ((List) this.historyViewModel.dataSource.getValue()).size();
            if (size == 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
            // History is limited to 2 lines.
            PagePresenter.setupFlexLayout(this.rootView.getContext(), historyRecyclerView, 2);
            this.historyViewModel.dataSource.observe(this, new EventObserver(searchConditionAdapter, 19));

        }
    }

}
