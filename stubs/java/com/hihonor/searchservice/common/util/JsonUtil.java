// Stand-in for the on-device search service SDK's JsonUtil.
package com.hihonor.searchservice.common.util;

public class JsonUtil {
}
