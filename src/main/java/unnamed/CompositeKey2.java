/*
 * Composite key whose hash mixes the separator with tag and label; entries and weight are stored
 * but take no part in hashCode.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeKey2 {
    public final ArrayList entries;
    public final char separator;
    public final double weight;
    public final String label;
    public final String tag;

    public CompositeKey2(ArrayList entries, char separator, double weight, String label, String tag) {
        this.entries = entries;
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }

    // 计算组合哈希（字符+两个字符串的哈希混合）
    public static int combineHash(char ch, String first, String second) {
        int prefix = CollectPreferenceLogger.f(ch * 31, 31, first);
        return second.hashCode() + prefix;
    }

    // 重写 hashCode
    @Override
    public final int hashCode() {
        // Note the order: tag goes in as first and label as second.
        return combineHash(separator, tag, label);
    }
}
