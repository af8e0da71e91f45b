// Stand-in for the HONOR map library API's HnOnPoiSearchListener.
package com.hihonor.maplibapi;

public interface HnOnPoiSearchListener {
}
