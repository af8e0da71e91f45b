/*
 * Single-method interface whose readInt call yields an int value.
 */
package unnamed;

public interface EnumLite {
    int readInt();
}
