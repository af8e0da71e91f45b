/*
 * Describes one font resource: it returns itself as its value, an XML font path as its name, and
 * the Greek and Greek Extended Unicode blocks it covers.
 */
package unnamed;

public class GreekFontSource implements UnicodeBlockSource {
    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final String getName() {
        return "fonts/language_greek.xml";
    }

    @Override
    public final Character.UnicodeBlock[] getUnicodeBlocks() {
        return new Character.UnicodeBlock[]{Character.UnicodeBlock.GREEK, Character.UnicodeBlock.GREEK_EXTENDED};
    }
}
