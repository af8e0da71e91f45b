/*
 * Replaces known character sequences in text using a map supplied at construction. translate
 * examines one position, tries lengths from the longest key down to the shortest, and writes the
 * first replacement found. It returns how many input characters were consumed, with 0 meaning no
 * key starts there. A bit set of first characters rejects positions that cannot start any key
 * without building substrings.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidParameterException;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public final class LookupTranslator extends TextTranslator {

    public final HashMap lookupMap;
    /**
     * Indexed by the char value of each key's first character.
     */
    public final BitSet prefixSet;
    public final int shortestLength;
    public final int longestLength;

    /**
     * Builds the lookup table; keys are stored as Strings so they can be used in a HashMap.
     *
     * @param lookup map of character sequences to their replacements
     */
    public LookupTranslator(final Map lookup) {
        super();

        if (lookup == null) {
            throw new InvalidParameterException("lookupMap cannot be null");
        }

        this.lookupMap = new HashMap();
        this.prefixSet = new BitSet();

        // Start at the extremes so the first key sets both bounds; an empty map leaves
        // shortestLength at Integer.MAX_VALUE and longestLength at 0, so nothing ever matches.
        int tempLen = Integer.MAX_VALUE;
        int tempLen2 = 0;

        for(Object entryObj : lookup.entrySet()) {
            Map.Entry entry = (Map.Entry)entryObj;

            this.lookupMap.put(((CharSequence) entry.getKey()).toString(), ((CharSequence) entry.getValue()).toString());
            // charAt(0) throws on an empty key, so every key needs at least one character.
            this.prefixSet.set(((CharSequence) entry.getKey()).charAt(0));

            final int sz = ((CharSequence) entry.getKey()).length();
            if (sz < tempLen) {
                tempLen = sz;
            }
            if (sz > tempLen2) {
                tempLen2 = sz;
            }
        }

        this.shortestLength = tempLen;
        this.longestLength = tempLen2;
    }

    @Override
    public final int translate(final int index, final StringWriter out, String input) throws IOException {
        if(prefixSet.get(input.charAt(index))) {
            int max = this.longestLength;
            // Clamps the window at the end of input; e.g. keys up to 4 long at index 8 of a
            // 10-char string give max 2.
            if (index + this.longestLength > input.length()) {
                max = input.length() - index;
            }
            // descend so as to get a greedy algorithm
            for (int i = max; i >= this.shortestLength; i--) {
                // Looked up as a String because the map was built with toString keys.
                final CharSequence subSeq = input.subSequence(index, index + i);
                final String result = (String)lookupMap.get(subSeq.toString());

                if (result != null) {
                    out.write(result);
                    // The matched length lets the caller skip those characters.
                    return i;
                }
            }
        }
        return 0;
    }
}
