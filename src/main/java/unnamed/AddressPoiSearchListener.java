/*
 * Centres the address map on the first hit of a place search: when a search finishes, the listener
 * reads that hit's coordinates, moves the activity's map camera there at the activity's zoom level
 * and then shows a marker at the same point.
 */
package unnamed;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;

public class AddressPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    public final AddressMapActivity activity;

    public AddressPoiSearchListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Single-item lookups are not handled; only full search results move the map.
     */
    @Override
    public final void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public final void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 with at least one hit is used; any other code, a null result or an
        // empty list leaves the map where it is.
        if (i == 1000 && poiResult != null && !poiResult.getPois().isEmpty()) {
            LatLonPoint latLonPoint = ((PoiItem) poiResult.getPois().get(0)).getLatLonPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, activity.zoomLevel));
            activity.showMarker(latLng);
        }
    }
}
