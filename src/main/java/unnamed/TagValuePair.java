package unnamed;

public final class TagValuePair {

    public final String tag;
    public final String value;

    public TagValuePair(String str, String str2) {
        // tag must be non-null; value may be null.
        CommonUtils3.requireNonNullParameter(str, "tag");
        this.tag = str;
        this.value = str2;
    }
}
