// Stand-in for the search service kit's ObjectUtil (outside code, no registry serves it).
package com.hihonor.searchservice.common.util;

public class ObjectUtil {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
