// Stand-in for the map library API's HnPoiItem (outside code, no registry serves it): one place found, by position.
package com.hihonor.maplibapi.services;

public class HnPoiItem {
    private final double latitude;
    private final double longitude;

    public HnPoiItem(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
