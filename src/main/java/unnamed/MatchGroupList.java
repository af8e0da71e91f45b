/*
 * Exposes the capture groups of the Matcher held in the wrapped object's regexMatcher field as
 * list elements, read live on every call so they follow that Matcher's current match.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchGroupList extends AbstractMatchList {

    public final KeyEventUtils matcher;

    public MatchGroupList(KeyEventUtils matcher) {
        super();
        this.matcher = matcher;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups gives size 3.
        return ((Matcher) matcher.regexMatcher).groupCount() + 1;
    }

    @Override
    public final Object get(int index) {
        String match = ((Matcher) matcher.regexMatcher).group(index);
        // Groups that took no part in the match yield an empty string instead of null.
        return (match != null) ? match : "";
    }

    @Override
    public final boolean contains(Object element) {
        // A non-String argument can never equal an element, so it skips the inherited search.
        if (element instanceof String) {
            return super.contains((String) element);
        }
        return false;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
