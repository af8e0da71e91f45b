package unnamed;

/**
 * An object whose float value AppUtils4's property accessors (getFloatValue, setFloatValue) read
 * and write.
 */
public interface FloatTarget {
}
