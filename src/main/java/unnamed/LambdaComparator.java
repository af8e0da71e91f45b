/*
 * Adapts a Kotlin two-argument function into a Comparator by calling it and reading its Number
 * result as an int, so the function must return a numeric value.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
public class LambdaComparator implements Comparator {
    public final Function2 function;

    public LambdaComparator(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) this.function.invoke(first, second)).intValue();
    }
}
