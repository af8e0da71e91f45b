/*
 * Binds a list of SearchCondition rows to RecyclerView items, reading keyword, count and icon from
 * the items list while taking the row count and view type from the PageLoader model. When the
 * model's viewType is 1, each bind starts asynchronous loads for app details and, if no icon
 * bitmap is at hand, for the icon, on io schedulers with results delivered on the main thread to
 * CardItemConsumer. Their observers are kept on the holder so a rebind or recycle disposes the
 * previous load before the view is reused.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount counts model.dataSource rather than items, so items must hold at least as many
 * entries as that list or items.get in onBindViewHolder throws IndexOutOfBoundsException.
 */
public final class SearchConditionAdapter extends RecyclerView.Adapter<ConditionViewHolder> {
    public final PageLoader model;
    public final ArrayList<SearchCondition> items = new ArrayList<>();
    public final ItemSelectListener clickHandler;
    public SearchConditionAdapter(PageLoader model, ItemSelectListener clickHandler) {
        this.model = model;
        this.clickHandler = clickHandler;
    }

    @NonNull
    @Override
    public ConditionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.search_condition_list_item, parent, false);
        return new ConditionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ConditionViewHolder holder, int position) {
        final String appName = items.get(position).keyword;
        int type = model.viewType;
        // 设置点击事件
        holder.itemView.setOnClickListener(new ActionClickListener3(23, holder, clickHandler));
        holder.conditionText.setText(appName);
        HwTextView count = holder.itemCount;
        HwImageView appIcon = holder.appIcon;
        if (type == 1) {
            appIcon.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            count.setText(items.get(position).count + "");
            // 异步查询应用详情并更新条目
            Observable uiObservable =
                    Observable.fromCallable(new WorkTaskCallable(
                                    4,
                                    holder.itemView.getContext(),
                                    appName)).subscribeOn(Schedulers.io)
                            .observeOn(MainScheduler.get());

            Observable ui1 = RxUtils.onAssembly(new MapFunction(uiObservable, new ActionRouter(holder, 20), 1));
            CallbackObserver appDetailInfoCallbackObserver = new CallbackObserver(new CardItemConsumer(holder, items, position,
                            0),
                    new EventNotifier(20),
                    Action2.EMPTY_ACTION2);
            // Disposing the holder's earlier detail load keeps a late result for an old position
            // from updating this reused view.
            if (holder.cardInfo != null) {
                DisposableUtils.dispose(holder.cardInfo);
            }
            ui1.subscribe(appDetailInfoCallbackObserver);
            holder.cardInfo = appDetailInfoCallbackObserver;
            if (holder.iconLoad != null) {
                DisposableUtils.dispose(holder.iconLoad);
                holder.iconLoad = null;
            }
            // A bitmap already available is shown at once and cached on the item; otherwise the
            // icon is queried asynchronously.
            Bitmap appIconBm = CommonUtilMethod.getAppIcon(appName);
            if (appIconBm == null) {
                // 没有现成的图标时异步加载
                CollectManager2 collectManager2 = CollectManager2.instance;
                Observable uiObservable1 = Observable.fromCallable(new DatabaseQueryCallable(collectManager2, appName, 1))
                        .subscribeOn(RxSchedulers.getIoScheduler())
                        .observeOn(MainScheduler.get());
                CallbackObserver iconObserver = new CallbackObserver(new CardItemConsumer(holder, items, position,
                        1),
                        new EventNotifier(21), Action2.EMPTY_ACTION2);
                // Stored before subscribing so onViewRecycled or the next bind can dispose it.
                holder.iconLoad = iconObserver;
                uiObservable1.subscribe(iconObserver);
            } else {
                items.get(position).icon = appIconBm;
                appIcon.setImageBitmap(appIconBm);
            }


        } else {
            // Other view types hide icon and count and start no loads.
            appIcon.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull ConditionViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull ConditionViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.iconLoad != null) {
            DisposableUtils.dispose(holder.iconLoad);
            holder.iconLoad = null;
        }
        CallbackObserver cardInfo = holder.cardInfo;
        // cardInfo is disposed only while still active, whereas iconLoad is disposed whenever it
        // is set.
        if (cardInfo != null && !cardInfo.isDisposed()) {
            CallbackObserver cardInfo1 = holder.cardInfo;
            DisposableUtils.dispose(cardInfo1);
            holder.cardInfo = null;
        }
    }

    @Override
    public int getItemCount() {
        MutableLiveData<List<SearchCondition>> items = model.dataSource;
        // A null dataSource value counts as an empty list.
        return items.getValue() == null ? 0 : items.getValue().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one layout and holder pool.
        return model.viewType;
    }
}
