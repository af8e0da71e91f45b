package unnamed;

import java.util.Comparator;

/**
 * Orders two objects by the Number the wrapped function returns, truncated with intValue().
 */
public class LambdaComparator implements Comparator {
    public final SchemaKeywordC function;

    public LambdaComparator(SchemaKeywordC function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
