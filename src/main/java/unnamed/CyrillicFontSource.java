/*
 * A font source named by a Cyrillic font XML path that covers only the CYRILLIC Unicode block and
 * returns itself as its value.
 */
package unnamed;

public class CyrillicFontSource implements UnicodeBlockSource {
  @Override
  public final String getName() {
    return "fonts/language_cyrillic.xml";
  }

  @Override
  public final Character.UnicodeBlock[] getUnicodeBlocks() {
    return new Character.UnicodeBlock[] { Character.UnicodeBlock.CYRILLIC };
  }

  @Override
  public final Object getValue() {
    return this;
  }
}
