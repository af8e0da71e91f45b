/*
 * Routes several callback types back into one ShowListFragment: activity results, package filter
 * events, loaded package lists, combined listener values, bubble dismissal and completion actions.
 * Where one interface method serves several uses, the mode value fixed at construction picks the
 * branch. The class reads and writes the fragment's fields directly, including the view model,
 * swipe layout, bubble popup, anchor id and the disposable slots that hold running subscriptions.
 * An accepted activity result can start a folder load whose observer replaces detachDisposable,
 * and run later clears the slot that matches the mode.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class ShowListFragmentCallback implements PackageFilterResultListener, PackageStatsLoadedCallback, CompletionAction, ThrowingConsumer, ActivityResultCallback, HnBubblePop.OnBubbleDismissListener {
	/**
	 * In accept, mode 3 handles Integer results and any other mode treats the input as a Long; in
	 * run, 2 clears initDisposable, 4 clears resumeDisposable and any other mode clears
	 * bubbleDisposable.
	 */
	public final int mode;
	public final ShowListFragment fragment;
	
	public ShowListFragmentCallback(final ShowListFragment fragment, final int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onActivityResult(final Object input) {
		final ActivityResult result = (ActivityResult) input;
		final ShowListFragment fragment = this.fragment;
		final var activityResultCode = result.getResultCode();
		CollectPreferenceLogger.info(activityResultCode, "registerForActivityResult resultCode: ", "ShowListFragment :");
		// Every other result code is only logged and ignored.
		if (103 == activityResultCode) {
			final Intent data = result.getData();
			boolean isDistributedDevice = false;
			if (data != null) {
				isDistributedDevice = IntentUtils.safeGetBooleanExtra(data, "drag", false);
			}
			final String groupName = IntentUtils.safeGetStringExtra(data, "extra_new_group_file_name");
			// The report source is 18 by default and 8 when the "drag" extra is true; it is also
			// passed to the CallbackWrapper for the load.
			int from = 18;
			if (isDistributedDevice) {
				from = 8;
			}
			// With an empty group name or no selected items, nothing is loaded; the failure is
			// reported with code 100 and the activity's window type.
			if (TextUtils.isEmpty(groupName) || ((ArrayList) fragment.viewModel.getSelectedItems()).isEmpty()) {
				Logger4.error("ShowListFragment :", "handleNewGroupDialogOk error");
				final int windowType = ReportHelper.getWindowType(fragment.requireActivity());
				ReportHelper.reportUserElementAction(null, from, 100, windowType);
				return;
			}
			// Any still-active earlier load is disposed and its slot reset first, so only one
			// folder subscription feeds the fragment at a time.
			final CallbackObserver disposable = fragment.detachDisposable;
			if (disposable != null && !disposable.isDisposed()) {
				final CallbackObserver observer = fragment.detachDisposable;
				DisposableUtils.dispose(observer);
				fragment.detachDisposable = null;
			}
			final ShowListViewModel viewModel = fragment.viewModel;
			final Observable listObservable = viewModel.loadFolderItems(groupName, isDistributedDevice);
			final EventNotifier filter = new EventNotifier(24);
			final CallbackWrapper callback = new CallbackWrapper(from, 4, fragment);
			final Action2 completeAction = FieldElement.cacheC;
			final CallbackObserver observer = new CallbackObserver(filter, callback, completeAction);
			listObservable.subscribe(observer);
			// The slot keeps the new observer so the next result, or other fragment code, can
			// dispose it.
			fragment.detachDisposable = observer;
		}
	}

	@Override
	public void accept(final Object res) {
		switch(mode) {
			case 3:
				final Integer result = (Integer) res;
				final ShowListFragment fragment2 = fragment;
				Logger4.info("ShowListFragment :", "initCombinedListener res=" + result);
				// Value 1 ends the refresh indicator and schedules the bubble; if the swipe layout
				// is null, the check for 2 below also fails and nothing happens.
				if (result.intValue() == 1) {
					final HwSwipeRefreshLayout swipeRefreshLayout = fragment2.swipeRefreshLayout;
					if (swipeRefreshLayout != null) {
						swipeRefreshLayout.notifyRefreshStatusEnd();
						fragment2.scheduleBubble();
						return;
					}
				}
				// Value 2 closes a showing bubble only when its anchor id is still set.
				if (result.intValue() == 2) {
					final HnBubblePop bubblePop = fragment2.bubblePop;
					if (bubblePop != null && bubblePop.isShowing()) {
						final String anchorDeviceId = fragment2.anchorDeviceId;
						if (anchorDeviceId != null) {
							// The bubble is closed and its anchor cleared only when some
							// item-map entry has the anchor id as its uuid.
							if (fragment2.viewModel.itemMap.values().stream().anyMatch(new FilterPredicate(anchorDeviceId, 9))) {
								fragment2.bubblePop.dismiss();
								fragment2.bubblePop = null;
								fragment2.anchorDeviceId = null;
							}
						}
					} else {
						Logger4.error("ShowListFragment :", "mHnBubbleView is null or is not showing");
					}
				}
				break;
			default:
				// In every mode other than 3, the input must be a Long or the cast throws
				// ClassCastException.
				final Long o = (Long) res;
				final ShowListFragment fragment7 = fragment;
				ShowListFragment.dispatchShowBubble(fragment7, o);
				break;
		}
	}

	@Override
	public void onResult(final int identifier, final int event, final String name) {
		final ShowListFragment fragment = this.fragment;
		if (fragment.viewModel != null) {
			// Event 1 reloads with an empty package list, event 2 shows other packages with two
			// less than the shown count (5 shown gives 3), and any other event reloads with only
			// the given name.
			if (event == 1) {
				final ArrayList<String> packageList = new ArrayList<>(0);
				fragment.viewModel.reloadItems(fragment.getViewLifecycleOwner(), packageList);
			} else if (event == 2) {
				final int shown = fragment.packageFilterView.getItemCountShown();
				fragment.viewModel.showOtherPackages(fragment.getViewLifecycleOwner(), shown - 2);
			} else {
				// List.of rejects a null name with NullPointerException.
				final List<String> packageList = List.of(name);
				fragment.viewModel.reloadItems(fragment.getViewLifecycleOwner(), packageList);
			}
			return;
		}
		Logger4.error("ShowListFragment :", "filterByPackage, mViewModel is null");
	}

	@Override
	public void onPackagesLoaded(final ArrayList list, final List res) {
		final ShowListFragment fragment = this.fragment;
		// A non-empty list is submitted to the filter adapter, and the layout flag is true only
		// for the main page tag; a null or empty list passes false.
		if (res != null && !res.isEmpty()) {
			fragment.filterAdapter.submitPackages(res);
			fragment.updateFilterLayout(TextUtils.equals(fragment.fragmentTag, "FRAGMENT_MAIN_PAGE_TAG"));
			return;
		}
		fragment.updateFilterLayout(false);
	}

	@Override
	public void onDismissed() {
		final ShowListFragment fragment = this.fragment;
		// Dismissal stores true for "distributed_first_use_tips" and drops the bubble reference so
		// a later show creates a new one.
		AppUtils2.putPrefBoolean(fragment.getContext(), "collectcenter", "distributed_first_use_tips", true);
		fragment.bubblePop = null;
	}

	@Override
	public void run() {
		final ShowListFragment fragment = this.fragment;
		switch(mode) {
			case 2:
				fragment.initDisposable = null;
				break;
			case 4:
				fragment.resumeDisposable = null;
				break;
			default:
				fragment.bubbleDisposable = null;
				break;
		}
	}
}
