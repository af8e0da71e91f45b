// Stand-in for the map library API's HnOnPoiSearchListener (outside code, no registry serves it).
package com.hihonor.maplibapi;

import com.hihonor.maplibapi.services.HnPoiItem;
import com.hihonor.maplibapi.services.HnPoiResult;

public interface HnOnPoiSearchListener {
    void onPoiSearched(HnPoiResult result, int errorCode);

    void onPoiItemSearched(HnPoiItem item, int errorCode);
}
