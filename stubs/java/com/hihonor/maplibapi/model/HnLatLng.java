// Stand-in for the HONOR map library API's HnLatLng.
package com.hihonor.maplibapi.model;

public class HnLatLng {
}
