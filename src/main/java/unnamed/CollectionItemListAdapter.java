/*
 * Turns the current list of UiItem values into RecyclerView rows: getItemViewType maps each item
 * to a layout id, onCreateViewHolder inflates it and picks the matching holder class, and
 * onBindViewHolder fills it from listState. The differ's currentList is the one list that the
 * count, the view types and every bind index into. Each bound holder joins attachedHolders until
 * it is recycled, so setEditMode and setAllChecked reach only the cards that currently have a row.
 * The delete listener is static, so it is shared by every instance and outlives this adapter until
 * the activity that set it is destroyed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;

import java.util.HashSet;

/**
 * The list of a collection's items (ShowListFragment, collection detail, add-memory and recommend
 * pages). Unlike MainListAdapter it has no top or filter rows: adapter positions are list
 * positions. A type 103 item is the collection's AI summary row, shown from summaryState and
 * summaryText; a type 101 item is the search header.
 */
public final class CollectionItemListAdapter extends RecyclerView.Adapter implements DataPositionCallback {
    /** Told of a delete-button tap on a casual-note card (a DeleteClickListener). */
    public static Object deleteListener;

    /**
     * Built with this adapter; its currentList is the list that every position in this adapter
     * refers to.
     */
    public final ListDiffer differ;
    public final ShowListViewModel listState;
    public final FragmentActivity activity;
    public final ItemClickHandler cardListener;
    /**
     * A HashSet, so a holder that is bound again for a new position is held once; onViewRecycled
     * takes it out.
     */
    public final HashSet<ShowListViewHolder> attachedHolders = new HashSet<>();
    /**
     * Read by getItemViewType to pick layoutId in LIST mode and layoutRes otherwise, and handed to
     * each new holder; setLayoutType only stores it, so holders made earlier keep the mode they
     * were given.
     */
    public LayoutMode layoutType = LayoutMode.LIST;
    public boolean isScrolling;
    public boolean itemAnimationEnabled = true;
    /**
     * Copied into each new holder as canBind; changing it later does not reach holders that
     * already exist.
     */
    public boolean selectable = true;
    /**
     * In LIST mode, every item that is neither the header nor the summary then uses
     * item_food_list_card instead of its own layoutId.
     */
    public boolean isFoodCollection;
    public boolean isCasualNote;
    public boolean loading = true;
    /**
     * Divides availableWidth in onBindViewHolder; Math.max there turns 0 into 1, so a zero span
     * count never divides by zero.
     */
    public int spanCount = 1;
    public int availableWidth;
    /** A fixed card width in px; 0 splits availableWidth over spanCount. */
    public int itemWidth;
    /**
     * Inflated for view type 0, the search header, because 0 is no layout id of its own.
     */
    public int shimmerLayoutId = LayoutIds.search_shimmer_view;
    public ItemDragHelper dragHelper;
    /** 1 while the summary is generated, 2 when summaryText holds it. */
    public int summaryState;
    public String summaryText;

    public CollectionItemListAdapter(ShowListRecycleView recyclerView, ShowListViewModel viewModel, int mode,
                        FragmentActivity activity, ItemClickHandler listener) {
        this.listState = viewModel;
        this.activity = activity;
        this.cardListener = listener;
        this.differ = new ListDiffer(this);
        recyclerView.addOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Stores the listener in the static field, then observes the activity so the reference is
     * dropped when that activity is destroyed.
     */
    public void setOnDeleteClickListener(Object listener) {
        deleteListener = listener;
        if (listener != null && activity != null) {
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // The identity check means that a listener set later, by this or another
                    // adapter, is not cleared by this activity's destroy.
                    if (deleteListener == listener) {
                        deleteListener = null;
                    }
                }
            });
        }
    }

    public void setLayoutType(LayoutMode layoutType) {
        this.layoutType = layoutType;
    }

    public boolean isListLayout() {
        return layoutType == LayoutMode.LIST;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Shows or hides the check boxes of the bound cards; rows bound later follow listState.
     */
    public void setEditMode(boolean editMode) {
        for (ShowListViewHolder holder : attachedHolders) {
            if (editMode) {
                holder.showCheckBox();
            } else {
                holder.hideCheckBox();
            }
        }
    }

    public void setAllChecked(boolean allChecked) {
        for (ShowListViewHolder holder : attachedHolders) {
            // Check box visibility follows listState.inDeleteMode, not allChecked; only the
            // checked state comes from the argument.
            if (listState.inDeleteMode) {
                holder.showCheckBox();
            } else {
                holder.hideCheckBox();
            }
            holder.checkBox.setChecked(allChecked);
        }
    }

    @Override
    public int toDataPosition(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return differ.currentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        UiItem item = differ.currentList.get(position);
        if (item.type == 101) {
            return 0;
        }
        if (item.type == 103) {
            return LayoutIds.collection_ai_summary_view;
        }
        if (layoutType == LayoutMode.LIST) {
            return isFoodCollection ? LayoutIds.item_food_list_card : item.layoutId;
        }
        return item.layoutRes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LayoutIds.collection_ai_summary_view) {
            // The summary row gets a plain ViewHolder rather than a ShowListViewHolder, which is
            // how onBindViewHolder later tells it apart.
            return new RecyclerView.ViewHolder(inflater.inflate(viewType, parent, false)) { };
        }
        View view = inflater.inflate(viewType == 0 ? shimmerLayoutId : viewType, parent, false);
        ShowListViewHolder holder;
        if (viewType == 0) {
            holder = new AiSearchHeaderViewHolder(view, listState, this);
        } else if (viewType == LayoutIds.item_main_list_card || viewType == LayoutIds.memory_item_custom_layout
                || viewType == LayoutIds.memory_item_address_layout) {
            holder = new MemoryCardViewHolder(view, this);
        } else if (viewType == LayoutIds.item_food_list_card) {
            holder = new FoodListCardViewHolder(view, this);
        } else if (viewType == LayoutIds.item_main_list_folder || viewType == LayoutIds.ws_item_folder_update) {
            holder = new SubjectViewHolder(view, this);
        } else if (viewType == LayoutIds.item_main_list_doc) {
            holder = new DocumentCardViewHolder(view, this);
        } else if (viewType == LayoutIds.aikey_memory_item_layout) {
            holder = new CasualNoteViewHolder(view, this, false);
        } else if (viewType == LayoutIds.web_big_item_layout || viewType == LayoutIds.web_item_layout
                || viewType == LayoutIds.web_no_image_item_layout) {
            holder = new TextCardViewHolder(view, this);
        } else if (viewType == LayoutIds.text_item_layout) {
            holder = new ContentTextViewHolder(view, this);
        } else if (viewType == LayoutIds.video_item_layout) {
            holder = new VideoCardHolder(view, this);
        } else if (viewType == LayoutIds.memory_item_layout) {
            holder = new ContentCardViewHolder(view, this);
        } else if (viewType == LayoutIds.document_item_layout) {
            holder = new DocumentFileViewHolder(view, this);
        } else if (viewType == LayoutIds.other_item_layout) {
            holder = new OtherFileViewHolder(view, this);
        } else if (viewType == LayoutIds.video_except_text_item_layout) {
            holder = new VideoExceptTextHolder(view, this);
        } else if (viewType == LayoutIds.default_guide_item_layout) {
            holder = new DefaultGuideViewHolder(view, this);
        } else if (viewType == LayoutIds.item_head_result_line) {
            holder = new MemoryCountViewHolder(view, this);
        } else if (viewType == LayoutIds.personal_info_item_main_card) {
            holder = new PersonalInfoViewHolder(view, this);
        } else if (viewType == LayoutIds.parking_space_layout) {
            holder = new ParkCardViewHolder(view, this);
        } else if (viewType == LayoutIds.express_pick_code_layout) {
            holder = new ExpressPickCodeViewHolder(view, this);
        } else if (viewType == LayoutIds.express_send_code_layout) {
            holder = new ExpressSendCodeViewHolder(view, this);
        } else {
            // Any layout id not listed above falls back to a generic ShowListViewHolder.
            holder = new ShowListViewHolder(view, 0, this);
        }
        // These adapter settings are copied once, when the holder is created, and are not
        // refreshed on later binds.
        holder.setLayoutType(layoutType);
        holder.activity = activity;
        holder.canBind = selectable;
        holder.showCasual = isCasualNote;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only the summary holder is not a ShowListViewHolder, so every other row goes on below.
        if (!(viewHolder instanceof ShowListViewHolder holder)) {
            bindSummary(viewHolder.itemView);
            return;
        }
        // In a staggered grid, the search header spans all columns instead of taking a single
        // cell.
        if (holder instanceof AiSearchHeaderViewHolder
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        UiItem item = differ.currentList.get(position);
        int margin = holder.itemView.getResources().getDimensionPixelSize(DimenIds.custom_dp_6);
        // For example, with availableWidth 1000, a margin of 18 px and spanCount 2, the card is
        // (1000 - 36) / 2 = 482 px wide. A positive itemWidth overrides this.
        holder.itemWidth = itemWidth > 0 ? itemWidth : (availableWidth - margin * 2) / Math.max(spanCount, 1);
        holder.updateDeviceIcon(item);
        holder.bind(listState, item, cardListener, dragHelper);
        // Items of type 1 skip the shared card binding and keep only what holder.bind set.
        if (item.type != 1) {
            UiUtils.bindCardView(activity, listState, item, holder);
        }
        // Added after binding, so that edit-mode and check-all changes reach this holder while it
        // shows a row.
        attachedHolders.add(holder);
    }

    /**
     * The summary row: its title, then the summary or, while it is generated, a running note.
     */
    private void bindSummary(View itemView) {
        TextView title = itemView.findViewById(ViewIds.cl_ai_summary_title);
        TextView content = itemView.findViewById(ViewIds.cl_ai_summary_content);
        if (title != null) {
            title.setText(StringResources2.ai_summary);
        }
        if (content != null) {
            // Any state other than 2, including the initial 0, shows the running note rather than
            // summaryText.
            if (summaryState == 2) {
                content.setText(summaryText);
            } else {
                content.setText(StringResources2.running_ai_summary);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // setupView runs only for rows that attach while isScrolling is true; rows that attach at
        // rest are left as bound.
        if (isScrolling) {
            RxSource.setupView(holder.itemView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ShowListViewHolder showListViewHolder) {
            // cancelTasks is called before the holder can be reused for another position, and the
            // holder then leaves attachedHolders.
            showListViewHolder.cancelTasks();
            attachedHolders.remove(showListViewHolder);
        }
    }
}
