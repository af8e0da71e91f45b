/*
 * Turns a list into a LiveData that fills in later. apply starts an Rx pipeline in which a
 * PostStatusTask built from this object's store, name, ids and tag is the source, and a
 * ClipDataSubscriber on the same store maps its output. The LiveData is returned at once, still
 * empty; the loaded value reaches it through the dispatcher when the pipeline emits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class ListLoadFunction
        implements CloseObserver {
    /**
     * Shared with both the source task and the mapping step.
     */
    public final CollectManager2 store;

    public final String name;

    public final String tag;
    public final HashSet ids;

    public ListLoadFunction(CollectManager2 viewModel, String datas, String tag, HashSet timeSegments) {
        this.store = viewModel;
        this.name = datas;
        this.tag = tag;
        this.ids = timeSegments;
    }

    @Override
    public final Object apply(Object datas) {
        List datasLists = (List) datas;
        final CollectManager2 store = this.store;
        final MutableLiveData liveData = new MutableLiveData();

        // A null input is treated as an empty list, so the task always gets a list.
        if (datasLists == null) {
            datasLists = new ArrayList<>();
        }
        Observable source = RxSource.create(new PostStatusTask(store, this.name,
                                                                        this.ids, this.tag, datasLists, 1));
        Observable mapOut = RxUtils.wrap(new MapFunction(source
                                                                                 , new ClipDataSubscriber(store), 1));
        // Load in the background, deliver the result on the main thread
        final Observable subscriber = mapOut.subscribeOn(Schedulers.IO)
                .observeOn(MainScheduler.get());
        // Each emitted value goes to this dispatcher, which holds the LiveData returned below.
        final CallbackDispatcher onLoad = new CallbackDispatcher(liveData, 11);
        // Errors and completion go to shared handlers from FieldElement, not to the LiveData.
        final ErrorConsumer onError = FieldElement.sharedFactory;
        final Action2 onComplete = FieldElement.emptyAction;
        CallbackObserver callbackObserver = new CallbackObserver(onLoad, onError, onComplete);
        // Nothing runs until this subscribe; it starts the work on the IO scheduler.
        subscriber.subscribe(callbackObserver);

        // Returned before the load finishes, so observers only see a value once delivery happens.
        return liveData;
    }
}
