/*
 * Drives the header card for AI search in the show list. The constructor looks up the card's
 * views, sets the default step texts, and wires the help and stop buttons. It also subscribes to
 * the view model's resultHolder, which feeds search status into this holder. Static helpers move
 * the card through its states: search start resets the step nodes, search quit clears the query
 * and text buffers, and search done fills the card from a saved entity. bindSearchDone and
 * setBitmap keep their in-flight subscriptions in summaryDisposable and bitmapDisposable. Each is
 * disposed before a new one subscribes, so a rebind never leaves two loads feeding the same
 * holder.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.ExpandableTextView;
import com.hihonor.collectcenter.view.shimmer.LoadingNodeView;
import com.hihonor.collectcenter.view.shimmer.ShimmerFrameLayout;
import com.hihonor.collectcenter.view.shimmer.VerticalProgressBar;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AiSearchHeaderViewHolder extends ShowListViewHolder {
	public final TextView appNameView2;
	public final FrameLayout searchCardLayout;
	public final ConstraintLayout allSearchLayout;
	public final View headerView;
	public final HwTextView titleView;
	public final TextView subtitleView;
	public final TextView dateView;
	public final HwTextView semanticText;
	public final HwTextView searchingText;
	public final HwTextView summaryText;
	public final HwTextView prepareView;
	public final TextView explainView;
	public final TextView checkMoreView;
	public final View checkMoreSplit;
	public final HwImageView imageView;
	public final HwImageView helpImage;
	public final HwButton stopButton;
	public final ConstraintLayout stepsLayout;
	public final LoadingNodeView semanticNode;
	public final LoadingNodeView searchingNode;
	public final LoadingNodeView summaryNode;
	public final ExpandableTextView describeView;
	public final ShimmerFrameLayout shimmerLayout;
	public final Handler mainHandler;
	public final LinkedList pendingTasks;

	/**
	 * Both strings start empty and are set back to empty by updateViewWhenSearchQuit, so readers
	 * never see null here.
	 */
	public String aiQuery = "";
	public String aiResult = "";
	public CallbackObserver searchDisposable;
	public CallbackObserver bitmapDisposable;
	public CallbackObserver summaryDisposable;
	public String lastQuery;
	/**
	 * Set to -1 when a search is quit.
	 */
	public int searchIndex;

	public HnBubblePop tipBubble;

	public AiSearchHeaderViewHolder(View itemView, ShowListViewModel owner, DataPositionCallback listener) {
		super(itemView, listener);
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.pendingTasks = new LinkedList();

		Logger5.info("HeaderViewHolder", "HeaderViewHolder create: ");
		this.allSearchLayout = itemView.findViewById(ViewIds.all_ai_search_layout);
		this.searchCardLayout = itemView.findViewById(ViewIds.fl_aiso_card);
		this.describeView = itemView.findViewById(ViewIds.preview_content_describe);
		this.headerView = itemView.findViewById(ViewIds.header);
		this.shimmerLayout = itemView.findViewById(ViewIds.shimmer_rim);
		this.titleView = itemView.findViewById(ViewIds.ai_search_title_text_view);
		this.subtitleView = itemView.findViewById(ViewIds.ai_search_subtitle_text_view);
		this.dateView = itemView.findViewById(ViewIds.ai_search_date_text_view);
		this.appNameView2 = itemView.findViewById(ViewIds.ai_search_app_name_text_view);
		LinearLayout shimmerView = itemView.findViewById(ViewIds.shimmer_layout);
		this.explainView = itemView.findViewById(ViewIds.sub_AI_explain);
		this.imageView = itemView.findViewById(ViewIds.holder_image);
		this.prepareView = itemView.findViewById(ViewIds.preview_content_prepare);
		this.stepsLayout = itemView.findViewById(ViewIds.cl_steps);
		this.semanticNode = itemView.findViewById(ViewIds.iv_semantic);
		this.searchingNode = itemView.findViewById(ViewIds.iv_searching);
		this.summaryNode = itemView.findViewById(ViewIds.iv_summary);
		this.semanticText = itemView.findViewById(ViewIds.tv_semantic);
		this.searchingText = itemView.findViewById(ViewIds.tv_searching);
		this.summaryText = itemView.findViewById(ViewIds.tv_summary);
		// These are the default labels for the searching and summary steps, set once here rather
		// than on each bind.
		this.searchingText.setText(StringRes.ai_search_start_search);
		this.summaryText.setText(StringRes.ai_search_start_summary);
		VerticalProgressBar progressBar1 = itemView.findViewById(ViewIds.progress_searching);
		VerticalProgressBar progressBar2 = itemView.findViewById(ViewIds.progress_summary);
		this.checkMoreView = itemView.findViewById(ViewIds.ai_search_check_more);
		this.checkMoreSplit = itemView.findViewById(ViewIds.ai_search_check_more_split);
		// The shared item layout has a bottom view that the header card does not use, so it is
		// hidden for the holder's lifetime.
		itemView.findViewById(ViewIds.bottom_view).setVisibility(View.GONE);
		Context context = headerView.getContext();
		headerView.setBackground(context.getDrawable(DrawableResourceIds.bg_round_rectangle_card));

		this.helpImage = itemView.findViewById(ViewIds.help);
		// HeaderClickListener is shared by two buttons, and its second argument picks the action:
		// 0 for the help icon, 1 for the stop button.
		helpImage.setOnClickListener(new HeaderClickListener(this, 0));
		this.stopButton = itemView.findViewById(ViewIds.stop_AI_search);
		stopButton.setOnClickListener(new HeaderClickListener(this, 1));
		// The search status observer is registered once per holder, here at construction, and
		// removed when the holder's activity is destroyed: the view model outlives a recreated
		// activity, whose new list makes a new holder.
		SearchStatusObserver statusObserver = new SearchStatusObserver(this, owner);
		owner.resultHolder.observeForever(statusObserver);
		// The removal is registered only when the context resolves to an activity that is a
		// LifecycleOwner; otherwise the observer stays attached to resultHolder.
		if (CollectCenterUtils.getActivityFromContext(context) instanceof LifecycleOwner screen) {
			screen.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
				if (event == Lifecycle.Event.ON_DESTROY) {
					owner.resultHolder.removeObserver(statusObserver);
				}
			});
		}
	}

	/**
	 * Resets all three step nodes and gives their labels the theme's primary text color. It then
	 * posts HeaderUiTask mode 11 to prepareView, so that task runs on the UI thread after the
	 * current message.
	 */
	public static void updateViewWhenSearchStart(AiSearchHeaderViewHolder vm) {
		Logger5.info("HeaderViewHolder", "updateViewWhenSearchStart");
		vm.semanticNode.resetAnim();
		vm.searchingNode.resetAnim();
		LoadingNodeView node = vm.summaryNode;
		node.resetAnim();
		// All three colors are resolved from summaryNode's context with the same attribute, so the
		// three labels end up with the same color.
		int semanticColor = DescriptorResolver2.getThemeColor(node.getContext(), android.R.attr.textColorPrimary);
		vm.semanticText.setTextColor(semanticColor);
		int searchingColor = DescriptorResolver2.getThemeColor(node.getContext(), android.R.attr.textColorPrimary);
		vm.searchingText.setTextColor(searchingColor);
		int summaryColor = DescriptorResolver2.getThemeColor(node.getContext(), android.R.attr.textColorPrimary);
		vm.summaryText.setTextColor(summaryColor);
		HeaderUiTask task = new HeaderUiTask(vm, 11);
		vm.prepareView.post(task);
	}

	/**
	 * Clears the requestFinish flag on the BrainClientManager singleton and posts HeaderUiTask
	 * mode 0 to allSearchLayout. It then clears describeView's state in place, so a later search
	 * starts from empty buffers, index -1 and empty query and result strings.
	 */
	public static void updateViewWhenSearchQuit(AiSearchHeaderViewHolder vm) {
		Logger5.info("HeaderViewHolder", "updateViewWhenSearchQuit");
		BrainClientManager.getInstance().requestFinish = false;
		HeaderUiTask task = new HeaderUiTask(vm, 0);
		vm.allSearchLayout.post(task);
		ExpandableTextView view = vm.describeView;
		StringBuilder builder = view.rawText;
		if (builder != null) {
			// setLength(0) empties the existing builder rather than replacing it, so any other
			// holder of this reference sees the cleared text; fullText below is cleared the same
			// way.
			builder.setLength(0);
		}
		SpannableStringBuilder displayText = view.fullText;
		if (displayText != null) {
			displayText.clear();
		}
		// Resetting both flags returns the expandable text to its collapsed, unfinished state
		// before the next search streams text in.
		view.expanded = false;
		view.done = false;
		vm.searchIndex = -1;
		vm.aiQuery = "";
		vm.aiResult = "";
	}

	/**
	 * Hides the shimmer rim and drops any views added to the search card container, leaving an
	 * empty card for new content.
	 */
	public static void initSearchCard(AiSearchHeaderViewHolder vm) {
		Logger5.info("HeaderViewHolder", "initSearchCard: ");
		vm.shimmerLayout.setVisibility(View.GONE);
		ViewGroup group = vm.searchCardLayout;
		if (group.getChildCount() > 0) {
			group.removeAllViews();
		}
	}

	/**
	 * After the base bind, clicks on the whole row are switched off. Only headerView (listener
	 * mode 0) and checkMoreView (listener mode 1) react, and both get new listeners on every bind,
	 * so they always hold the current mListener.
	 */
	@Override
	public final void bind(ShowListViewModel owner, UiItem uiItem, ItemClickHandler mListener, View.OnDragListener mDragListener) {
		super.bind(owner, uiItem, mListener, mDragListener);
		itemView.setOnClickListener(null);
		AiSearchHeaderItemClickListener openListener = new AiSearchHeaderItemClickListener(this, mListener, 0);
		headerView.setOnClickListener(openListener);
		AiSearchHeaderItemClickListener checkMoreListener = new AiSearchHeaderItemClickListener(this, mListener, 1);
		checkMoreView.setOnClickListener(checkMoreListener);
	}

	/**
	 * Stores the entity on the view model first, then shows the header and stops the shimmer. It
	 * fills title, subtitle and date, builds a UiItem, starts the thumbnail load, and fills the
	 * app name either directly or through an asynchronous lookup.
	 */
	public static void bindSearchDone(AiSearchHeaderViewHolder vm, ShowListViewModel owner, WorkSpaceItemEntity entity) {
		Logger5.info("HeaderViewHolder", "updateViewWhenSearchDone");
		owner.setHeaderEntity(entity);

		vm.headerView.setVisibility(View.VISIBLE);
		// The shimmer animator may be null, so it is cancelled only if present.
		ValueAnimator animator = vm.shimmerLayout.shimmer.animator;
		if (animator != null) {
			animator.cancel();
		}
		vm.titleView.setText(entity.item_name);
		vm.subtitleView.setText(entity.text);

		String formattedDate = AppUtils4.formatDate(entity.create_time);
		vm.dateView.setText(formattedDate);
		UiItem origin = new UiItem(entity);

		// 设置总结文件为总结后文件名
		if (origin.type == 2) {
			// For type 2 items, the summary stored under the item's uuid with key "VLM" is parsed
			// as JSON. A non-empty "Title" replaces the entity name: {"Title":"Trip plan"} shows
			// "Trip plan". A missing key or bad JSON throws, which is only logged, so
			// entity.item_name stays.
			String summary = CommonUtils2.getGeneratedSummary(origin.uuid, "VLM");
			if (!TextUtils.isEmpty(summary)) {
				try {
					JSONObject jsonObject = new JSONObject(summary);
					String newTitle = jsonObject.getString("Title");
					if (!TextUtils.isEmpty(newTitle)) {
						vm.titleView.setText(newTitle);
					}
				} catch (JSONException e) {
					Logger5.error("HeaderViewHolder", "isSummaryGenerated JSONException");
				} catch (Exception e) {
					Logger5.error("HeaderViewHolder", "isSummaryGenerated Other Exception");
				}
			}
		}

		// The row's tag is set to the UiItem built from this entity, replacing any tag from an
		// earlier bind.
		vm.itemView.setTag(origin);
		vm.setBitmap(origin);
		// With no extraText, the app name comes from getFromAppName asynchronously. Any earlier
		// unfinished subscription is disposed first, so its consumer no longer receives a result
		// for the old item. With extraText, that text is shown at once.
		if (TextUtils.isEmpty(origin.extraText)) {
			if (vm.summaryDisposable != null && !vm.summaryDisposable.isDisposed()) {
				DisposableUtils.dispose(vm.summaryDisposable);
				vm.summaryDisposable = null;
			}
			Observable source = origin.getFromAppName();
			AiSearchHeaderConsumer consumer = new AiSearchHeaderConsumer(vm, origin, 0);
			// Errors go to the shared FieldElement.errorConsumer and completion to the shared
			// empty action; only the value consumer is specific to this holder and item.
			CallbackObserver observer = new CallbackObserver(consumer, FieldElement.errorConsumer, FieldElement.emptyAction);
			source.subscribe(observer);
			// Kept so the next bind can dispose this load if it has not finished.
			vm.summaryDisposable = observer;
		} else {
			vm.appNameView2.setText(origin.extraText);
		}
	}

	/**
	 * Disposes any unfinished thumbnail load, then maps loadThumbnailObservable through
	 * MapFunction with a HelpTipDismissListener (mode 2) and wraps it with RxUtils. It subscribes
	 * with AiSearchHeaderConsumer mode 1 for values and mode 2 for errors, both tied to this
	 * uiItem.
	 */
	private void setBitmap(UiItem uiItem) {
		if (bitmapDisposable != null && !bitmapDisposable.isDisposed()) {
			DisposableUtils.dispose(bitmapDisposable);
			bitmapDisposable = null;
		}
		Observable source = UiUtils.loadThumbnailObservable(uiItem);
		HelpTipDismissListener taskAction = new HelpTipDismissListener(this, 2);
		Observable mappedSource = RxUtils.wrap(new MapFunction(source, taskAction, 1));
		AiSearchHeaderConsumer consumer = new AiSearchHeaderConsumer(this, uiItem, 1);
		AiSearchHeaderConsumer errorConsumer = new AiSearchHeaderConsumer(this, uiItem, 2);
		CallbackObserver observer = new CallbackObserver(consumer, errorConsumer, FieldElement.emptyAction);
		mappedSource.subscribe(observer);
		bitmapDisposable = observer;
	}

	/**
	 * Delegates to dismissTip; helpTip must be non-null, as dismiss is called on it directly.
	 */
	public static void dismissBubble(HnBubblePop helpTip) {
		dismissTip(helpTip);
	}

	private static void dismissTip(HnBubblePop hnBubblePop) {
		hnBubblePop.dismiss();
	}
}
