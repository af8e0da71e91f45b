// Stand-in for the on-device search service SDK's ObjectUtil.
package com.hihonor.searchservice.common.util;

public class ObjectUtil {
}
