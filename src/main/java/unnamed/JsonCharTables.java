/*
 * Builds lookup tables once, in the static initializer, for scanning and writing quoted text: hex
 * digits, escape markers, UTF-8 lead-byte lengths, identifier characters, whitespace classes and
 * hex digit values. escapeTableFor derives per-character variants of escapeCharTable and caches
 * them in EscapeTableCache.
 */
package unnamed;

import java.util.Arrays;

public abstract class JsonCharTables {
  public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
  public final static byte[] HEX_DIGITS_BYTES;
  public final static int[] escapeTable;
  public final static int[] escapeCharTable;
  public final static int[] identifierTable;
  public final static int[] identifierStartTable;
  public final static int[] whitespaceTable;
  public final static int[] utf8LengthTable;
  public final static int[] hexValueTable;

  static {
    int size = HEX_DIGITS.length;
    HEX_DIGITS_BYTES = new byte[size];
    for (int i = 0; i < size; ++i) {
      HEX_DIGITS_BYTES[i] = (byte) HEX_DIGITS[i];
    }

    // Entries are -1 for control characters below 32, 1 for the double quote and the backslash,
    // and 0 for everything else.
    int[] preEscapeTable = new int[256];
    for (int i = 0; i < 32; ++i) {
      preEscapeTable[i] = (byte) -1;
    }
    preEscapeTable['\"'] = 1;
    preEscapeTable['\\'] = 1;
    escapeTable = preEscapeTable;

    // The ASCII half keeps the escape markers. Bytes 128 to 255 get the UTF-8 sequence length
    // their lead-byte pattern gives: 0xE4 is 1110xxxx, so it gets 3. Continuation bytes 10xxxxxx
    // and bytes 0xF8 and above get -1.
    int[] tmpUtf8LengthTable = new int[escapeTable.length];
    System.arraycopy(escapeTable, 0, tmpUtf8LengthTable, 0, tmpUtf8LengthTable.length);
    for (int i = 128; i < 256; ++i) {
      int newIntSize;
      if ((i & 0b11100000) == 0b11000000) {
        newIntSize = 2;
      } else if ((i & 0b11110000) == 0b11100000) {
        newIntSize = 3;
      } else if ((i & 0b11111000) == 0b11110000) {
        newIntSize = 4;
      } else {
        newIntSize = -1;
      }
      tmpUtf8LengthTable[i] = newIntSize;
    }
    utf8LengthTable = (int[]) tmpUtf8LengthTable;

    // Codes 0 to 32 stay -1; from 33 up, 0 marks a character Java accepts in an identifier, and @
    // # * - + are added below.
    int[] tmpIdentifierTable = new int[256];
    Arrays.fill((int[]) tmpIdentifierTable, (int) -1);
    for (int i = 33; i < 256; ++i) {
      if (Character.isJavaIdentifierPart((char) i)) {
        tmpIdentifierTable[i] = 0;
      }
    }

    tmpIdentifierTable['@'] = 0;
    tmpIdentifierTable['#'] = 0;
    tmpIdentifierTable['*'] = 0;
    tmpIdentifierTable['-'] = 0;
    tmpIdentifierTable['+'] = 0;

    identifierTable = tmpIdentifierTable;

    // identifierStartTable is a separate array with the same contents, so a write to one does not
    // show in the other.
    int[] tmpIdentifierStartTable = new int[tmpIdentifierTable.length];
    System.arraycopy(tmpIdentifierTable, 0, tmpIdentifierStartTable, 0, tmpIdentifierStartTable.length);
    Arrays.fill((int[]) tmpIdentifierStartTable, (int) 128, (int) 128, (int) 0);
    identifierStartTable = tmpIdentifierStartTable;

    // The upper half repeats the UTF-8 lengths. Below 32 every code is -1 except tab (0), LF (10)
    // and CR (13); code 42 maps to itself, and the rest of 32 to 127 stay 0.
    int[] tmpWhitespaceTable = new int[256];
    System.arraycopy(tmpUtf8LengthTable, 128, tmpWhitespaceTable, 128, tmpWhitespaceTable.length - 128);
    Arrays.fill((int[]) tmpWhitespaceTable, (int) 0, (int) 32, (int) -1);
    tmpWhitespaceTable[9] = 0;
    tmpWhitespaceTable[10] = 10;
    tmpWhitespaceTable[13] = 13;
    tmpWhitespaceTable[42] = 42;
    whitespaceTable = tmpWhitespaceTable;

    int[] tmpWhitespaceTable2 = new int[256];
    System.arraycopy(tmpUtf8LengthTable, 128, tmpWhitespaceTable2, 128, tmpWhitespaceTable2.length - 128);
    Arrays.fill((int[]) tmpWhitespaceTable2, (int) 0, (int) 32, (int) -1);
    tmpWhitespaceTable2[32] = 1;
    tmpWhitespaceTable2[9] = 1;
    tmpWhitespaceTable2[10] = 10;
    tmpWhitespaceTable2[13] = 13;
    tmpWhitespaceTable2[47] = 47;
    tmpWhitespaceTable2[35] = 35;

    // Each character below 128 maps to the letter of its short escape, for example newline to 'n',
    // with quote and backslash mapping to themselves; other control characters are -1 and all
    // remaining characters 0.
    int[] tmpEscapeTable = new int[128];
    for (int i = 0; i < 32; ++i) {
      tmpEscapeTable[i] = -1;
    }
    tmpEscapeTable['\"'] = '\"';
    tmpEscapeTable['\\'] = '\\';
    tmpEscapeTable['\b'] = 'b';
    tmpEscapeTable['\t'] = 't';
    tmpEscapeTable['\f'] = 'f';
    tmpEscapeTable['\n'] = 'n';
    tmpEscapeTable['\r'] = 'r';
    escapeCharTable = tmpEscapeTable;

    hexValueTable = new int[256];
    Arrays.fill(hexValueTable, (int) -1);
    // Each ASCII hex character gets its digit value and everything else -1; for example 'c' (99)
    // gives 99 - 97 + 10 = 12.
    for (int intSize3 = (int) '0'; intSize3 <= 57; ++intSize3) {
      JsonCharTables.hexValueTable[intSize3] = intSize3 - 48;
    }
    int intSize = (int) 'a';
    while (intSize <= 102) {
      JsonCharTables.hexValueTable[intSize] = intSize - 97 + 10;
      ++intSize;
    }
    int intSize2 = (int) 'A';

    while (intSize2 <= 70) {
      JsonCharTables.hexValueTable[intSize2] = intSize2 - 65 + 10;
      ++intSize2;
    }
  }

  public static int[] escapeTableFor(int codeType) {
    int[] escapeTable = escapeCharTable;
    if (codeType == '\"') return escapeTable;
    // Any other character gets a cached copy of escapeCharTable in which codeType is set to -1 if
    // it was 0; codeType must be below 128 to index that copy.
    int[] customTable = EscapeTableCache.INSTANCE.tables[codeType];
    if (customTable == null) {
      customTable = Arrays.copyOf(escapeTable, 128);
      if (customTable[codeType] == 0) customTable[codeType] = -1;
      EscapeTableCache.INSTANCE.tables[codeType] = customTable;
    }
    return customTable;
  }
}
