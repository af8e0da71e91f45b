// Stand-in for the on-device search service SDK's HashUtil.
package com.hihonor.searchservice.common.util;

public class HashUtil {
}
