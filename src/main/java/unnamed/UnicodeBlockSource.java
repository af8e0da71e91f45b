/*
 * Contract for an item exposing a value, a name and Unicode blocks.
 */
package unnamed;

public interface UnicodeBlockSource {
    Object getValue();
    String getName();
    Character.UnicodeBlock[] getUnicodeBlocks();
}
