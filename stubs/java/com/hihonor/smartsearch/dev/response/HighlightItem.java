// Written for the on-device search SDK's HighlightItem (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class HighlightItem {
    /** The text that matched. */
    public String hitText;
    /** Where the highlighted match starts in the field's text. */
    public int startOffset;
    /** Where the highlighted match ends (exclusive). */
    public int endOffset;
    /** For a field with several values, the index of the value the match is in. */
    public int position;
    /** How well the match scored. */
    public float score;
    /** Whether the match came through the query's pronunciation. */
    public boolean isPhonetic;
    /** Whether the match came through a synonym of the query. */
    public boolean isSynonym;

    public HighlightItem() {
    }

    public HighlightItem(String hitText, int startOffset, int endOffset, int position, float score,
            boolean isPhonetic, boolean isSynonym) {
        this.hitText = hitText;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.position = position;
        this.score = score;
        this.isPhonetic = isPhonetic;
        this.isSynonym = isSynonym;
    }
}
