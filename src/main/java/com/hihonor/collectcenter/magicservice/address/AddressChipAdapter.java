/*
 * Shows a horizontal row of icon chips, one per AddressMapBean, and reports taps back to its
 * owner. setList replaces the contents and redraws every row. onCreateViewHolder inflates
 * chip_address_item, and onBindViewHolder hands each bean to an AddressViewHolder. The holder
 * picks the icon from the bean's type and wires a tap on its ll_icon view to the listener stored
 * in the adapter.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hniconpublicmap.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class AddressChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AddressAdapter";

    /**
     * The adapter owns this list: setList copies the caller's elements in, so later changes to the
     * caller's list show only after setList is called again.
     */
    private List<AddressMapBean> mMapBeanList = new ArrayList<>();

    private Context context;

    private ItemClickListener itemClickListener;

    public AddressChipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.chip_address_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mMapBeanList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressMapBean mapBean = mMapBeanList.get(position);
        // onCreateViewHolder only creates AddressViewHolder instances, so this check holds for
        // every row and only guards the cast.
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder viewHolder = (AddressViewHolder) holder;
            viewHolder.setData(mapBean);
        }
    }

    public void setList(List<AddressMapBean> list) {
        if (!mMapBeanList.isEmpty()) {
            mMapBeanList.clear();
        }
        // A null list throws a NullPointerException here. An empty list leaves the row empty, with
        // getItemCount returning 0.
        mMapBeanList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(AddressMapBean mapBean);
    }

    /**
     * The class is inner (non-static) so the click lambda reads the adapter's itemClickListener
     * field when the tap happens. A listener set after binding therefore still receives taps.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        private HwImageView roundImageView;

        private View parent;

        public AddressViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(ViewIds.ll_icon);
            roundImageView = itemView.findViewById(ViewIds.service_icon);
        }

        /**
         * TYPE_LOCATION and TYPE_NAVIGATE use drawables from the public icon set, and
         * TYPE_TAKE_TAXI uses the app's own drawable. Any other type leaves the image as it was.
         */
        private void setIconImage(int type) {
            if (type == AddressMapBean.TYPE_NAVIGATE) {
                roundImageView.setImageResource(R.drawable.icsvg_public_navigation_filled);
            } else if (type == AddressMapBean.TYPE_LOCATION) {
                roundImageView.setImageResource(R.drawable.icsvg_public_location_filled);
            } else if (type == AddressMapBean.TYPE_TAKE_TAXI) {
                roundImageView.setImageResource(DrawableResourceIds.icon_taxi_car);
            }
        }

        public void setData(AddressMapBean mapBean) {
            setIconImage(mapBean.getType());
            // Only the ll_icon area is clickable, not the whole row. Each binding replaces the
            // listener from the view's previous bean, and taps are dropped while no item listener
            // is set.
            parent.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(mapBean);
                }
            });
        }

    }
}
