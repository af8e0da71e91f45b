/*
 * A tag token of type 3 whose toString builds a closing tag from "</", the tag name and ">",
 * showing "[unset]" when no name is set.
 */
package unnamed;

public final class ClosingTagToken extends TagToken {
    public ClosingTagToken() {
        this.tokenType = 3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("</");
        String str = this.tagName;
        if (str == null) {
            str = "[unset]";
        }
        return MessageFormats.appendPair(str, ">", sb);
    }
}
