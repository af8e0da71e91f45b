/*
 * Holds the sorted list of services shown in the menu and picks a holder kind for each item from
 * its bean's sort type. Type 2 gives an address chip holder, type 3 a shopping holder, and any
 * other value a text button holder. setData clears the old items with a removal notice, adds and
 * sorts the new ones with ServiceComparator, then showMagicMenu announces them all as inserted, so
 * the list animates out and back in. hideMagicMenu removes items one at a time from the end, after
 * switching the recommend animator to play removal animations. The click listener stored here is
 * handed to each text holder when it binds.
 */
package com.hihonor.collectcenter.magicservice.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.magicservice.ServiceComparator;
import com.hihonor.collectcenter.magicservice.address.AddressChipViewHolder;
import com.hihonor.collectcenter.magicservice.animator.AiRecommendItemAnimator;
import com.hihonor.collectcenter.magicservice.bean.AddressServiceBean;
import com.hihonor.collectcenter.magicservice.bean.ServiceBean;
import com.hihonor.collectcenter.magicservice.shopping.ShoppingViewHolder;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.MessageFormats;
import unnamed.Logger4;

/**
 * 智能服务展示列表
 */
public class MagicTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 日志设定标签
     */
    private static final String TAG = "MagicTextAdapter";

    /**
     * This is the backing list, owned by the adapter. setData copies the caller's items into it
     * instead of keeping the caller's list.
     */
    private final ArrayList<ServiceBean> mSupportTypeList = new ArrayList<>();

    private final Context mContext;

    /**
     * The list view this adapter feeds, used only to reach its item animator in hideMagicMenu.
     */
    private HwRecyclerView mMagicMenuList;

    private OnItemClickListener mOnItemClickListener;

    public MagicTextAdapter(Context context, HwRecyclerView magicMenuList) {
        mContext = context;
        mMagicMenuList = magicMenuList;
    }


    @Override
    public int getItemCount() {
        return mSupportTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The sort type doubles as the view type, so the holder that onCreateViewHolder creates
        // depends on it.
        return mSupportTypeList.get(position).getSortType();
    }

    public void hideMagicMenu() {
        if (mSupportTypeList.isEmpty()) {
            return;
        }
        // The animator is told not to skip removals, so the per-item removals below are animated.
        // Any other animator type is left untouched.
        if (mMagicMenuList != null && mMagicMenuList.getItemAnimator() instanceof AiRecommendItemAnimator) {
            AiRecommendItemAnimator animator = (AiRecommendItemAnimator) mMagicMenuList.getItemAnimator();
            animator.setIsSkipRemoveAnimator(false);
        }
        // Removing from the last index down keeps each notified position valid when it is sent.
        // With three items, positions 2, 1 and 0 are removed in that order.
        for (int i = mSupportTypeList.size() - 1; i >= 0; i--) {
            mSupportTypeList.remove(i);
            notifyItemRemoved(i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageFormats.logInfoInt(position, "onBindViewHolder position:", TAG);
        ServiceBean serviceBean = mSupportTypeList.get(position);
        if (holder instanceof MagicTextViewHolder) {
            MagicTextViewHolder magicTextViewHolder = (MagicTextViewHolder) holder;
            Logger4.info(TAG, "onBindViewHolder setText serviceBean.getServiceName():" + serviceBean.getServiceName());
            magicTextViewHolder.bindView(serviceBean, mOnItemClickListener);
        } else if (holder instanceof AddressChipViewHolder) {
            AddressChipViewHolder addressChipViewHolder = (AddressChipViewHolder) holder;
            // The cast relies on every bean with sort type 2 being an AddressServiceBean, since
            // type 2 is what creates this holder.
            AddressServiceBean addressServiceBean = (AddressServiceBean) serviceBean;
            addressChipViewHolder.bindAddressService(addressServiceBean);
        } else if (holder instanceof ShoppingViewHolder) {
            ShoppingViewHolder shoppingViewHolder = (ShoppingViewHolder) holder;
            shoppingViewHolder.bindView(serviceBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger4.info(TAG, "onCreateViewHolder");
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // 2：地址服务，3：购物服务，其余为文本服务
        if (viewType == 2) {
            return new AddressChipViewHolder(
                    layoutInflater.inflate(LayoutIds.address_magic_menu_item, parent, false), mContext);
        } else if (viewType == 3) {
            return new ShoppingViewHolder(layoutInflater.inflate(LayoutIds.shopping_magic_menu_item, parent, false),
                mContext);
        } else {
            View itemView = layoutInflater.inflate(LayoutIds.photo_magic_menu_item, parent, false);
            return new MagicTextViewHolder(itemView);
        }
    }

    public void setData(ArrayList<ServiceBean> data) {
        // The removal is notified with the old size before any new data is added. When the list is
        // already empty, no removal notice is sent.
        if (!mSupportTypeList.isEmpty()) {
            int oldSize = mSupportTypeList.size();
            mSupportTypeList.clear();
            notifyItemRangeRemoved(0, oldSize);
        }
        // With null data the list stays empty, so showMagicMenu returns without notifying.
        if (data == null) {
            showMagicMenu();
            return;
        }
        mSupportTypeList.addAll(data);
        // Sorting happens before the insertion notice, so the notified positions match the final
        // order.
        mSupportTypeList.sort(new ServiceComparator());
        showMagicMenu();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void showMagicMenu() {
        if (mSupportTypeList.isEmpty()) {
            return;
        }
        // All items are announced as inserted from position 0. This matches setData having emptied
        // the list first.
        notifyItemRangeInserted(0, mSupportTypeList.size());
    }

    public interface OnItemClickListener {
        /**
         * 子项点击事件
         *
         * @param serviceBean 点击的文本服务
         */
        void onItemClick(ServiceBean serviceBean);
    }
}
