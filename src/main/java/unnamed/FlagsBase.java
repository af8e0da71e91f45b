/*
 * Scheduler subclass that only adds the constant DEFAULT_FLAGS, equal to zero.
 */
package unnamed;

public abstract class FlagsBase extends Scheduler {
    public static final int DEFAULT_FLAGS = 0;
}
