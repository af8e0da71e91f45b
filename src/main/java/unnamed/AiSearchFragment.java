/*
 * Builds the AI search result screen: it inflates a bottom sheet holding a vertical list, loads
 * workspace items whose uuids arrive in the activity intent, and binds a list adapter. The load is
 * tied to an activity-scoped view model. Its Rx subscription is stored on the model and reused
 * while still live, so recreating the view does not start a second query. After starting the
 * query, the fragment registers itself with the model as its data listener. It then installs the
 * adapter and a vertical layout manager on the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.Objects;
import androidx.lifecycle.ViewModelProvider;

public class AiSearchFragment extends androidx.fragment.app.Fragment {
    /**
     * Set only in onCreateView; all four stay null when that method returns early for lack of an
     * activity, intent or context.
     */
    public AiSearchModel model;
    public AiSearchAdapter adapter;
    public HwRecyclerView recyclerView;
    public HwBottomSheet bottomSheet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringBuilder sb = new StringBuilder("onCreateView ");
        String tag = getTag();
        // An empty tag is swapped for a marker text so the log line still shows which instance
        // logged.
        if (TextUtils.isEmpty(tag)) {
            tag = " no tag!";
        }
        MiscUtils2.logBuilderMessage(tag, "AiSearchFragment", sb);
        View view = inflater.inflate(LayoutIds.fragment_ai_search, container, false);
        // Without an activity, its intent or a context there is no uuid list to read. The bare
        // inflated layout is then returned with no sheet setup, adapter or query.
        if (getActivity() == null || getActivity().getIntent() == null || getContext() == null) {
            return view;
        }
        ArrayList stringArray = AppUtils3.safeGetStringArrayListExtra(getActivity().getIntent(), "ai_search_result_uuids");
        bottomSheet = view.findViewById(ViewIds.bottom_sheet_main);
        // Sheet blur needs the window's layout attributes; with no window the sheet keeps its
        // defaults and only a warning is logged.
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            bottomSheet.setDragViewBlurFlags(getActivity(), attributes);
            bottomSheet.setAnimateWhenCreate(true);
            bottomSheet.setAnimateWhenExit(true);
            bottomSheet.setEnableKeyboardListen(false);
            bottomSheet.setIsShrinkToBottom(true);
            bottomSheet.addSheetSlideListener(new BottomSheetCloseListener(this));
        } else {
            Logger4.warn("AiSearchFragment", "init BottomSheet failed, getActivity is null");
        }
        recyclerView = view.findViewById(ViewIds.ai_search_list_view);
        // Scoped to the activity, so the model and its stored task outlive this fragment's view
        // and are shared with other fragments of that activity.
        AiSearchModel viewModel = new ViewModelProvider(requireActivity()).get(AiSearchModel.class);
        model = viewModel;
        CallbackObserver subscriber = viewModel.task;
        // A task that exists and is not disposed still holds its subscription, so no second load
        // is started.
        if (subscriber != null && !subscriber.isDisposed()) {
            Logger4.warn("AiSearchModel", "moveSelectInFolder already has a task");
        } else {
            Scheduler compute = RxSchedulers.computationScheduler;
            // fromCallable defers the DAO lookup until subscription; it then runs on the
            // computation scheduler and emits on the main thread.
            Observable result = Observable.fromCallable(() -> ((WorkSpaceItemDaoImpl) CollectManager2.instance.database.getWorkSpaceItemDao()).getItemsByUuids(stringArray));
            Observable observeCollectTasks = result.subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.mainThread());
            Objects.requireNonNull(observeCollectTasks);
            CallbackObserver observer = new CallbackObserver(new CallbackDispatcher(viewModel, 5), new CollectDispatcher(3), FieldElement.cacheC);
            observeCollectTasks.subscribe(observer);
            // Stored so the check above finds it the next time the view is created.
            viewModel.task = observer;
        }
        // Registering after the subscription still works: results are posted to the main thread,
        // which is busy running this method, so none can arrive before the listener is set.
        model.setDataListener(new CallbackDispatcher(this, 4));
        AiSearchAdapter adapter = new AiSearchAdapter(new AiSearchItemListener(this));
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }
}
