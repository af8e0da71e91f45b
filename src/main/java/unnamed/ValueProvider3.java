package unnamed;

import kotlin.Function;

/**
 * Adds a second value accessor to a Kotlin function value.
 */
public interface ValueProvider3 extends Function {
    Object getValue2();
}
