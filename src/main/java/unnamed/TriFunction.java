/*
 * Kotlin Function3 with an untyped invoke that takes three Object arguments and returns Object.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3 {
    Object invoke(Object first, Object second, Object third);
}
