/*
 * Named conversion from a char array to bytes.
 */
package unnamed;

public interface CharArrayConverter {

    String getName();

    byte[] convert(char[] chars);
}
