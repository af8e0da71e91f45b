package unnamed;

/**
 * One event of the search box: the text and what happened to it, 1 for a change of the text and
 * 2 for a submit.
 */
public final class SearchQuery {
    public final String text;
    public final int type;

    public SearchQuery(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SearchQuery{type=" + type + "}";
    }
}
