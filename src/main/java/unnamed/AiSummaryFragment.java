/*
 * Shows the AI summary of one saved item, along with its image, an optional bill list with daily
 * totals and an optional personal-info card. The item arrives as an ExportData argument in
 * onCreate. onViewCreated binds the views, decides whether the image is shown, rewrites and styles
 * the text through formatBoldLabels, then runs refreshBillSection (which passes parsed bills to
 * showBillList) and updatePersonalInfoCard. Two event-bus observers are registered at the end of
 * onViewCreated and removed in onDestroy. Several branches overwrite exportData.text in place, so
 * later readers see the rewritten text.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.smartsearch.dev.util.TextUtils;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.math.BigDecimal;
import java.util.List;

import com.bumptech.glide.RequestBuilder;
/**
 * This class is used to show the ai summary
 */
public class AiSummaryFragment extends HeightAwareFragment {
    private static final String TAG = "AISummaryFragment";

    /**
     * Stays null when no arguments are given; each method that reads it checks for null first.
     */
    public ExportData exportData = null;

    public LinearLayout cardLayout;
    public HwTextView betaTagView;

    public LinearLayout personalInfoCard;

    public HwTextView personalInfoCheckView;
    public HwTextView billTagView;
    public LinearLayout titleLayout;
    public LinearLayout horizontalLayout;
    public HwTextView dayExpenseView;
    public HwTextView dayIncomeView;
    public LinearLayout verticalLayout;
    public HwTextView dayExpenseVerticalView;
    public HwTextView dayIncomeVerticalView;
    public HwRecyclerView billRecyclerView;


    public HwTextView summaryBodyView;
    public HwImageView summaryImageView;

    /**
     * Set only by updatePersonalInfoCard, and only when the card is made visible; otherwise it
     * keeps whatever value it had before.
     */
    public String personalUuid;

    /**
     * Observers 0 and 1 are subscribed to "refresh_account_date" and "update_memory_text" at the
     * end of onViewCreated and unsubscribed in onDestroy, so the event keys must match in both
     * places.
     */
    public final AISummaryEventObserver refreshAccountDateListener = new AISummaryEventObserver(this, 0);
    public final AISummaryEventObserver memoryTextListener = new AISummaryEventObserver(this, 1);

    // Double tap on the summary text opens the editor for the current item
    public final GestureDetector contentGestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public final boolean onDoubleTap(MotionEvent event) {
                    Logger4.info(TAG, "contentGestureDetector call");
                    if (getContext() != null && exportData != null) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), EditActivity.class);
                        intent.putExtra("key_edit_uuid", exportData.uuid);
                        intent.putExtra("key_item_type", exportData.item_type);
                        intent.putExtra("key_edit_type", 2);
                        CollectCenterUtils.startActivityInWindowMode(getContext(), intent);
                    } else {
                        Logger4.warn(TAG, "handleEdit data is null");
                    }
                    // Returning true consumes the double tap even when no editor was opened.
                    return true;
                }
            });

    /**
     * Attached to the summary image in onViewCreated; the same listener class with mode 1 serves
     * the personal-info check view.
     */
    public final AISummaryClickListener imageClickListener = new AISummaryClickListener(this, 0);

    /**
     * Makes the label before the first colon of each line bold, as well as the bill detail heading line.
     *
     * @param text summary text, may be null
     * @return styled text
     */
    public static SpannableStringBuilder formatBoldLabels(String text) {
        // Splitting on \r?\n handles both line endings; String.split drops trailing empty strings,
        // so a trailing newline is lost, and null text gives one empty line and an empty result.
        String[] lines = (text == null ? "" : text).split("\\r?\\n");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line == null) {
                line = "";
            }
            // The label ends at whichever colon comes first, ASCII or full-width; with neither,
            // colonIndex stays -1 and the line gets no label span.
            int colonIndex = line.indexOf(':');
            int fullWidthColonIndex = line.indexOf('\uff1a');
            if (colonIndex == -1 && fullWidthColonIndex == -1) {
                colonIndex = -1;
            } else if (colonIndex == -1) {
                colonIndex = fullWidthColonIndex;
            } else if (fullWidthColonIndex != -1) {
                colonIndex = Math.min(colonIndex, fullWidthColonIndex);
            }
            // The line's start and end are recorded before the separator newline is appended, so
            // no span ever covers the newline.
            int start = builder.length();
            builder.append(line);
            int end = builder.length();
            // Separators go only between lines, so the result never ends with a newline.
            if (i < lines.length - 1) {
                builder.append('\n');
            }
            // Example "Amount: 12\nShop：A": the first colon at 6 bolds 0..6, the newline puts the
            // second line at 11, and its colon at 4 bolds 11..15; a colon at index 0 makes
            // labelEnd equal start, so no empty span is set.
            if (colonIndex >= 0) {
                int labelEnd = colonIndex + start;
                if (labelEnd > start) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, labelEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A line equal to the fixed heading string is bolded over its whole length, on top of
            // any label span.
            if (line.equals("\u4ea4\u6613\u660e\u7ec6")) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments exportData stays null, and the view then shows no text, image, bills
        // or personal card.
        if (getArguments() != null) {
            exportData = getArguments().getSerializable("exportData", ExportData.class);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger4.info(TAG, "onCreateView");
        // The layout is inflated without attaching it; the container only supplies layout
        // parameters.
        return inflater.inflate(LayoutIds.preview_ai_summary_layout, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both observers are removed only here, in onDestroy, pairing with their registration at
        // the end of onViewCreated.
        EventBus.get("update_memory_text").removeObserver(memoryTextListener);
        EventBus.get("refresh_account_date").removeObserver(refreshAccountDateListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        cardLayout = view.findViewById(ViewIds.ll_card);
        betaTagView = view.findViewById(ViewIds.tv_beta_tag);

        personalInfoCard = view.findViewById(ViewIds.ll_personal_info_card);
        personalInfoCheckView = view.findViewById(ViewIds.personal_info_check_view);

        billTagView = view.findViewById(ViewIds.tv_bill_tag);
        titleLayout = view.findViewById(ViewIds.title_layout);
        horizontalLayout = view.findViewById(ViewIds.ll_layout_horizontal);
        dayExpenseView = view.findViewById(ViewIds.tv_day_expense_amount);
        dayIncomeView = view.findViewById(ViewIds.tv_day_income_amount);
        verticalLayout = view.findViewById(ViewIds.ll_layout_vertical);
        dayExpenseVerticalView = view.findViewById(ViewIds.tv_day_expense_amount_vertical);
        dayIncomeVerticalView = view.findViewById(ViewIds.tv_day_income_amount_vertical);
        billRecyclerView = view.findViewById(ViewIds.bill_rv);

        summaryBodyView = view.findViewById(ViewIds.preview_summary_body);

        summaryImageView = view.findViewById(ViewIds.preview_summary_image_view);
        summaryImageView.setOnClickListener(imageClickListener);

        summaryBodyView.setOnTouchListener(new SummaryTouchListener(this));
        personalInfoCheckView.setOnClickListener(new AISummaryClickListener(this, 1));
        // hasNoteData runs only for a non-null exportData.
        boolean hasNote = exportData != null && hasNoteData(exportData);
        // The image is considered only when the item has no note data and is neither a ticket
        // record nor an express type; a null exportData also enters this branch and has its image
        // hidden.
        if (!hasNote && (exportData == null
                || (!MemoryCollectUtils.isTicketRecord(exportData.from_type, exportData.category)
                && !ExpressUtil.isExpressType(exportData.from_type, exportData.category)))) {
            if (exportData == null
                    || TextUtils.isEmpty(exportData.path)) {
                summaryImageView.setVisibility(View.GONE);
                Logger4.error(TAG, "displayImage exportData is null");
            } else {
                // The image source prefers the path of the note record stored under the same uuid
                // and falls back to exportData.path when no record exists.
                NoteRecord noteRecord = AppDatabase.getInstance(CollectCenterApplication.instance).getDao13().findByUuid(exportData.uuid);
                // Items with structured data keep the image hidden, although the load below still
                // targets the hidden view.
                if (ActiveServiceManager.hasStructuredData(exportData.uuid)) {
                    summaryImageView.setVisibility(View.GONE);
                } else {
                    summaryImageView.setVisibility(View.VISIBLE);
                }
                // Integer.MIN_VALUE is Glide's original-size marker, so the image is decoded at
                // full size; the outline then rounds its corners by 18dp.
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this)
                        .load(noteRecord != null ? noteRecord.path : exportData.path)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                requestBuilder.into(summaryImageView);
                float radiusPx = CollectCenterUtils.dpToPixels(18);
                CommonUtils.setRoundedOutline(summaryImageView, radiusPx);
            }
        }
        if (exportData != null && exportData.text != null) {
            summaryBodyView.setVisibility(View.VISIBLE);
            // For pickup and send codes, product content is replaced first, then lines are
            // filtered and labels bolded.
            if (ActiveServiceManager.isPickUpCode(exportData.uuid)
                    || AttachmentLookup.isPickupCode(exportData.uuid)
                    || AttachmentLookup.isSendCode(exportData.uuid)) {
                if (exportData != null) {
                    exportData.text = MemoryDataCacheMgr.replaceProductContent(exportData.text);
                    try {
                        String[] strings = exportData.text.split("\n");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String s : strings) {
                            // A line is kept only if it is non-empty, lacks the fixed marker
                            // literal and does not end with its full-width colon; e.g. "Code："
                            // (length 5, colon at 4) is dropped because 4 < 4 fails, while a line
                            // with no colon gives -1 and is kept.
                            if (!s.contains("兜底") && !TextUtils.isEmpty(s)
                                    && s.trim().indexOf("：") < s.length() - 1) {
                                stringBuilder.append(s).append("\n");
                            }
                        }
                        // Each kept line was given a trailing newline, so the last one is stripped
                        // before styling.
                        summaryBodyView.setText(formatBoldLabels(stringBuilder.toString().replaceFirst("\\r?\\n$", "")));
                    } catch (Exception e) {
                        LogHelper.logException(e, new StringBuilder("setPreHandleText, exception:"), TAG);
                        summaryBodyView.setText(exportData.text);
                    }
                }
            } else if (ExpressUtil.isExpressCategory("\u7968\u636e", exportData.category)) {
                String text = exportData.text.replaceFirst("\\r?\\n$", "");
                SpannableStringBuilder builder = formatBoldLabels(text);
                summaryBodyView.setText(builder);
            } else if (exportData.text.contains("\u4ea4\u6613\u660e\u7ec6")) {
                exportData.text = MemoryCollectUtils.modifyBillsContent(exportData.text);
                String text = exportData.text;
                SpannableStringBuilder builder = formatBoldLabels(text);
                summaryBodyView.setText(builder);
            } else {
                // Remaining items are shown as plain text without label styling, after an optional
                // type-specific rewrite.
                if (ActiveServiceManager.isPickUpCode(exportData.uuid)) {
                    exportData.text = MemoryDataCacheMgr.replaceProductContent(exportData.text);
                } else if (MemoryCollectUtils.isTicketRecord(exportData.from_type, exportData.category)) {
                    exportData.text = MemoryCollectUtils.modifyTicketContent(exportData.text);
                } else {
                    Logger4.info(TAG, "initData no need modify text");
                }
                summaryBodyView.setText(exportData.text);
            }
            // The posted value is exportData.text after any in-place rewrite, not the filtered or
            // styled text shown on screen.
            EventBus.get("summary_generate_success").post(exportData.text);
        } else {
            Logger4.error(TAG, "initData error: exportData is null");
        }

        // Both run even when exportData is null; each then hides its section and returns early.
        refreshBillSection();
        updatePersonalInfoCard();

        // Observers are registered only after all views are bound and the initial content is set.
        EventBus.get("update_memory_text").observeForever(memoryTextListener);
        EventBus.get("refresh_account_date").observeForever(refreshAccountDateListener);
    }

    private boolean hasNoteData(ExportData data) {
        boolean hasData = false;
        try {
            // The JSON stored for the uuid is parsed as a list of strings, and any non-empty list
            // counts as note data; an IllegalStateException is logged and treated as no data,
            // while other exceptions reach onViewCreated.
            hasData = !BeanJsonUtils.jsonToList(String.class, NotesHtmlUtils.loadJson(data.uuid)).isEmpty();
            DebugLog.print(TAG, "hasData:" + hasData);
        } catch (IllegalStateException e) {
            Logger4.error(TAG, "illegalStateException exception occur");
        }
        return hasData;
    }

    public final void showBillList(List<WalletBill> billInfos) {
        // Without a cloud account nothing is shown, and the card stays hidden as
        // refreshBillSection left it.
        AccountInfo accountInfo = CloudAccountService.instance.getAccountInfo();
        if (accountInfo == null) {
            Logger4.error(TAG, "initRecyclerView error: cloudAccount is null");
            return;
        }
        // removeIf changes the caller's list, dropping bills matched by BillAccountFilter for the
        // current account; if none remain, the card stays hidden.
        billInfos.removeIf(new BillAccountFilter(accountInfo, 0));
        if (billInfos.isEmpty()) {
            return;
        }
        cardLayout.setVisibility(View.VISIBLE);
        // While bills are shown the summary text gets a 16dp top margin; refreshBillSection resets
        // it to 0 when there are none.
        if (summaryBodyView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layParams = (ConstraintLayout.LayoutParams) summaryBodyView.getLayoutParams();
            layParams.topMargin = CollectCenterUtils.dpToPixels(16);
            summaryBodyView.setLayoutParams(layParams);
        }
        // A new adapter and layout manager are created on every call, so repeated refreshes
        // replace the rows rather than append to them.
        BillListAdapter mAdapter = new BillListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        billRecyclerView.setLayoutManager(layoutManager);
        billRecyclerView.setAdapter(mAdapter);
        mAdapter.bills.clear();
        mAdapter.bills.addAll(billInfos);
        mAdapter.notifyDataSetChanged();
        BigDecimal dayExpense = BigDecimal.ZERO;
        BigDecimal dayIncome = BigDecimal.ZERO;
        for (WalletBill billInfo : billInfos) {
            // Any bill whose type is not exactly "income", including a null type, counts as
            // expense; amounts are summed as BigDecimal from getCurrencyCNY.
            if (!"income".equals(billInfo.getType())) {
                dayExpense = dayExpense.add(BigDecimal.valueOf(billInfo.getCurrencyCNY()));
            } else {
                dayIncome = dayIncome.add(BigDecimal.valueOf(billInfo.getCurrencyCNY()));
            }
        }
        // Both totals are scaled by 100 before formatting; e.g. expenses of 12.5 and 7.5 sum to
        // 20.0 and reach the formatter as 2000.
        dayExpense = dayExpense.multiply(BigDecimal.valueOf(100));
        dayIncome = dayIncome.multiply(BigDecimal.valueOf(100));
        // Scaled totals of 1,000,000,000 or more use formatLargeAmountB in the horizontal views;
        // the vertical views always use formatLargeAmount.
        String dayExpenseFormat = dayExpense.compareTo(BigDecimal.valueOf(1000000000L)) >= 0
                ? CollectCenterUtils.formatLargeAmountB(getContext(), dayExpense)
                : CollectCenterUtils.formatLargeAmount(getContext(), dayExpense);
        String dayIncomeFormat = dayIncome.compareTo(BigDecimal.valueOf(1000000000L)) >= 0
                ? CollectCenterUtils.formatLargeAmountB(getContext(), dayIncome)
                : CollectCenterUtils.formatLargeAmount(getContext(), dayIncome);
        dayExpenseView.setText(getResources().getString(StringIds.honor_wallet_bill_day_expense, dayExpenseFormat));
        dayIncomeView.setText(getResources().getString(StringIds.honor_wallet_bill_day_income, dayIncomeFormat));
        dayExpenseVerticalView.setText(getResources().getString(StringIds.honor_wallet_bill_day_expense,
                CollectCenterUtils.formatLargeAmount(getContext(), dayExpense)));
        dayIncomeVerticalView.setText(getResources().getString(StringIds.honor_wallet_bill_day_income,
                CollectCenterUtils.formatLargeAmount(getContext(), dayIncome)));
        // The horizontal pair is shown only when both amount views report the same text size after
        // the new text is set; otherwise the vertical pair is shown.
        float titleExpenseSize = dayExpenseView.getTextSize();
        float titleIncomeSize = dayIncomeView.getTextSize();
        boolean isEqual = titleExpenseSize == titleIncomeSize;
        horizontalLayout.setVisibility(isEqual ? View.VISIBLE : View.GONE);
        verticalLayout.setVisibility(isEqual ? View.GONE : View.VISIBLE);
        // The runnable goes onto the title layout's message queue, so it runs after this method
        // returns.
        titleLayout.post(new ViewPostRunnable(this));
        mAdapter.setOnItemClickListener(new CallbackDispatcher(this, 0));
    }

    public final void refreshBillSection() {
        // Card and tag are hidden first, so each call starts with both hidden whatever an earlier
        // call showed.
        cardLayout.setVisibility(View.GONE);
        billTagView.setVisibility(View.GONE);
        // With no bills and no related uuid, the summary's top margin goes back to 0 and the
        // section stays hidden.
        if (exportData == null || (exportData.bills == null && exportData.relatedUuid == null)) {
            if (summaryBodyView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layParams = (ConstraintLayout.LayoutParams) summaryBodyView.getLayoutParams();
                layParams.topMargin = CollectCenterUtils.dpToPixels(0);
                summaryBodyView.setLayoutParams(layParams);
            }
            return;
        }
        // The item's own bills take precedence over relatedUuid; they get the Beta tag, which
        // stays visible even when the bills parse to an empty list.
        if (exportData.bills != null) {
            betaTagView.setVisibility(View.VISIBLE);
            betaTagView.setText("Beta");
            List<WalletBill> billInfos = CommonUtils3.jsonToList(WalletBill.class, exportData.bills);
            if (billInfos == null || billInfos.isEmpty()) {
                return;
            }
            showBillList(billInfos);
            return;
        }
        // Otherwise bills come from the note record stored under relatedUuid, and the fixed red
        // tag is shown only when that record yields at least one bill.
        NoteRecord record = AppDatabase.getInstance(CollectCenterApplication.instance).getDao13()
                .findByUuid(exportData.relatedUuid);
        if (record == null || record.bills == null) {
            return;
        }
        List<WalletBill> billInfos = CommonUtils3.jsonToList(WalletBill.class, record.bills);
        if (billInfos == null || billInfos.size() <= 0) {
            return;
        }
        billTagView.setVisibility(View.VISIBLE);
        billTagView.setText("\u91cd\u590d\u8d26\u5355 \u4e0d\u8ba1\u5165");
        billTagView.setTextColor(Color.parseColor("#ED3D37"));
        showBillList(billInfos);
    }

    private void updatePersonalInfoCard() {
        // The card starts hidden and is shown only when a matching entry with a non-empty
        // personalUuid is found.
        personalInfoCard.setVisibility(View.GONE);
        if (exportData == null || TextUtils.isEmpty(exportData.uuid)) {
            Logger4.error(TAG, "showPersonalInfoCard error: exportData or exportData.uuid is null");
            return;
        }
        String uuid = exportData.uuid;
        MemoryAttachEntity memoryAttach = MemoryDataCacheMgr.findMemoryAttach(uuid);
        ContactBase curPersonalInfo = null;
        if (memoryAttach == null) {
            Logger4.error("PersonalInfoRepository", "getCurPersonalInfoEntityByDataId error: memoryAttach is null");
        } else {
            // Both fields come from the same extracted-information JSON under fixed keys; a match
            // is attempted only if at least one is non-empty and either the sub-category equals
            // the fixed name key or the uuid is identity data.
            String owner = PersonalInfoRepository.getJsonField(memoryAttach.informationExtractionStr,
                    "\u6240\u6709\u8005");
            String name = PersonalInfoRepository.getJsonField(memoryAttach.informationExtractionStr,
                    "\u59d3\u540d");
            if (android.text.TextUtils.isEmpty(owner) && android.text.TextUtils.isEmpty(name)) {
                Logger4.debug("PersonalInfoRepository", "owner and name all empty");
            } else if (android.text.TextUtils.equals(memoryAttach.subCategory, "\u59d3\u540d")
                    || PersonalInfoRepository.isIdentityData(uuid)) {
                // findPersonalInfo searches a freshly loaded list by owner and name.
                ContactBase matched = PersonalInfoRepository.findPersonalInfo(owner, name,
                        PersonalInfoRepository.loadPersonalInfoList());
                // only the user's own personal info is shown
                if (matched == null || "\u6211".equals(matched.relation)) {
                    curPersonalInfo = matched;
                }
            }
        }
        if (curPersonalInfo == null || TextUtils.isEmpty(curPersonalInfo.personalUuid)) {
            DebugLog.print(TAG, "curPersonalInfo is null");
            return;
        }
        personalInfoCard.setVisibility(View.VISIBLE);
        personalUuid = curPersonalInfo.personalUuid;
    }

}
