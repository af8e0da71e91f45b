// Stand-in for the map library API's HnPoiSearch (outside code, no registry serves it): a place search handed on to
// the AMap search SDK; its answer comes back to the listener as HnPoiResult, with AMap's error code.
package com.hihonor.maplibapi.services;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hihonor.maplibapi.HnOnPoiSearchListener;

import java.util.ArrayList;
import java.util.List;

public class HnPoiSearch {
    private final Context context;
    private HnOnPoiSearchListener listener;
    private HwQuery query;

    public HnPoiSearch(Context context) {
        this.context = context;
    }

    public void setOnPoiSearchListener(HnOnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(HwQuery query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        try {
            PoiSearch search = new PoiSearch(context, new PoiSearch.Query(query.keyword, query.category));
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    if (listener != null) {
                        listener.onPoiSearched(toResult(result), code);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int code) {
                    if (listener != null) {
                        listener.onPoiItemSearched(toItem(item), code);
                    }
                }
            });
            search.searchPOIAsyn();
        } catch (AMapException e) {
            if (listener != null) {
                listener.onPoiSearched(new HnPoiResult(new ArrayList<>()), e.getErrorCode());
            }
        }
    }

    private static HnPoiResult toResult(PoiResult result) {
        List<HnPoiItem> items = new ArrayList<>();
        if (result != null && result.getPois() != null) {
            for (PoiItem item : result.getPois()) {
                HnPoiItem hnItem = toItem(item);
                if (hnItem != null) {
                    items.add(hnItem);
                }
            }
        }
        return new HnPoiResult(items);
    }

    private static HnPoiItem toItem(PoiItem item) {
        LatLonPoint point = item == null ? null : item.getLatLonPoint();
        return point == null ? null : new HnPoiItem(point.getLatitude(), point.getLongitude());
    }
}
