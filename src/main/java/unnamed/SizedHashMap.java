package unnamed;

import java.util.HashMap;

/// 可指定初始容量的 HashMap
public final class SizedHashMap<K, V> extends HashMap<K, V> {

    /// 创建一个新的 sized 哈希映射，使用默认的初始容量 (16) 和负载因子 (0.75)。
    public SizedHashMap() {
        super();
    }

    /**
     * 创建一个新的 sized 哈希映射，使用指定的初始容量。
     *
     * @param initialCapacity 初始容量
     */
    public SizedHashMap(int initialCapacity) {
        // A negative initialCapacity makes HashMap throw IllegalArgumentException.
        super(initialCapacity);
    }

}
