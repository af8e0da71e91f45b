/*
 * Turns an AddressMapBean into map actions: three methods launch an external map app through
 * deep-link URIs, and getDistance reports the straight-line distance from the device to the
 * address. Each action uses the first entry of the bean's address list. openLocationMap and
 * openNavigation put its text into the URI directly, while takeTaxi and getDistance first run an
 * asynchronous POI search on it and use the first hit's coordinates. getDistance also waits up to
 * five seconds for one network-provider fix, and the two results meet in the bean under its lock.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.CancellationSignal;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.maplibapi.HnMapUtils;
import com.hihonor.maplibapi.HnOnPoiSearchListener;
import com.hihonor.maplibapi.model.HnLatLng;
import com.hihonor.maplibapi.services.HnPoiItem;
import com.hihonor.maplibapi.services.HnPoiResult;
import com.hihonor.maplibapi.services.HnPoiSearch;
import com.hihonor.maplibapi.services.HwQuery;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.TaskExecutor;

public class AddressUtils {
    private static final String TAG = "AddressUtils";
    /**
     * Deep-link prefix; openLocationMap appends an encoded query parameter to it.
     */
    private static final String LOCATION_URI = "baidumap://map/place/search?ext_pagestatus=allmap"
            + "&src=com.hihonor.collectcenter";

    private static final String TAXI_PARAM = "&param=";
    private static final String TAXI_SRC = "&pageType=new&pagePrefer=auto&"
            + "forceBack=0&src=com.hihonor.collectcenter";
    /**
     * Fixed part of the taxi deep link, to which takeTaxi appends TAXI_PARAM, the encoded JSON end
     * point and then TAXI_SRC. Its coord_type fixes the coordinate system the end point must use,
     * which is why takeTaxi converts the search result first.
     */
    private static final String TAXI_URI = "baidumap://map/component?popRoot=no&resetRoot=no"
            + "&needLocation=no&needCloud=yes&comName=rentcar&coord_type=bd09mc&"
            + "target=rentcar_entrance&mode=NORMAL_MODE&pageType=new&pagePrefer=auto";

    /**
     * 获取点坐标
     *
     * @param context    Context
     * @param mapBean    address
     * @param onPoiSearchListener    onPoiSearchListener
     */
    private static void getAddressLocation(Context context, AddressMapBean mapBean,
                                           HnOnPoiSearchListener onPoiSearchListener) {
        // Each call creates a new search object. Results reach onPoiSearchListener asynchronously,
        // so this method returns before any result exists.
        HnPoiSearch poiSearch = new HnPoiSearch(context);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        AddressBean.DataBean.LocationBean locationBean = mapBean.getAddress().get(0);
        // The query text is the first address entry's normal value, with an empty second argument.
        // An empty address list throws an IndexOutOfBoundsException before any search starts.
        HwQuery query = new HwQuery(locationBean.getNormalValue(), "");
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Runs on the main executor: it stores the fix, which may be null, then releases the thread
     * waiting in getCurrentLocation.
     */
    private static void deliverLocation(Location[] result, CountDownLatch countdownLatch, Location location) {
        result[0] = location;
        countdownLatch.countDown();
    }

    /**
     * Blocks its calling thread while waiting. If that thread is the main thread, the consumer
     * cannot run until the wait ends, so the method returns empty after the five-second timeout.
     */
    private static Optional<Location> getCurrentLocation(final Context context) {
        CountDownLatch countdownLatch = new CountDownLatch(1);
        // A one-element array lets the lambda, which may capture only effectively final variables,
        // hand the fix back.
        Location[] result = new Location[] {null};
        CancellationSignal cs = new CancellationSignal();
        Consumer<Location> consumer = location -> deliverLocation(result, countdownLatch, location);
        Object objectLocation = context.getSystemService(Context.LOCATION_SERVICE);
        LocationManager locationManager = null;
        if (objectLocation instanceof LocationManager) {
            locationManager = (LocationManager)objectLocation;
        }
        try {
            String locationType = null;
            if (locationManager != null) {
                // Only the network provider is tried. If it is disabled or no LocationManager is
                // available, the method returns empty without waiting.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationType = LocationManager.NETWORK_PROVIDER;
                }
            }
            if (locationType != null) {
                locationManager.getCurrentLocation(locationType,
                    cs, context.getMainExecutor(), consumer);
                // Returns when the fix arrives or after five seconds. On timeout result[0] is
                // still null, so the result is empty.
                countdownLatch.await(5, TimeUnit.SECONDS);
            } else {
                return Optional.empty();
            }
        } catch (InterruptedException ex) {
            Logger4.error(TAG, "getCurrentLocation: exception = ");
        } finally {
            // Cancels the request if it is still pending, so a late fix is not delivered after
            // this method has returned.
            cs.cancel();
        }
        return Optional.ofNullable(result[0]);
    }

    /**
     * 获取两点坐标距离
     *
     * @param mapBean    address
     * @param callback    callback
     */
    public static void getDistance(final Context context, final AddressMapBean mapBean, IDistanceCallback callback) {
        // Hands the work to TaskExecutor; the getCurrentLocation call inside blocks whichever
        // thread runs it for up to five seconds.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The POI search (destination) and the current location (source) finish
                // independently. Whichever completes second computes the distance, so the callback
                // may fire zero times or once.
                getAddressLocation(context, mapBean, new HnOnPoiSearchListener() {
                    @Override
                    public void onPoiItemSearched(HnPoiItem hnPoiItem, int i) {
                        // 搜索item回调
                    }

                    @Override
                    public void onPoiSearched(HnPoiResult hnPoiResult, int i) {
                        // 搜索结果列表回调
                        List<HnPoiItem> poiItems = hnPoiResult.getPois();
                        // Only the first hit is used. With no hits, the destination already stored
                        // in the bean is left as it was.
                        HnPoiItem item = null;
                        if (poiItems != null && !poiItems.isEmpty()) {
                            item = poiItems.get(0);
                        }
                        float disTemp;
                        // This lock on mapBean pairs with the one in the current-location
                        // consumer, so the two setters and the null checks never interleave.
                        synchronized (mapBean) {
                            if (item != null) {
                                double latitude = item.getLatitude();
                                double longitude = item.getLongitude();
                                HnLatLng location = new HnLatLng(latitude, longitude);
                                mapBean.setLocation(location);
                            }
                            if (callback == null || mapBean.getLocation() == null
                                    || mapBean.getSrcLocation() == null) {
                                return;
                            }
                            disTemp = HnMapUtils.calculateLineDistance(
                                    mapBean.getLocation(), mapBean.getSrcLocation());
                        }
                        // Called outside the lock, so the callback's own work does not hold
                        // mapBean.
                        callback.callDistance(disTemp);
                    }
                });
                // getAddressLocation has only started the search by now, so the location wait
                // overlaps the search. If no fix arrives in time, this consumer never runs.
                getCurrentLocation(context).ifPresent(new Consumer<Location>() {
                    @Override
                    public void accept(Location address) {
                        if (callback != null) {
                            HnLatLng srcLocation = new HnLatLng(address.getLatitude(), address.getLongitude());
                            float distance;
                            synchronized (mapBean) {
                                mapBean.setSrcLocation(srcLocation);
                                if (mapBean.getLocation() == null || mapBean.getSrcLocation() == null) {
                                    return;
                                }
                                distance = HnMapUtils.calculateLineDistance(
                                        mapBean.getLocation(), mapBean.getSrcLocation());
                            }
                            callback.callDistance(distance);
                        }
                    }
                });
            }
        });
    }

    public static void openLocationMap(Context context, AddressMapBean mapBean) {
        AddressBean.DataBean.LocationBean locationBean = mapBean.getAddress().get(0);
        String name = locationBean.getNormalValue();
        Logger4.info(TAG, "openLocationMap");
        // The place name is URI-encoded so spaces and reserved characters stay inside the query
        // parameter.
        String uri = LOCATION_URI + "&query=" + Uri.encode(name);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        CollectCenterUtils.startActivitySafely(context, intent, true);
    }

    /**
     * 打开导航
     *
     * @param mapBean    address
     */
    public static void openNavigation(Context context, AddressMapBean mapBean) {
        AddressBean.DataBean.LocationBean locationBean = mapBean.getAddress().get(0);
        String name = locationBean.getNormalValue();
        // The destination is given as encoded text rather than coordinates, so no search is needed
        // first, and the app's own package name goes in src.
        String uri = new StringBuilder().append("baidumap://map/direction?destination=").append(Uri.encode(name))
                .append("&src=").append(context.getPackageName()).toString();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        CollectCenterUtils.startActivitySafely(context, intent, true);
    }

    /**
     * 打车
     *
     * @param mapBean    address
     */
    public static void takeTaxi(Context context, AddressMapBean mapBean) {
        // The launch happens only inside the search callback, and only if the search returns at
        // least one item; otherwise nothing opens.
        getAddressLocation(context, mapBean, new HnOnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(HnPoiItem homePoiItem, int i) {
            }

            @Override
            public void onPoiSearched(HnPoiResult hnPoiResult, int i) {
                List<HnPoiItem> hnPoiItems = hnPoiResult.getPois();
                HnPoiItem hnPoiItem = null;
                if (hnPoiItems != null && !hnPoiItems.isEmpty()) {
                    hnPoiItem = hnPoiItems.get(0);
                }
                if (hnPoiItem != null) {
                    double latitude = hnPoiItem.getLatitude();
                    double gcjLon = hnPoiItem.getLongitude();
                    // 转换成百度地图坐标系
                    double[] baiduPoints = TransformPoiUtil.gcjToBd(gcjLon, latitude);
                    // gcjToBd takes longitude first. Its result's index 0 and 1 go to convertLl2Mc
                    // in the same order, and that result is read below as index 0 longitude and
                    // index 1 latitude.
                    double[] latLong = BaiduCoordinateUtil.convertLl2Mc(baiduPoints[0], baiduPoints[1]);
                    JsonObject paramObject = new JsonObject();
                    // The coordinates are written as strings. end_uid is left empty, so the end
                    // point is given only by its coordinates and keyword.
                    paramObject.addProperty("end_latitude", String.valueOf(latLong[1]));
                    paramObject.addProperty("end_longitude", String.valueOf(latLong[0]));
                    AddressBean.DataBean.LocationBean locationBean = mapBean.getAddress().get(0);
                    paramObject.addProperty("end_keyword", locationBean.getNormalValue());
                    paramObject.addProperty("end_uid", "");
                    // The JsonObject's compact JSON is URI-encoded and inserted between TAXI_PARAM
                    // and TAXI_SRC.
                    Uri uri = Uri.parse(TAXI_URI + TAXI_PARAM + Uri.encode(paramObject.toString()) + TAXI_SRC);
                    Intent intent = new Intent();
                    // Targets the map app's package directly, so the system shows no chooser.
                    // NEW_TASK allows the start from any Context, not only an Activity.
                    intent.setPackage(AddressMapBean.BAIDU_MAP);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CollectCenterUtils.startActivitySafely(context, intent, true);
                }
            }
        });
    }
}
