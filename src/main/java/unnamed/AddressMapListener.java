package unnamed;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;

/**
 * Map events of AddressMapActivity. A map click puts the marker there and reverse-geocodes the
 * point in search mode 2, so the found address replaces the search text. Once the map has loaded,
 * the screen shows the given place: the location name, else the title, else the current location,
 * asking for the location permission (request 1004) first when it is missing.
 */
public final class AddressMapListener implements AMap.OnMapClickListener, AMap.OnMapLoadedListener {
    public final AddressMapActivity activity;

    public AddressMapListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.currentLatLng = latLng;
        activity.showMarker(latLng);
        activity.searchMode = 2;
        if (activity.geocodeSearch != null) {
            activity.geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                    new LatLonPoint(latLng.latitude, latLng.longitude), 200.0F, "autonavi"));
        }
        activity.hideInput();
    }

    @Override
    public void onMapLoaded() {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1004);
            return;
        }
        if (!TextUtils.isEmpty(activity.locationName)) {
            activity.suppressSuggest = true;
            activity.searchView.setQuery(activity.locationName, false);
            activity.searchPoi();
        } else if (!TextUtils.isEmpty(activity.title)) {
            activity.searchView.setQuery(activity.title, true);
        } else {
            activity.startLocation();
        }
    }
}
