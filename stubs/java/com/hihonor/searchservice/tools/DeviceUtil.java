// Stand-in for the on-device search service SDK's DeviceUtil.
package com.hihonor.searchservice.tools;

public class DeviceUtil {
}
