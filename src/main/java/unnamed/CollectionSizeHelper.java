/*
 * Gives an Iterable's size without iterating it.
 */
package unnamed;

import java.util.Collection;

/**
 * 计算集合大小：如果是集合则返回集合大小，否则返回默认值 10。
 */
public abstract class CollectionSizeHelper extends EnhancedServiceUtil {

    public static int collectionSize(Iterable<?> iterable) {
        CommonUtils3.requireNonNullParameter(iterable, "<this>");
        // A non-Collection iterable is not walked, so a lazy sequence of 3 items still yields 10.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
