// Stand-in for the map library API's HnLatLng (outside code, no registry serves it): a latitude and longitude in
// degrees.
package com.hihonor.maplibapi.model;

public class HnLatLng {
    public final double latitude;
    public final double longitude;

    public HnLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
