/*
 * Single-method callback that maps an int index and a Float to a Float.
 */
package unnamed;

public interface FloatMapper {
    Float mapFloat(int i, Float f);
}
