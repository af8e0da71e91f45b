// Stand-in for the on-device search service SDK's TextUtils.
package com.hihonor.searchservice.common.util;

public class TextUtils {
}
