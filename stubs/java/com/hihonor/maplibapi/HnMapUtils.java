// Stand-in for the map library API's HnMapUtils (outside code, no registry serves it): the straight-line distance
// between two points, in meters, handed on to the AMap map SDK.
package com.hihonor.maplibapi;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.hihonor.maplibapi.model.HnLatLng;

public class HnMapUtils {
    public static float calculateLineDistance(HnLatLng from, HnLatLng to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.latitude, from.longitude),
                new LatLng(to.latitude, to.longitude));
    }
}
