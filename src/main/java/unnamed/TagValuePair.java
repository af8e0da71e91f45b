/*
 * Immutable pair of a tag, which is checked to be non-null, and a value, which may be null.
 */
package unnamed;

public final class TagValuePair {

    public final String tag;
    public final String value;

    public TagValuePair(String tag, String value) {
        CommonUtils3.requireNonNullParameter(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
