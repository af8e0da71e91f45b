/*
 * Writes the decimal text of int and long values into byte or char arrays at a given position and
 * returns the position just past the last character. Each path splits the value into three-digit
 * groups and copies each group from a 1000-entry table of packed ASCII digits. The most
 * significant group is written without leading zeros, and the later groups in fixed three- or
 * nine-digit form. The minimum int and long are copied from precomputed strings because negating
 * them overflows. No method checks capacity, so callers must size the array; e.g. 20 slots fit any
 * long.
 */
package unnamed;

public abstract class IntegerDigits {
    /**
     * Cached so the negative minimums, which cannot be negated within their type, are written as
     * ready-made text.
     */
    public static final String minIntString = String.valueOf(Integer.MIN_VALUE);
    public static final String minLongString = String.valueOf(Long.MIN_VALUE);
    // Each entry packs the three ASCII digits of its index, one per byte.
    public static final int[] digitTable = new int[1000];

    static {
        // Index runs 0..999 in step with the nested digits, so entry n holds n's digits; e.g.
        // index 407 packs bytes 52, 48, 55.
        int index = 0;
        for (int hundreds = 0; hundreds < 10; hundreds++) {
            for (int tens = 0; tens < 10; tens++) {
                for (int ones = 0; ones < 10; ones++) {
                    // Hundreds go in bits 16-23, tens in 8-15, ones in 0-7; + binds tighter than
                    // <<, so each whole digit code is shifted.
                    digitTable[index] = (48 + hundreds << 16) | (48 + tens << 8) | (48 + ones);
                    index++;
                }
            }
        }
    }

    /**
     * Writes all three digits and keeps leading zeros, so v must be 0..999; e.g. 5 writes "005".
     */
    public static int writeThreeBytes(int v, int pos, byte[] buf) {
        int result = digitTable[v];
        buf[pos] = (byte) (result >> 16);
        buf[pos + 1] = (byte) (result >> 8);
        buf[pos + 2] = (byte) result;
        return pos + 3;
    }

    public static int writeThreeChars(char[] cbuf, int v, int pos) {
        int result = digitTable[v];
        cbuf[pos] = (char) (result >> 16);
        // Masking with 127 is enough because every digit code is below 128; the top char needs no
        // mask since the shift leaves only that byte.
        cbuf[pos + 1] = (char) ((result >> 8) & 127);
        cbuf[pos + 2] = (char) (result & 127);
        return pos + 3;
    }

    /**
     * Writes v (0..999) without leading zeros by skipping the hundreds below 100 and the tens
     * below 10; e.g. 42 writes "42" and returns pos + 2.
     */
    public static int writeDigitsBytes(int v, int pos, byte[] buf) {
        int result = digitTable[v];
        if (v > 9) {
            if (v > 99) {
                buf[pos] = (byte) (result >> 16);
                pos++;
            }
            buf[pos] = (byte) (result >> 8);
            pos++;
        }
        buf[pos] = (byte) result;
        return pos + 1;
    }

    public static int writeDigitsChars(char[] cbuf, int v, int pos) {
        int result = digitTable[v];
        if (v > 9) {
            if (v > 99) {
                cbuf[pos] = (char) (result >> 16);
                pos++;
            }
            cbuf[pos] = (char) ((result >> 8) & 127);
            pos++;
        }
        cbuf[pos] = (char) (result & 127);
        return pos + 1;
    }

    public static int writeIntBytes(int v, int pos, byte[] buf) {
        int tableVal;
        if (v < 0) {
            // Negating Integer.MIN_VALUE overflows back to itself, so its text is copied instead.
            if (v == Integer.MIN_VALUE) {
                String s = minIntString;
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    buf[pos] = (byte) s.charAt(i);
                    pos++;
                }
                return pos;
            }
            // Writes '-', then continues with the magnitude, which is now positive.
            buf[pos] = 45;
            v = -v;
            pos++;
        }
        if (v < 1000000) {
            if (v < 1000) {
                if (v < 10) {
                    buf[pos] = (byte) (v + 48);
                    return pos + 1;
                }
                return writeDigitsBytes(v, pos, buf);
            }
            // 1000..999999: e.g. 54321 writes "54" short, then "321" with leading zeros kept.
            int quotient1 = v / 1000;
            return writeThreeBytes(v - (quotient1 * 1000), writeDigitsBytes(quotient1, pos, buf), buf);
        }
        // Ten-digit values can only start with 1 or 2 because the int maximum is 2147483647, and
        // the other nine digits are written in fixed width; e.g. 2000000005 writes '2', then
        // "000000005".
        if (v >= 1000000000) {
            int carry = v - 1000000000;
            if (carry >= 1000000000) {
                buf[pos] = 50;
                return writeNineBytes(carry - 1000000000, pos + 1, buf);
            }
            buf[pos] = 49;
            return writeNineBytes(carry, pos + 1, buf);
        }
        // Seven to nine digits: the millions group is written short, and the thousands and units
        // groups in full; e.g. 12003004 gives 12, "003", "004".
        int quotient12 = v / 1000;
        int quotient02 = quotient12 / 1000;
        int rem12 = quotient12 - (quotient02 * 1000);
        int rem02 = v - (quotient12 * 1000);
        int pos3 = writeDigitsBytes(quotient02, pos, buf);
        int tableVal2 = digitTable[rem12];
        buf[pos3] = (byte) (tableVal2 >> 16);
        buf[pos3 + 1] = (byte) (tableVal2 >> 8);
        buf[pos3 + 2] = (byte) tableVal2;
        pos = pos3 + 3;
        tableVal = digitTable[rem02];
        buf[pos] = (byte) (tableVal >> 16);
        buf[pos + 1] = (byte) (tableVal >> 8);
        buf[pos + 2] = (byte) tableVal;
        return pos + 3;
    }

    /**
     * Char twin of writeIntBytes with the same splitting; note the argument order is array, value,
     * position.
     */
    public static int writeIntChars(char[] cbuf, int v, int pos) {
        if (v < 0) {
            if (v == Integer.MIN_VALUE) {
                String s = minIntString;
                int length = s.length();
                s.getChars(0, length, cbuf, pos);
                return pos + length;
            }
            cbuf[pos] = '-';
            v = -v;
            pos++;
        }
        if (v < 1000000) {
            if (v < 1000) {
                if (v < 10) {
                    cbuf[pos] = (char) (v + 48);
                    pos++;
                    return pos;
                }
                return writeDigitsChars(cbuf, v, pos);
            }
            int quotient1 = v / 1000;
            return writeThreeChars(cbuf, v - (quotient1 * 1000), writeDigitsChars(cbuf, quotient1, pos));
        }
        if (v >= 1000000000) {
            int carry = v - 1000000000;
            if (carry >= 1000000000) {
                cbuf[pos] = '2';
                return writeNineChars(cbuf, carry - 1000000000, pos + 1);
            }
            cbuf[pos] = '1';
            return writeNineChars(cbuf, carry, pos + 1);
        }
        int quotient12 = v / 1000;
        int quotient02 = quotient12 / 1000;
        int rem12 = quotient12 - (quotient02 * 1000);
        int rem02 = v - (quotient12 * 1000);
        int pos3 = writeDigitsChars(cbuf, quotient02, pos);
        int tableVal2 = digitTable[rem12];
        cbuf[pos3] = (char) (tableVal2 >> 16);
        cbuf[pos3 + 1] = (char) ((tableVal2 >> 8) & 127);
        cbuf[pos3 + 2] = (char) (tableVal2 & 127);
        int pos4 = pos3 + 3;
        int tableVal3 = digitTable[rem02];
        cbuf[pos4] = (char) (tableVal3 >> 16);
        cbuf[pos4 + 1] = (char) ((tableVal3 >> 8) & 127);
        cbuf[pos4 + 2] = (char) (tableVal3 & 127);
        return pos4 + 3;
    }

    public static int writeLongBytes(int pos, long v, byte[] buf) {
        int tableVal;
        if (v < 0) {
            // Int-sized values go through the int path, except Integer.MIN_VALUE, which takes the
            // long path: '-', then 2, then "147483648".
            if (v > -2147483648L) {
                return writeIntBytes((int) v, pos, buf);
            }
            if (v == Long.MIN_VALUE) {
                String s = minLongString;
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    buf[pos] = (byte) s.charAt(i);
                    pos++;
                }
                return pos;
            }
            buf[pos] = 45;
            v = -v;
            pos++;
        } else if (v <= 2147483647L) {
            return writeIntBytes((int) v, pos, buf);
        }
        // Splits at 10^9 into a high part and a nine-digit low part; e.g. 12345678901234 gives
        // rem9 678901234 and quotient 12345, written as "12" and "345".
        long rem9 = v % 1000000000;
        long quotient = v / 1000000000;
        if (quotient < 1000000000) {
            int val = (int) quotient;
            if (val < 1000000) {
                if (val < 1000) {
                    pos = writeDigitsBytes(val, pos, buf);
                } else {
                    int quotient1 = val / 1000;
                    int rem0 = val - (quotient1 * 1000);
                    pos = writeThreeBytes(rem0, writeDigitsBytes(quotient1, pos, buf), buf);
                }
            } else {
                int quotient12 = val / 1000;
                int quotient02 = quotient12 / 1000;
                int rem02 = val - (quotient12 * 1000);
                int rem12 = quotient12 - (quotient02 * 1000);
                int pos3 = writeDigitsBytes(quotient02, pos, buf);
                int tableVal3 = digitTable[rem12];
                buf[pos3] = (byte) (tableVal3 >> 16);
                buf[pos3 + 1] = (byte) (tableVal3 >> 8);
                buf[pos3 + 2] = (byte) tableVal3;
                pos = pos3 + 3;
                tableVal = digitTable[rem02];
                buf[pos] = (byte) (tableVal >> 16);
                buf[pos + 1] = (byte) (tableVal >> 8);
                buf[pos + 2] = (byte) tableVal;
                pos += 3;
            }
        } else {
            // 19-digit values: q2 is the single leading digit (9 for the long maximum), then nine
            // digits from rem, then nine from rem9.
            int q2 = (int) (quotient / 1000000000);
            int rem = (int) (quotient - (1000000000L * q2));
            pos = writeNineBytes(rem, writeDigitsBytes(q2, pos, buf), buf);
        }
        return writeNineBytes((int) rem9, pos, buf);
    }

    /**
     * Char twin of writeLongBytes; the argument order is value, array, position.
     */
    public static int writeLongChars(long v, char[] cbuf, int pos) {
        if (v < 0) {
            if (v > -2147483648L) {
                return writeIntChars(cbuf, (int) v, pos);
            }
            if (v == Long.MIN_VALUE) {
                String s = minLongString;
                int length = s.length();
                s.getChars(0, length, cbuf, pos);
                return pos + length;
            }
            cbuf[pos] = '-';
            v = -v;
            pos++;
        } else if (v <= 2147483647L) {
            return writeIntChars(cbuf, (int) v, pos);
        }
        long rem9 = v % 1000000000;
        long quotient = v / 1000000000;
        if (quotient < 1000000000) {
            int val = (int) quotient;
            if (val < 1000000) {
                if (val < 1000) {
                    pos = writeDigitsChars(cbuf, val, pos);
                } else {
                    int quotient1 = val / 1000;
                    int rem0 = val - (quotient1 * 1000);
                    pos = writeThreeChars(cbuf, rem0, writeDigitsChars(cbuf, quotient1, pos));
                }
            } else {
                int quotient12 = val / 1000;
                int quotient02 = quotient12 / 1000;
                int rem12 = quotient12 - (quotient02 * 1000);
                int rem02 = val - (quotient12 * 1000);
                int pos3 = writeDigitsChars(cbuf, quotient02, pos);
                int tableVal4 = digitTable[rem12];
                cbuf[pos3] = (char) (tableVal4 >> 16);
                cbuf[pos3 + 1] = (char) ((tableVal4 >> 8) & 127);
                cbuf[pos3 + 2] = (char) (tableVal4 & 127);
                int pos4 = pos3 + 3;
                int tableVal5 = digitTable[rem02];
                cbuf[pos4] = (char) (tableVal5 >> 16);
                cbuf[pos4 + 1] = (char) ((tableVal5 >> 8) & 127);
                cbuf[pos4 + 2] = (char) (tableVal5 & 127);
                pos = pos4 + 3;
            }
        } else {
            int q2 = (int) (quotient / 1000000000);
            int rem = (int) (quotient - (1000000000L * q2));
            pos = writeNineChars(cbuf, rem, writeDigitsChars(cbuf, q2, pos));
        }
        return writeNineChars(cbuf, (int) rem9, pos);
    }

    /**
     * Writes exactly nine digits with leading zeros, so v must be 0..999999999; it forms the
     * trailing nine-digit blocks of ten-or-more-digit numbers.
     */
    public static int writeNineBytes(int v, int pos, byte[] buf) {
        int quotient1 = v / 1000;
        int quotient0 = quotient1 / 1000;
        int result = digitTable[quotient0];
        buf[pos] = (byte) (result >> 16);
        buf[pos + 1] = (byte) (result >> 8);
        buf[pos + 2] = (byte) result;
        int rem1 = quotient1 - (quotient0 * 1000);
        int result2 = digitTable[rem1];
        buf[pos + 3] = (byte) (result2 >> 16);
        buf[pos + 4] = (byte) (result2 >> 8);
        buf[pos + 5] = (byte) result2;
        int rem0 = v - (quotient1 * 1000);
        int result3 = digitTable[rem0];
        buf[pos + 6] = (byte) (result3 >> 16);
        buf[pos + 7] = (byte) (result3 >> 8);
        buf[pos + 8] = (byte) result3;
        return pos + 9;
    }

    /**
     * Char twin of writeNineBytes with the same fixed-width rule.
     */
    public static int writeNineChars(char[] cbuf, int v, int pos) {
        int quotient1 = v / 1000;
        int quotient0 = quotient1 / 1000;
        int result = digitTable[quotient0];
        cbuf[pos] = (char) (result >> 16);
        cbuf[pos + 1] = (char) ((result >> 8) & 127);
        cbuf[pos + 2] = (char) (result & 127);
        int rem1 = quotient1 - (quotient0 * 1000);
        int result2 = digitTable[rem1];
        cbuf[pos + 3] = (char) (result2 >> 16);
        cbuf[pos + 4] = (char) ((result2 >> 8) & 127);
        cbuf[pos + 5] = (char) (result2 & 127);
        int rem0 = v - (quotient1 * 1000);
        int result3 = digitTable[rem0];
        cbuf[pos + 6] = (char) (result3 >> 16);
        cbuf[pos + 7] = (char) ((result3 >> 8) & 127);
        cbuf[pos + 8] = (char) (result3 & 127);
        return pos + 9;
    }
}
