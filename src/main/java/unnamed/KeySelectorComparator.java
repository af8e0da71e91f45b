package unnamed;

import java.util.Comparator;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Orders elements by the string form of the key the selector returns for each. Both arguments must
 * be KotlinType, or the cast fails with ClassCastException.
 */
public final class KeySelectorComparator implements Comparator {
    public KeySelectorComparator(ElementContext keySelector) {
        this.keySelector = keySelector;
    }

    // 比较实体的键（使用键选择器提取键后比较）
    @Override
    public final int compare(Object a, Object b) {
        KotlinType left = (KotlinType)a;
        CommonUtils3.r(left);
        String key1 = keySelector.f(left).toString();
        KotlinType right = (KotlinType) b;
        CommonUtils3.r(right);
        String key2 = keySelector.f(right).toString();
        return RxSource.f(key1, key2);
    }

    public final ElementContext keySelector;
}
