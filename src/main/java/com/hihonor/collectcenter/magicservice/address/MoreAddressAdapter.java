/*
 * Binds address entries to list rows, each showing a name, an optional city and a distance that
 * arrives asynchronously. Each row has three click targets that open a location map, navigation or
 * a taxi request for that single address. setList replaces the data and redraws every row.
 * onBindViewHolder fills a row and starts the distance lookup in setDistanceLocation, whose result
 * is posted to the main thread and applied only if the row still shows the same entry.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.ViewIds;

/**
 * 更多地址列表页面适配器
 */
public class MoreAddressAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MoreAddressAdapter";

    private final FragmentActivity mActivity;
    /**
     * The adapter keeps its own list that setList refills, so later changes to the caller's list
     * are not seen.
     */
    private List<AddressBean.DataBean.LocationBean> mList = new ArrayList<>();
    /**
     * Main-looper handler that moves distance callbacks, which may arrive on another thread, onto
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 地址列表adapter
     *
     * @param activity activity
     */
    public MoreAddressAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressBean.DataBean.LocationBean bean = mList.get(position);
        MoreAddressViewHolder viewHolder = (MoreAddressViewHolder) holder;
        viewHolder.mLLTextAddress.setText(bean.getNormalValue());
        // The city is shown only when a core location with a non-empty city exists; the GONE
        // branches are needed because a recycled holder may still be VISIBLE from an earlier row.
        if (bean.getCoreLocation() != null) {
            if (!TextUtils.isEmpty(bean.getCoreLocation().getCity())) {
                viewHolder.mLLTextCity.setVisibility(View.VISIBLE);
                viewHolder.mLLTextCity.setText(bean.getCoreLocation().getCity());
            } else {
                viewHolder.mLLTextCity.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mLLTextCity.setVisibility(View.GONE);
        }
        // Each listener captures this row's bean and sends it as a one-element address list; the
        // three handlers differ only in the type value and the AddressUtils call.
        viewHolder.mLLLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger4.f(TAG, "onClick mLLLocation:" + position);
                AddressMapBean addressMapBean = new AddressMapBean();
                List<AddressBean.DataBean.LocationBean> list = new ArrayList<>();
                list.add(bean);
                addressMapBean.setAddress(list);
                addressMapBean.setType(0);
                AddressUtils.openLocationMap(mActivity, addressMapBean);
            }
        });
        viewHolder.mLLNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger4.f(TAG, "onClick mLLLocation:" + position);
                AddressMapBean addressMapBean = new AddressMapBean();
                List<AddressBean.DataBean.LocationBean> list = new ArrayList<>();
                list.add(bean);
                addressMapBean.setAddress(list);
                addressMapBean.setType(2);
                AddressUtils.openNavigation(mActivity, addressMapBean);
            }
        });
        viewHolder.mLLTaxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger4.f(TAG, "onClick mLLTaxi:" + position);
                AddressMapBean addressMapBean = new AddressMapBean();
                List<AddressBean.DataBean.LocationBean> list = new ArrayList<>();
                list.add(bean);
                addressMapBean.setAddress(list);
                addressMapBean.setType(1);
                AddressUtils.takeTaxi(mActivity, addressMapBean);
            }
        });
        setDistanceLocation(bean, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View rootView = LayoutInflater.from(mActivity).inflate(LayoutIds.botton_address_item, parent, false);
        return new MoreAddressViewHolder(rootView);
    }

    /**
     * 设置适配器的list
     *
     * @param list list
     */
    public void setList(List<AddressBean.DataBean.LocationBean> list) {
        // Clearing before addAll makes this a replace rather than an append; notifyDataSetChanged
        // rebinds every row, which restarts each distance lookup.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        Logger4.f(TAG, "setList size:" + list.size());
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private void setDistanceLocation(AddressBean.DataBean.LocationBean data, MoreAddressViewHolder viewHolder) {
        AddressMapBean addressMapBean = new AddressMapBean();
        List<AddressBean.DataBean.LocationBean> list = new ArrayList<>();
        list.add(data);
        addressMapBean.setAddress(list);
        addressMapBean.setType(1);
        // The bean is stored as a tag and the distance hidden before the lookup, so a recycled row
        // does not show the previous entry's distance while it waits.
        viewHolder.mLLTextDis.setTag(data);
        viewHolder.mLLTextDis.setVisibility(View.GONE);
        AddressUtils.getDistance(mActivity, addressMapBean, new IDistanceCallback() {
            @Override
            public void callDistance(float distance) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check: if the holder was rebound to another bean before this
                        // result arrived, the stale distance is dropped.
                        if (viewHolder.mLLTextDis.getTag() != data) {
                            return;
                        }
                        viewHolder.mLLTextDis.setVisibility(View.VISIBLE);
                        // The int cast truncates after dividing by 1000, so 2750 shows as 2km and
                        // anything under 1000 shows as 0km.
                        String text = mActivity.getString(
                                StringResources2.distance_for_location, (int) (distance / 1000) + "km");
                        viewHolder.mLLTextDis.setText(text);
                    }
                });
            }
        });
    }

    /**
     * 地址列表项的ViewHolder
     */
    public static class MoreAddressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        private final HwTextView mLLTextAddress;
        private final HwTextView mLLTextCity;
        private final HwTextView mLLTextDis;
        private final RelativeLayout mLLLocation;
        private final RelativeLayout mLLNav;
        private final RelativeLayout mLLTaxi;

        public MoreAddressViewHolder(View itemView) {
            super(itemView);
            mLLTextAddress = itemView.findViewById(ViewIds.address_name);
            mLLTextCity = itemView.findViewById(ViewIds.address);
            mLLTextDis = itemView.findViewById(ViewIds.address_distance);
            mLLLocation = itemView.findViewById(ViewIds.ll_location);
            mLLNav = itemView.findViewById(ViewIds.ll_navigation);
            mLLTaxi = itemView.findViewById(ViewIds.ll_taxi);
        }
    }
}
