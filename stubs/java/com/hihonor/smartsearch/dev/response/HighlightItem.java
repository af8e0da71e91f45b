// Written for the on-device search SDK's HighlightItem (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class HighlightItem {
    /** Where the highlighted match starts in the field's text. */
    public int startOffset;
    /** Where the highlighted match ends (exclusive). */
    public int endOffset;
}
