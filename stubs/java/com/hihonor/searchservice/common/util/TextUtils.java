// Stand-in for the search service kit's TextUtils (outside code, no registry serves it).
package com.hihonor.searchservice.common.util;

public class TextUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
