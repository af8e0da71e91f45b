/*
 * Matches an element that has the attribute named by key and whose value contains a match of
 * pattern anywhere (find, not a full match); root is ignored.
 */
package unnamed;

import java.util.regex.Pattern;

public final class AttributeWithValueMatching extends PairMatcher {
    public String key;
    public Pattern pattern;

    @Override
    public final boolean matches(DocumentElement root, DocumentElement element) {
        return element.hasAttribute(this.key) && this.pattern.matcher(element.attribute(this.key)).find();
    }

    @Override
    public final String toString() {
        return String.format("[%s~=%s]", this.key, this.pattern.toString());
    }
}
