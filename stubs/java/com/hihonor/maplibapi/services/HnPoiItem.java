// Stand-in for the HONOR map library API's HnPoiItem.
package com.hihonor.maplibapi.services;

public class HnPoiItem {
}
