// Stand-in for the HONOR map library API's HnPoiResult.
package com.hihonor.maplibapi.services;

public class HnPoiResult {
}
