// Stand-in for the HONOR map library API's HnPoiSearch.
package com.hihonor.maplibapi.services;

public class HnPoiSearch {
}
