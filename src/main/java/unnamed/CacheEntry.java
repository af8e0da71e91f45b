package unnamed;

/**
 * What WordFilter remembers of a checked text segment: the hit word (or joined words) it was checked
 * with, and whether that check matched. ScasCheckClient reuses a matched entry for a later segment
 * that starts with this one.
 */
public final class CacheEntry {
    public final String word;
    public final boolean matched;

    public CacheEntry(String word, boolean matched) {
        this.word = word;
        this.matched = matched;
    }
}
