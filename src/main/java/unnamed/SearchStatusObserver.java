/*
 * Reacts to AI search events delivered as maps and drives the header view holder's state and
 * views. A map with an Integer status is a state change: 0 quits, 1 starts a search, 5 and 7 are
 * errors, 100 shows the local search card and 101 initialises it. Any other map is a result that
 * carries resultCode, the streamed text in response, and doneFlag and firstFlag. Text is appended
 * piece by piece; when the stream is done, the first data-source id is looked up and passed with
 * the adapter to a TaggedDispatcher. The holder's aiQuery, aiResult and searchIndex carry state
 * between events.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.aiso.ui.manager.UICardImpl;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.ExpandableTextView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class SearchStatusObserver implements LiveDataResultCallback {
    /**
     * Header view holder whose fields and views every branch updates.
     */
    public final AiSearchHeaderViewHolder onChanged;
    /**
     * Passed to the dispatcher that receives the data-source lookup result.
     */
    public final ShowListViewModel searchAdapter;

    public SearchStatusObserver(AiSearchHeaderViewHolder headerViewHolder, ShowListViewModel showAdapter) {
        this.onChanged = headerViewHolder;
        this.searchAdapter = showAdapter;
    }

    @Override
    public final void accept(Object object) {
        Map map = (Map) object;
        Logger4.debug("HeaderViewHolder", "onChanged map: " + map);
        // A null map is ignored.
        if (map != null) {
            // Only an Integer status selects the state branch; a missing or non-Integer status
            // falls through to the result branch.
            if (map.get("status") instanceof Integer) {
                int status = (int) map.getOrDefault("status", -1);
                MessageFormats.logInfoInt(status, "status change to: ", "HeaderViewHolder");
                if (status != 0) {
                    if (status != 1) {
                        // Status 5 posts HeaderUiTask mode 4 and status 7 posts mode 5; both then
                        // share the same reset below.
                        if (status == 5 || status == 7) {
                            AiSearchHeaderViewHolder holder = this.onChanged;
                            View view = holder.prepareView;
                            if (status != 5) {
                                if (status != 7) {
                                    view.post(new HeaderUiTask(holder, 6));
                                } else {
                                    view.post(new HeaderUiTask(holder, 5));
                                }
                            } else {
                                view.post(new HeaderUiTask(holder, 4));
                            }
                            Logger4.debug("HeaderViewHolder", "updateViewWhenErrorStatus");
                            holder.searchIndex = 5;
                            BrainClientManager.getInstance().requestFinish = false;
                            // Clearing aiQuery and aiResult makes the first chunk of the next
                            // stream append in full, because the delta is computed against
                            // aiResult.
                            holder.aiQuery = "";
                            holder.aiResult = "";
                            // Posted after the status-specific task; View.post runs tasks on the
                            // UI thread in the order they were posted.
                            view.post(new HeaderUiTask(holder, 7));
                        } else if (status != 100) {
                            if (status != 101) {
                                Logger4.debug("HeaderViewHolder", "other status");
                            } else {
                                AiSearchHeaderViewHolder.initSearchCard(this.onChanged);
                            }
                        } else {
                            Logger4.debug("HeaderViewHolder", "show aiso card");
                            AiSearchHeaderViewHolder holder = this.onChanged;
                            holder.getClass();
                            Logger4.debug("HeaderViewHolder", "showSearchCard: ");
                            // Swaps the shimmer placeholder for the card container before the card
                            // is requested.
                            holder.shimmerLayout.setVisibility(View.GONE);
                            holder.searchCardLayout.setVisibility(View.VISIBLE);
                            // A non-String text gives an empty query.
                            Object text = map.get("text");
                            String str = "";
                            if (text instanceof String) {
                                str = (String) text;
                            }
                            Logger4.debug("HeaderViewHolder", "context: ".concat(holder.searchCardLayout.getContext().getClass().getName()));
                            FrameLayout container = holder.searchCardLayout;
                            boolean isAuth = AppUtils2.getPrefBooleanOr(CollectCenterApplication.baseInstance, "collectcenter", "key_aiso_is_auth", false);
                            MiscUtils2.logBooleanValue("showLocalSearchCard auth: ", "RxSearchHelper", isAuth);
                            // One UICardImpl is created lazily and kept in SearchAuthHelper.uiCard
                            // for all later calls.
                            if (SearchAuthHelper.uiCard == null) {
                                SearchAuthHelper.uiCard = new UICardImpl();
                            }
                            HashMap cardParams = CollectionsFactory.mapOf("query", str);
                            cardParams.put("cardNum", 5);
                            cardParams.put("doMainFirst", "com.hihonor.collectcenter");
                            // Without the key_aiso_is_auth preference the card also gets a doMain
                            // list holding only the app package; with it, only doMainFirst names
                            // the package.
                            if (!isAuth) {
                                ArrayList doMains = new ArrayList();
                                doMains.add("com.hihonor.collectcenter");
                                cardParams.put("doMain", doMains);
                            }
                            SearchAuthHelper.uiCard.showLocalSearchCard(container, cardParams, new SearchCardCallback());
                        }
                    } else {
                        // queryText defaults to an empty string when it is absent.
                        this.onChanged.lastQuery = map.getOrDefault("queryText", "").toString();
                        HwTextView textView = this.onChanged.semanticText;
                        textView.setText(textView.getContext().getResources().getString(StringResources2.ai_search_start_semantics, this.onChanged.lastQuery));
                        AiSearchHeaderViewHolder holder = this.onChanged;
                        holder.aiQuery = "";
                        holder.aiResult = "";
                        // Empties the description view's raw and styled buffers and resets its
                        // expanded and done flags, so the new answer does not follow the old text.
                        ExpandableTextView describeView = holder.describeView;
                        StringBuilder sb = describeView.rawText;
                        if (sb != null) {
                            sb.setLength(0);
                        }
                        SpannableStringBuilder spannableStringBuilder = describeView.fullText;
                        if (spannableStringBuilder != null) {
                            spannableStringBuilder.clear();
                        }
                        describeView.expanded = false;
                        describeView.done = false;
                        AiSearchHeaderViewHolder.updateViewWhenSearchStart(this.onChanged);
                        Logger4.debug("HeaderViewHolder", "start search");
                    }
                } else {
                    // Status 0 leaves the search view and keeps the streamed text fields as they
                    // are.
                    AiSearchHeaderViewHolder.updateViewWhenSearchQuit(this.onChanged);
                    Logger4.debug("HeaderViewHolder", "search quit");
                }
            } else {
                AiSearchHeaderViewHolder holder = this.onChanged;
                ShowListViewModel searchAdapter = this.searchAdapter;
                holder.getClass();
                // Unboxed straight from the map, so a result map without resultCode throws
                // NullPointerException here.
                int resultCode = (int) map.get("resultCode");
                View view = holder.prepareView;
                if (resultCode == 0) {
                    // response holds the whole answer so far, not only the newest piece.
                    holder.aiQuery = (String) map.get("response");
                    // An empty response skips all output and done handling, even when doneFlag is
                    // set.
                    if (!TextUtils.isEmpty(holder.aiQuery)) {
                        // Switches to the output view once per search: the first non-empty
                        // response sets searchIndex to 2, and later ones skip this while it is 2
                        // or 6.
                        if (holder.searchIndex != 2 && holder.searchIndex != 6) {
                            Logger4.debug("HeaderViewHolder", "updateViewWhenSearchOutput");
                            holder.searchIndex = 2;
                            view.post(new HeaderUiTask(holder, 10));
                        }
                        String result = holder.aiResult;
                        String query = holder.aiQuery;
                        // only the part not shown yet is appended
                        if (!TextUtils.isEmpty(result)) {
                            // Example: with aiResult "Hel" and response "Hello", "lo" is appended;
                            // a response that does not start with "Hel" appends nothing; an empty
                            // aiResult appends the whole response.
                            query = query.startsWith(result) ? query.substring(result.length()) : "";
                        }
                        holder.aiResult = holder.aiQuery;
                        // Text is appended for every unfinished chunk, and for a finished chunk
                        // only when it is also the first, so a done chunk with firstFlag false
                        // adds no text. Both flags are unboxed, so each must be present.
                        if (!(boolean) map.get("doneFlag") || (boolean) map.get("firstFlag")) {
                            LinkedList<Runnable> pendingTasks = holder.pendingTasks;
                            pendingTasks.add(new TextAppendTask(holder, query, 1));
                            // Tasks are queued first in, first out, and poll posts the oldest one,
                            // which is the new task when the queue was empty.
                            holder.mainHandler.post(pendingTasks.poll());
                        }
                        if ((boolean) map.get("doneFlag")) {
                            // When the stream is done, requestFinish is cleared, the description
                            // is marked done, the summary fades out and searchIndex becomes 3
                            // before HeaderUiTask mode 1 is posted.
                            BrainClientManager.getInstance().requestFinish = false;
                            holder.describeView.setDone(true);
                            Logger4.debug("HeaderViewHolder", "updateViewWhenSearchingDone");
                            holder.summaryNode.fadeOut();
                            holder.searchIndex = 3;
                            holder.headerView.post(new HeaderUiTask(holder, 1));
                            String dataSource = (String) map.get("dataSource");
                            if (!TextUtils.isEmpty(dataSource)) {
                                ArrayList dataIds = new ArrayList();
                                ArrayList ids = BeanJsonUtils.extractIdsFromJson(dataSource);
                                Logger4.debug("HeaderViewHolder", "processHeaderCard ids = " + ids);
                                // An empty id list leaves both the lookup and the check-more link
                                // untouched.
                                if (!ids.isEmpty()) {
                                    // With more than one id, the check-more link and its divider
                                    // are shown with the id count; for example, 3 ids format
                                    // view_all_content with 3.
                                    if (ids.size() > 1) {
                                        TextView checkMore = holder.checkMoreView;
                                        checkMore.setVisibility(View.VISIBLE);
                                        holder.checkMoreSplit.setVisibility(View.VISIBLE);
                                        checkMore.setText(checkMore.getContext().getString(StringResources2.view_all_content, ids.size()));
                                    }
                                    // A previous lookup that is still running is disposed first,
                                    // so only the newest lookup delivers to the holder.
                                    CallbackObserver titleDisposable = holder.searchDisposable;
                                    if (titleDisposable != null && !titleDisposable.isDisposed()) {
                                        CallbackObserver titleDisposable2 = holder.searchDisposable;
                                        titleDisposable2.getClass();
                                        DisposableUtils.dispose(titleDisposable2);
                                        holder.searchDisposable = null;
                                    }
                                    Scheduler listener = Schedulers.IO;
                                    // Looks up only the first id, on the IO scheduler, and
                                    // delivers the result on the main thread.
                                    Observable source = RxSource.create(new WorkspaceItemLookupCallable((String) ids.get(0), 3))
                                            .subscribeOn(RxSchedulers.getIoScheduler())
                                            .observeOn(MainScheduler.mainThread());
                                    // The result is mapped through HelpTipDismissListener mode 1
                                    // before TaggedDispatcher mode 17 receives it with the holder
                                    // and adapter.
                                    HelpTipDismissListener listener2 = new HelpTipDismissListener(holder, 1);
                                    source.getClass();
                                    MapFunction mapFn = new MapFunction(source, listener2, 1);
                                    Observable source2 = RxUtils.wrap(mapFn);
                                    TaggedDispatcher dispatcher = new TaggedDispatcher(17, holder, searchAdapter);
                                    ErrorConsumer errorConsumer = FieldElement.errorConsumer;
                                    Action2 onCompleteFunction = FieldElement.emptyAction;
                                    source2.getClass();
                                    CallbackObserver titleDisposable3 = new CallbackObserver(dispatcher, errorConsumer, onCompleteFunction);
                                    source2.subscribe(titleDisposable3);
                                    // Stored so the next done event can dispose it.
                                    holder.searchDisposable = titleDisposable3;
                                }
                            }
                            // Reported for every done event with a non-empty response, whether or
                            // not data-source ids were found.
                            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 42, 105, 0);
                        }
                    }
                } else if (resultCode == 2) {
                    // resultCode 2 only logs; aiQuery, aiResult and searchIndex keep their values.
                    Logger4.info("HeaderViewHolder", "ai search cancelled by user");
                } else {
                    // Any other code is an error: requestFinish is cleared, the streamed text is
                    // reset, HeaderUiTask mode 9 is posted and searchIndex becomes 4, and the
                    // report uses 103 where the done path uses 105.
                    Logger4.info("HeaderViewHolder", "ai search error, resultCode = " + resultCode + " subCode=" + map.get("subCode"));
                    Logger4.debug("HeaderViewHolder", "updateViewWhenSearchError");
                    BrainClientManager.getInstance().requestFinish = false;
                    holder.aiQuery = "";
                    holder.aiResult = "";
                    view.post(new HeaderUiTask(holder, 9));
                    holder.searchIndex = 4;
                    ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 42, 103, 0);
                }
            }
        }
    }
}
