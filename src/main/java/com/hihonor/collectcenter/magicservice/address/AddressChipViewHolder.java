/*
 * Binds one address service card: a title icon, the service name and a horizontal list of action
 * chips. bindAddressService builds two chips, navigate and take a taxi, that share the service's
 * address list, then picks one of two click modes. When there are more addresses, tapping the
 * whole card opens MoreAddressActivity once both location permissions are held, and the chips get
 * no listener. Otherwise the chips and the title icon each start a map action through AddressUtils
 * via onIconClick. Because ViewHolders are recycled, each bind clears the listeners of the mode it
 * does not use.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.collectcenter.magicservice.bean.AddressServiceBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.hniconpublicmap.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger4;
import unnamed.ViewIds;

public class AddressChipViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "AddressChipViewHolder";

    private AddressChipAdapter addressChipAdapter;

    /**
     * Used as the request code for the location permission request, so the host activity's
     * permission callback can tell this request apart from others.
     */
    private static final int MSG_UPDATE_ADDRESS = 1000;

    private HwImageView imgTitleIcon;
    private HwTextView tvName;
    private Context mContext;
    private View mItemView;
    private HwRecyclerView recyclerView;

    public AddressChipViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mItemView = itemView;
        initView();
    }

    /**
     * The chips appear in list order, navigate first and then take a taxi. Both beans hold the
     * same address list reference as serviceBean. TYPE_LOCATION is not offered as a chip and is
     * reached only through the title icon.
     */
    private List<AddressMapBean> getAddressMapList(AddressServiceBean serviceBean) {
        List<AddressMapBean> mapBeans = new ArrayList<>();
        AddressMapBean rouBean = new AddressMapBean();
        rouBean.setAddress(serviceBean.getData());
        rouBean.setType(AddressMapBean.TYPE_NAVIGATE);
        mapBeans.add(rouBean);

        AddressMapBean luxeBean = new AddressMapBean();
        luxeBean.setAddress(serviceBean.getData());
        luxeBean.setType(AddressMapBean.TYPE_TAKE_TAXI);
        mapBeans.add(luxeBean);
        return mapBeans;
    }

    private ArrayList<String> getJsonListFromBean(List<AddressBean.DataBean.LocationBean> beanList) {
        ArrayList<String> jsonList = new ArrayList<>();
        // Entries that serialize to an empty or null string are skipped, so the result can be
        // shorter than beanList. For example, three beans where one serializes to an empty string
        // yield two strings.
        for (int i = 0; i < beanList.size(); i++) {
            String json = BeanJsonUtils.beanToJson(beanList.get(i));
            if (!TextUtils.isEmpty(json)) {
                jsonList.add(json);
            }
        }
        return jsonList;
    }

    private void initView() {
        imgTitleIcon = (HwImageView) mItemView.findViewById(ViewIds.img_title_icon);
        tvName = (HwTextView) mItemView.findViewById(ViewIds.chip_name);
        recyclerView = (HwRecyclerView) mItemView.findViewById(ViewIds.rv_address);
        // Horizontal orientation puts the chips side by side in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void handleItemClick(AddressMapBean mapBean) {
            Logger4.info(TAG, "onItemClick position:" + mapBean.getType());
            onIconClick(mapBean);
    }

    private void onIconClick(AddressMapBean mapBean) {
        int type = mapBean.getType();
        // There is no default branch, so a type other than the three constants does nothing. Each
        // AddressUtils call reads the first entry of the bean's address list.
        switch (type) {
                case AddressMapBean.TYPE_LOCATION:
                    AddressUtils.openLocationMap(mContext, mapBean);
                    break;
                case AddressMapBean.TYPE_TAKE_TAXI:
                    AddressUtils.takeTaxi(mContext, mapBean);
                    break;
                case AddressMapBean.TYPE_NAVIGATE:
                    AddressUtils.openNavigation(mContext, mapBean);
                    break;
            }
    }

    private void setAddressText(AddressServiceBean serviceBean) {
        tvName.setText(serviceBean.getServiceName());
    }

    private void setIconImage(AddressServiceBean serviceBean) {
        imgTitleIcon.setImageResource(R.drawable.icsvg_public_location_filled);
    }

    public void bindAddressService(AddressServiceBean serviceBean) {
        if (serviceBean == null) {
            return;
        }
        setIconImage(serviceBean);
        setAddressText(serviceBean);
        // A fresh adapter on every bind means an item listener from an earlier binding does not
        // carry over. In the more-address branch the chips therefore stay without a listener.
        addressChipAdapter = new AddressChipAdapter(mContext);
        recyclerView.setAdapter(addressChipAdapter);
        addressChipAdapter.setList(getAddressMapList(serviceBean));
        if (serviceBean.isMoreAddress()) {
            // Clearing the title icon's listener and clickability undoes the other branch's setup
            // from an earlier binding of this recycled view.
            imgTitleIcon.setOnClickListener(null);
            imgTitleIcon.setClickable(false);
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fine and coarse location must be granted. If either is missing, both
                    // are requested and this tap does not open the activity.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        Logger4.info(TAG, "onClick more position:");
                        startMoreAddressActivity(serviceBean);
                    } else {
                        // The cast requires mContext to be an Activity; any other Context throws a
                        // ClassCastException here.
                        Activity activity = (Activity) mContext;
                        ActivityCompat.requestPermissions(activity, new String[] {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, MSG_UPDATE_ADDRESS);
                    }
                }
            });
        } else {
            // Removes the card-wide listener left by an earlier more-address binding, so only the
            // chips and the title icon react to taps.
            mItemView.setOnClickListener(null);
            mItemView.setClickable(false);
            addressChipAdapter.setOnItemClickListener(new AddressChipAdapter.ItemClickListener() {
                @Override
                public void onItemClick(AddressMapBean mapBean) {
                    handleItemClick(mapBean);
                }
            });
            imgTitleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger4.info(TAG, "onClick position:");
                    // Built on each tap with TYPE_LOCATION and the service's address list, so
                    // onIconClick opens the location map for the list's first entry.
                    AddressMapBean mapBean = new AddressMapBean();
                    mapBean.setAddress(serviceBean.getData());
                    mapBean.setType(AddressMapBean.TYPE_LOCATION);
                    onIconClick(mapBean);
                }
            });
        }
    }

    public void startMoreAddressActivity(AddressServiceBean serviceBean) {
        Intent intent = new Intent(mContext, MoreAddressActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity gets each LocationBean as a JSON string under the key
        // MORE_ADDRESS_LIST. The intent sets no NEW_TASK flag, so starting it depends on mContext
        // being an Activity.
        bundle.putStringArrayList("MORE_ADDRESS_LIST", getJsonListFromBean(serviceBean.getData()));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
