// Stand-in for the map library API's HnPoiResult (outside code, no registry serves it): the places a search found.
package com.hihonor.maplibapi.services;

import java.util.List;

public class HnPoiResult {
    private final List<HnPoiItem> pois;

    public HnPoiResult(List<HnPoiItem> pois) {
        this.pois = pois;
    }

    public List<HnPoiItem> getPois() {
        return pois;
    }
}
