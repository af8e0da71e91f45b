/*
 * Looks up the views of one collection row once, when the holder is built, so that subclasses can
 * fill them in bindData without searching the layout again for each bind.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * 集合列表项需要的组件
 *
 */
public abstract class CollectionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each view field is final and is set only in the constructor, so a holder stays tied to the
     * views of the layout it was created with.
     */
    public final HwTextView betaTag;
    public final HwTextView listName;
    public final HwTextView listCount;
    public final RelativeLayout imageLayout;
    public final FrameLayout listLayout;
    public final HwImageView backgroundImage;
    public final HwImageView collectionImage;
    public CallbackObserver item;

    /**
     * 构造函数
     *
     * @param itemView collection 需要绑定的布局
     */
    public CollectionViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout has no view with that id, so a field can be
        // null for layouts that leave out that element.
        betaTag = itemView.findViewById(ViewIds.item_beta_tag);
        listName = itemView.findViewById(ViewIds.item_collection_list_name);
        listCount = itemView.findViewById(ViewIds.item_collection_list_count);
        imageLayout = itemView.findViewById(ViewIds.item_collection_image_layout);
        listLayout = itemView.findViewById(ViewIds.item_collection_list_layout);
        collectionImage = itemView.findViewById(ViewIds.item_collection_image);
        backgroundImage = itemView.findViewById(ViewIds.item_collection_bg);
    }

    /**
     * 绑定数据方法
     *
     * @param id 列表id
     * @param title 列表标题
     * @param uris 列表条目
     */
    public abstract void bindData(long id, String title, List uris);
}
