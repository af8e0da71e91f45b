// Stand-in for the HONOR map library API's HnMapUtils.
package com.hihonor.maplibapi;

public class HnMapUtils {
}
