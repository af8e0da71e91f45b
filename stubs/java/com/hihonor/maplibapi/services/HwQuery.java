// Stand-in for the HONOR map library API's HwQuery.
package com.hihonor.maplibapi.services;

public class HwQuery {
}
