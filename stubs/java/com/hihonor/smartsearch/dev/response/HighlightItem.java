// Written for the on-device search SDK's HighlightItem (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class HighlightItem {
    /** Where the highlighted match starts in the field's text. */
    public int startOffset;
    /** Where the highlighted match ends (exclusive). */
    public int endOffset;
    /** For a field with several values, the index of the value the match is in. */
    public int position;
}
