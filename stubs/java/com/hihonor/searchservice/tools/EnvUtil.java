// Stand-in for the on-device search service SDK's EnvUtil.
package com.hihonor.searchservice.tools;

public class EnvUtil {
}
