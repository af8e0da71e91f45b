/*
 * Carries one map action: which action it is (TYPE_LOCATION, TYPE_TAKE_TAXI or TYPE_NAVIGATE), the
 * address list it acts on, and two coordinates that getDistance fills in. One coordinate is the
 * destination found by a POI search and the other is the device's current position. AddressUtils
 * reads the first address entry for every action.
 */
package com.hihonor.collectcenter.magicservice.address;

import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.maplibapi.model.HnLatLng;

import java.util.List;

public class AddressMapBean {
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    public static final int TYPE_LOCATION = 0;

    public static final int TYPE_TAKE_TAXI = 1;

    public static final int TYPE_NAVIGATE = 2;

    /**
     * Shared by reference with the service bean it was built from. Callers read index 0, so the
     * list must be non-empty before any action runs.
     */
    private List<AddressBean.DataBean.LocationBean> address;

    private int mType;

    private String nameSpace;

    /**
     * The current position set by getDistance; it stays null until a location fix arrives.
     */
    private HnLatLng mSrcHnLatLng;

    /**
     * The destination set from the first POI search result; it stays null until a search succeeds.
     */
    private HnLatLng mLocationHnLatLng;

    public List<AddressBean.DataBean.LocationBean> getAddress() {
        return address;
    }

    public HnLatLng getLocation() {
        return mLocationHnLatLng;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public HnLatLng getSrcLocation() {
        return mSrcHnLatLng;
    }

    public int getType() {
        return mType;
    }

    public void setAddress(List<AddressBean.DataBean.LocationBean> address) {
        this.address = address;
    }

    public void setLocation(HnLatLng HnLatLng) {
        mLocationHnLatLng = HnLatLng;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public void setSrcLocation(HnLatLng HnLatLng) {
        mSrcHnLatLng = HnLatLng;
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
