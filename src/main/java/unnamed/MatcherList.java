/*
 * Holds an array of matchers taken from a collection, together with the solid and weak match
 * levels, and renders the matchers' names as a bracketed list.
 */
package unnamed;

import java.util.Collection;

public class MatcherList {

    public final MatchLevel solidMatch;

    public final Matcher[] matchers;

    public final MatchLevel weakMatch;

    public MatcherList(Collection<Matcher> collection) {
        Matcher[] array = collection.toArray(new Matcher[collection.size()]);
        MatchLevel solid = MatchLevel.SOLID_MATCH;
        MatchLevel weak = MatchLevel.WEAK_MATCH;
        this.matchers = array;
        this.solidMatch = solid;
        this.weakMatch = weak;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Matcher[] matchers = this.matchers;
        int length = matchers.length;
        // The first name is written outside the loop so separators fall only between names; an
        // empty array yields [] and names a, b yield [a, b].
        if (length > 0) {
            builder.append(matchers[0].getName().asString());
            for (int i = 1; i < length; i++) {
                builder.append(", ");
                builder.append(matchers[i].getName().asString());
            }
        }
        builder.append(']');
        return builder.toString();
    }
}
