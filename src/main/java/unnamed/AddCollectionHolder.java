/*
 * Holds the views of one collection row and fills them with a count label, a name, a checkbox and
 * a stack of three preview images over a rounded background. The constructor looks up every view
 * and rounds the image corners once. bindCollection then sets the count text and either shows the
 * auto-collection artwork when flag is "1", or keeps only the items that have thumbnails and
 * spreads the first three across the top, middle and bottom images. Slots without an image are
 * padded with a fill color. Images load either straight through Glide or through an observable
 * thumbnail pipeline, and bindCollection finishes by posting work to the three frame containers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

public final class AddCollectionHolder extends RecyclerView.ViewHolder {
    public final HwCheckBox checkBox;
    public final HwTextView countText;
    public final HwImageView defaultImage;
    public final HwImageView backgroundImage;
    public final HwImageView topImage;
    public final HwImageView middleImage;
    public final HwImageView bottomImage;
    public final FrameLayout startContainer;
    public final FrameLayout middleContainer;
    public final FrameLayout endContainer;
    public CallbackObserver disposable;
    public final HwTextView nameText;
    /**
     * True when at least one item passed the thumbnail filter or the auto-collection artwork is
     * shown, and false after a bind that found nothing to draw.
     */
    public boolean hasThumbnails = false;

    public final AddCollectionAdapter adapter;
    public AddCollectionHolder(AddCollectionAdapter adapter1, View itemView) {
        super(itemView);
        adapter = adapter1;
        nameText = itemView.findViewById(ViewIds.item_collection_list_name);
        countText = itemView.findViewById(ViewIds.item_collection_list_count);
        checkBox = itemView.findViewById(ViewIds.item_checkbox);
        topImage = itemView.findViewById(ViewIds.image_top);
        middleImage = itemView.findViewById(ViewIds.image_middle);
        bottomImage = itemView.findViewById(ViewIds.image_bottom);
        defaultImage = itemView.findViewById(ViewIds.image_default);
        backgroundImage = itemView.findViewById(ViewIds.item_collection_bg);
        startContainer = itemView.findViewById(ViewIds.image_start_container);
        middleContainer = itemView.findViewById(ViewIds.image_middle_container);
        endContainer = itemView.findViewById(ViewIds.image_end_container);
        final Context context = itemView.getContext();
        // Converts 18 dp to whole pixels, rounding to the nearest value by adding 0.5 before the
        // int cast. For example, density 2.75 gives 49.5 + 0.5 = 50 px. The result is then kept as
        // a float.
        final float cornerRadius = (int) (18f * context.getResources().getDisplayMetrics().density + 0.5f);
        backgroundImage.setClipToOutline(true);
        // The background is clipped with the same radius but gets 0 as the second provider
        // argument, while the image views get 2 in applyRoundedCorners.
        backgroundImage.setOutlineProvider(new RoundRectOutlineProvider(cornerRadius,  0));
        applyRoundedCorners(topImage, cornerRadius);
        applyRoundedCorners(middleImage, cornerRadius);
        applyRoundedCorners(bottomImage, cornerRadius);
        applyRoundedCorners(defaultImage, cornerRadius);
    }

    /**
     * The count is always set first. Then flag "1" switches to the auto-collection artwork, and
     * any other flag goes through the thumbnail path.
     */
    public static  void bindCollection(
            AddCollectionHolder holder,
            long itemId,
            String flag,
            List<WorkSpaceItemEntityHasThumbnail> itemList
    ) {
        // With no list or no count view the method returns before touching anything, so a reused
        // holder keeps whatever it showed before.
        if (itemList == null || holder.countText == null) {
            return;
        }

        final int count = itemList.size();
        DebugLog.debug("AddCollectionAdapter", new Object[]{count});
        // Both branches pass the item count as both the plural quantity and the format argument;
        // the zero branch simply writes the literal 0.
        if (count == 0) {
            holder.countText.setText(holder.countText.getContext().getResources().getQuantityString(
                    StringResIds.collection_count, 0, 0));
        } else {
            holder.countText.setText(holder.countText.getContext().getResources().getQuantityString(
                    StringResIds.collection_count, count, count));
        }
        // This check comes after the count is written, so the auto collection still shows how many
        // items it holds.
        if (TextUtils.equals(flag, "1")) {
            holder.handleAutoFileCollect(itemId);
            return;
        }

        final ArrayList<WorkSpaceItemEntity> entityList = new ArrayList<>();
        // Items are kept in list order only if their type is none of the eight listed and they
        // report a thumbnail. For example, types [16, 2 with thumbnail, 5 without] leave only the
        // type-2 item.
        for (WorkSpaceItemEntityHasThumbnail item:itemList) {
            // skip excluded item types and items without a thumbnail
            if (item.item_type != 16
                    && item.item_type != 6
                    && item.item_type != 1
                    && item.item_type != 11
                    && item.item_type != 4
                    && item.item_type != 17
                    && item.item_type != 3
                    && item.item_type != 14
                    && item.has_thumbnail) {
                entityList.add(new WorkSpaceItemEntity(item));
            }
        }
        holder.hasThumbnails = !entityList.isEmpty();
        final int size = entityList.size();
        // The number of kept items decides how many slots get real images. Every remaining slot
        // gets the fill color, which overwrites any image a reused holder drew earlier.
        switch (size) {
            case 0:
                // With nothing to show, the default placeholder is made visible and all three
                // slots take the fill color.
                if (holder.topImage != null) {
                    holder.defaultImage.setVisibility(View.VISIBLE);
                    holder.topImage.setImageResource(ColorRes.collection_item_fill_color);
                    setFillImage(holder.middleImage, ColorRes.collection_item_fill_color);
                    setFillImage(holder.bottomImage, ColorRes.collection_item_fill_color);
                }
                break;
            case 1:
                holder.loadImage(entityList.get(0), holder.topImage);
                holder.defaultImage.setVisibility(View.GONE);
                setFillImage(holder.middleImage, ColorRes.collection_item_fill_color);
                setFillImage(holder.bottomImage, ColorRes.collection_item_fill_color);
                break;
            case 2:
                holder.loadImage(entityList.get(0), holder.topImage);
                holder.loadImage(entityList.get(1), holder.middleImage);
                holder.defaultImage.setVisibility(View.GONE);
                setFillImage(holder.bottomImage, ColorRes.collection_item_fill_color);
                break;

            // Three or more kept items fill all slots from the first three; any further items are
            // not shown.
            default:
                holder.defaultImage.setVisibility(View.GONE);
                holder.loadImage(entityList.get(0), holder.topImage);
                holder.loadImage(entityList.get(1), holder.middleImage);
                holder.loadImage(entityList.get(2), holder.bottomImage);;break;
        }

        holder.updateContainers();
    }

    /**
     * Null-tolerant setter, so binding still works on layouts that lack one of the image slots.
     */
    public static void setFillImage(HwImageView imageView, int drawable) {
        if (imageView == null) return;
        imageView.setImageResource(drawable);
    }

    /**
     * Clips the view to a rounded outline and gives it a transparent background with the same
     * corner radius, so the background shape matches the clip.
     */
    public static void applyRoundedCorners(HwImageView imageView,float cornerRadius) {
        if (imageView == null) return;
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new RoundRectOutlineProvider(cornerRadius, 2));

        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(Color.TRANSPARENT);
        imageView.setBackground(drawable);
    }

    /**
     * Does nothing when the top image view is missing. Otherwise it marks the holder as showing an
     * image, hides the placeholder, puts the auto-collection drawable on top and fills the other
     * two slots.
     */
    private void handleAutoFileCollect(long itemId) {
        if (topImage != null) {
            hasThumbnails = true;
            defaultImage.setVisibility(View.GONE);
            topImage.setImageResource(DrawableResourceIds.bg_collection_auto);
            setFillImage(middleImage, ColorRes.collection_item_fill_color);
            setFillImage(bottomImage, ColorRes.collection_item_fill_color);
            updateContainers();
        }
    }

    /**
     * A null entity is ignored. Type-2 items with a non-empty uri and an empty device id load the
     * uri directly with Glide. All other items build a thumbnail observable, map it with
     * ItemSetMapper and subscribe a CallbackObserver wrapping a TaskHolder that carries this
     * holder, the item and the target view.
     */
    public final void loadImage(WorkSpaceItemEntity entity,HwImageView imageView) {
        if (entity == null) {
            return;
        }
        final UiItem uiItem = new UiItem(entity);
        if (imageView == null) {
            // A missing target view is only logged; no load is started.
            Logger4.info("AddCollectionAdapter", "loadImageSingle imageView or textView or cardView is null, return");
        } else if (uiItem.type == 2 && !TextUtils.isEmpty(uiItem.uri) && TextUtils.isEmpty(uiItem.deviceUdid)) {
            Glide.with(imageView)
                    .load(uiItem.uri)
                    .into(imageView);
        } else {
            final Observable thumbnailSource = UiUtils.loadThumbnailObservable(uiItem);
            final ItemSetMapper mapper = new ItemSetMapper(this, 1);
            final Observable bitmap = RxUtils.onAssembly(new MapFunction(thumbnailSource, mapper, 1));
            final TaskHolder taskHolder = new TaskHolder(this, uiItem, imageView, 0);
            final CollectDispatcher dispatcher = new CollectDispatcher(2);
            final Action2 action2 = FieldElement.defaultAction;
            bitmap.subscribe(new CallbackObserver(taskHolder, dispatcher, action2));
            adapter.getClass();
        }
    }

    /**
     * For each non-null container, an ActionRunnable2 of kind 1 holding this holder and the
     * container is posted to that container's message queue instead of running inline.
     */
    public final void updateContainers() {
        final FrameLayout[] layouts = {startContainer, middleContainer, endContainer};
        for (final FrameLayout layout : layouts) {
            if (layout != null) {
                layout.post(new ActionRunnable2(1, this, layout));
            }
        }
    }
}
