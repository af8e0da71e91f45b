/*
 * Shows a map screen for viewing and picking an address, built on the AMap map, location and
 * search SDKs. onCreate settles title, locationName and type from launch extras and the JSON in
 * extra_property_value, binds the views, and wires the map, an Inputtips-fed suggestion list and
 * reverse geocoding that stores province, city, district and neighborhood. A location permission
 * result with request code 1004 then picks one path: POI search by locationName, submitting the
 * title, or location updates whose first fix centers and marks the map. Helper listeners receive
 * the activity itself, and suppressSuggest lets programmatic text changes skip one suggestion
 * lookup.
 */
package com.hihonor.collectcenter.business.personalinfo;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.hihonor.aipluginengine.personaltts.utils.LogUtil;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.android.widget.ImageView;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwsearchview.widget.HwSearchView;

import java.util.Map;
import java.util.Optional;

import unnamed.AddressMapClickListener;
import unnamed.AddressMapListener;
import unnamed.AddressPoiSearchListener;
import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.DrawableResourceIds;
import unnamed.FeatureGate;
import unnamed.InputTipsListener;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.StringUtil2;
import unnamed.SuggestAdapter;
import unnamed.ViewIds;

public class AddressMapActivity extends BaseMaterialDisplayActivity implements
    AMapLocationListener {

    /**
     * Fallback for a missing extra_from_type, and also the index of the first entry in
     * grantResults.
     */
    public static final int DEFAULT_INT = 0;

    public HwSearchView searchView;

    public HwRecyclerView suggestList;

    public SuggestAdapter suggestAdapter;

    /**
     * Stays null when its constructor throws in onCreate and is cleared in onDestroy; the query
     * listener checks for null before use.
     */
    public Inputtips inputTips;

    public FrameLayout bottomLayout;

    // 地图控件
    public MapView mapView;
    /**
     * Taken from mapView in onCreate after mapView.onCreate; location fixes and showMarker draw on
     * it.
     */
    public AMap aMap;

    // 定位相关
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public LatLng currentLatLng;
    /**
     * At most one marker is kept, because showMarker removes the old one before adding a new one.
     */
    public Marker marker;
    /**
     * Null when its constructor throws in onCreate; results arrive in geocodeListener.
     */
    public GeocodeSearch geocodeSearch;

    // 缩放级别
    public final float zoomLevel = 16;

    // 地址字段
    public String province;
    /**
     * Together with province, district and neighborhood, overwritten by each successful
     * reverse-geocode result and null until the first.
     */
    public String city;
    public String district;
    public String neighborhood;

    // 是否屏蔽建议列表
    public boolean suppressSuggest;

    // 是否完成定位
    public boolean locationReceived = false;

    /**
     * From extra_from_type, 0 when absent; 3 hides the search view and right icon, and 4 lets type
     * stand in for a missing title.
     */
    public int fromType;

    public String title;
    /**
     * From location_name, or from detailAddress in the property JSON when that extra is empty; a
     * non-empty value drives the POI search after permission is granted.
     */
    public String locationName;
    public String type;
    public ImageView locationIcon;
    public View rightIcon;
    /**
     * Only the value 2 makes a reverse-geocode result write the formatted address into the search
     * view; this class never assigns it after initialization.
     */
    public int searchMode = 0;

    // 属性字段
    public String propertyId;
    /**
     * Copied as given from the intent extras; only propertyValue is parsed here, as JSON holding
     * type, name and detailAddress.
     */
    public String propertyKey;
    public String propertyUdid;
    public String propertyValue;

    // 查询事件监听
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Empty text or a pending suppression hides the list and clears the flag, so exactly
            // one change is skipped. Example: setQuery(locationName, false) with the flag set
            // hides the list and resets it, and the next typed character queries again.
            if (newText.isEmpty() || suppressSuggest) {
                suppressSuggest = false;
                suggestList.setVisibility(View.GONE);
                return false;
            }

            // 输入提示查询
            if (inputTips == null) {
                // Input tips could not be set up in onCreate, so there are no suggestions.
                return false;
            }
            // A null city plus setCityLimit(false) searches tips nationwide; results come back
            // asynchronously to InputTipsListener.
            InputtipsQuery inputQuery = new InputtipsQuery(newText, null);
            inputQuery.setCityLimit(false); // 不限城市
            inputTips.setQuery(inputQuery);
            inputTips.requestInputtipsAsyn();
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting starts no search of its own; returning false leaves the SearchView
            // default handling in place.
            return false;
        }
    };

    // 逆地理编码结果回调
    public final GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int code) {
            // Any failure code or missing address leaves the stored address fields and search text
            // unchanged.
            if (code != AMapException.CODE_AMAP_SUCCESS
                || result == null
                || result.getRegeocodeAddress() == null) {
                return;
            }

            RegeocodeAddress addr = result.getRegeocodeAddress();
            String formatted = addr.getFormatAddress();
            province = addr.getProvince();
            city = addr.getCity();
            district = addr.getDistrict();
            neighborhood = addr.getNeighborhood();

            // Set before any programmatic setQuery so the resulting text change hides suggestions;
            // when searchMode is not 2 no setQuery follows and the flag stays set until the next
            // text change.
            suppressSuggest = true;
            suggestList.setVisibility(View.GONE);

            if (searchMode == 2) {
                searchView.setQuery(formatted, false);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int code) {
            // not used
        }
    };

    /**
     * MapView needs the activity lifecycle forwarded; the null check covers an early finish in
     * onCreate before views are bound, and the reference cleared in onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (mapView != null) {
            LogUtil.info("AddressMapActivity", "onPause in");
            mapView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mapView != null) {
            LogUtil.info("AddressMapActivity", "onResume in");
            mapView.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            LogUtil.info("AddressMapActivity", "onDestroy, clear mMapView");
            mapView.onDestroy();
            mapView = null;
        }
        // Stops updates before destroying the client, then clears it so a later startLocation
        // would build a new one.
        inputTips = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here happens before setContentView, so every view field stays null; onPause,
        // onResume and onDestroy guard mapView for this case.
        if (!FeatureGate.isSupported(this)) {
            CollectCenterUtils.finishSafely(this, "AddressMapActivity");
            return;
        }

        setContentView(LayoutIds.psl_info_map);

        // 获取启动参数
        Intent intent = getIntent();
        title = intent.getStringExtra("extra_title");
        locationName = intent.getStringExtra("location_name");
        fromType = intent.getIntExtra("extra_from_type", DEFAULT_INT);
        propertyId = intent.getStringExtra("extra_property_id");
        propertyUdid = intent.getStringExtra("extra_property_udid");
        propertyKey = intent.getStringExtra("extra_property_key");
        propertyValue = intent.getStringExtra("extra_property_value");
        DebugLog.logWithValue("AddressMapActivity", "propertyValue is", propertyValue);

        // A null map from jsonToMaps skips all JSON fallbacks, and JSON values fill title and
        // locationName only when their extras are empty. Example: no extra_title with JSON
        // {"name":"Home","type":"X"} gives title Home; with fromType 4 and title still empty,
        // title becomes X.
        Map properties = BeanJsonUtils.jsonToMaps(propertyValue);
        if (properties != null) {
            type = StringUtil2.getStringValue("type", properties);
            if (TextUtils.isEmpty(locationName)) {
                locationName = StringUtil2.getStringValue("detailAddress", properties);
            }
            {
                if (TextUtils.isEmpty(title)) {
                    title = StringUtil2.getStringValue("name", properties);
                }
            }
            if (fromType == 4) {
                if (TextUtils.isEmpty(title)) {
                    title = type;
                }
            }
        }

        // 绑定 View
        HwToolbar toolbar = findViewById(ViewIds.psl_info_hwtoolbar);
        rightIcon = toolbar.findViewById(ViewIds.psl_info_right_icon);
        searchView = findViewById(ViewIds.psl_info_et_search);
        suggestList = findViewById(ViewIds.psl_info_rv_suggest);
        bottomLayout = findViewById(ViewIds.psl_info_toor);
        mapView = findViewById(ViewIds.psl_info_mapView);
        locationIcon = findViewById(ViewIds.location);
        toolbar.setTitle(title);

        // 初始化地图
        mapView.onCreate(savedInstanceState);

        // 边衬区处理
        setupWindowInsets(bottomLayout);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Starts at zoom 16 before any fix; the first fix animates to the same level.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Separate AddressMapListener instances, each given the activity, handle map clicks, map
        // loading and suggestion item clicks.
        aMap.setOnMapClickListener(new AddressMapListener(this));
        aMap.setOnMapLoadedListener(new AddressMapListener(this));

        // 建议列表初始化
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter();
        suggestList.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(new AddressMapListener(this));

        Window window = getWindow();
        searchView.setQueryHint(getString(StringResources2.personal_info_address_hint));
        searchView.setBackgroundColor(window.getStatusBarColor());
        searchView.setOnQueryTextListener(queryListener);

        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            LogUtil.info("AddressMapActivity", "set actionBar");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // 点击事件
        rightIcon.setOnClickListener(new AddressMapClickListener(this, 0));
        ((View) locationIcon).setOnClickListener(new AddressMapClickListener(this, 1));

        // A failure only logs, leaving inputTips null so typing shows no suggestions.
        try {
            inputTips = new Inputtips(this, new InputTipsListener(this));
        } catch (AMapException e) {
            Logger4.error("AddressMapActivity", "Exception:" + e.getMessage());
        }

        // fromType 3 removes text search and the right icon from the screen.
        if (fromType == 3) {
            rightIcon.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        }

        // A failure only logs; geocodeSearch then stays null and no reverse geocoding is set up.
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        } catch (AMapException e) {
            Logger4.error("AddressMapActivity", "Exception:" + e.getMessage());
        }
    }

    /**
     * Hides suggestions, drops search focus and closes the soft keyboard for the search view's
     * window, with flags 0.
     */
    public final void hideInput() {
        suggestList.setVisibility(View.GONE);
        searchView.clearFocus();
        Object service = getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            InputMethodManager inputMethodManager = (InputMethodManager) service;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(),
                    0);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.info("AddressMapActivity", String.valueOf(item.getItemId()));
        // Home finishes the activity, but the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupWindowInsets(null);
        CollectCenterUtils.tryFinishActivity(this);
    }

    /**
     * Does nothing while a client exists, so repeated calls don't stack clients. Updates are
     * continuous (setOnceLocation false) and high accuracy, with address and cache enabled, and go
     * to onLocationChanged.
     */
    public final void startLocation() {
        if (locationClient != null) {
            return;
        }

        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(false);
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null or failed fixes are ignored; a continuous client keeps sending updates, so a later
        // one can still succeed.
        if (amapLocation == null || amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        // Only the first good fix moves the camera and places the marker; later updates leave them
        // alone.
        if (locationReceived) {
            return; // 已定位成功，跳过
        }
        locationReceived = true;
        double latitude = amapLocation.getLatitude();
        double longitude = amapLocation.getLongitude();
        currentLatLng = new LatLng(latitude, longitude);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel));
        showMarker(currentLatLng);
    }

    public final void searchPoi() {
        // Searches by locationName with empty category and city; page size 1 on page 0 asks for
        // only the top match, delivered to AddressPoiSearchListener.
        PoiSearch.Query query = new PoiSearch.Query(locationName, "", "");
        query.setPageSize(1); // 返回条数
        query.setPageNum(0); // 页码
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            Logger4.warn("AddressMapActivity", "Exception when observe.");
            return;
        }
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new AddressPoiSearchListener(this));
    }

    public final void showMarker(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(
            DrawableResourceIds.psl_info_position_hand));
        marker = aMap.addMarker(markerOptions);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1004 is the request code this handler acts on, and only the first grant result is
        // checked.
        if (requestCode == 1004) {
            // Fallback order: a non-empty locationName suppresses suggestions, fills the search
            // box and searches its POI; else a non-empty title is set and submitted, and its text
            // change can still fetch suggestions; else startLocation centers on the device.
            if (grantResults.length > 0
                && grantResults[DEFAULT_INT] == PackageManager.PERMISSION_GRANTED) {
                // 获取到权限，按地点名、标题或当前定位展示
                if (!TextUtils.isEmpty(locationName)) {
                    suppressSuggest = true;
                    searchView.setQuery(locationName, false);
                    searchPoi();
                } else if (!TextUtils.isEmpty(title)) {
                    searchView.setQuery(title, true);
                } else {
                    startLocation();
                }
            } else {
                // 未获取到权限，进行相应的处理
                Logger4.error("AddressMapActivity",
                    "onRequestPermissionsResult: " + "Failed to obtain calendar permissions");
            }
        }
    }

    /**
     * Returns (title, search text) only when both are non-empty. Example: title Home and text X
     * Road give Optional of Pair(Home, X Road); empty text or an empty title gives Optional.empty.
     */
    public final Optional<Pair<String, String>> getQueryPair() {
        String text = searchView.getQuery().toString();
        if (TextUtils.isEmpty(text)) {
            return Optional.empty();
        }
        String currentTitle = title;
        if (TextUtils.isEmpty(currentTitle)) {
            return Optional.empty();
        }
        return Optional.of(new Pair<>(currentTitle, text));
    }
}
