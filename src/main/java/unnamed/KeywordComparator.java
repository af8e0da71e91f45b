package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the keywords of a summary longest text first (the text MarkdownParser.getKeywordText
 * picks), so that where two keywords overlap, the longer one gets the span.
 */
public final class KeywordComparator implements Comparator<Map<String, String>> {
    public final MarkdownParser parser;

    public KeywordComparator(MarkdownParser parser) {
        this.parser = parser;
    }

    @Override
    public int compare(Map<String, String> first, Map<String, String> second) {
        String firstText = MarkdownParser.getKeywordText(this.parser, first);
        String secondText = MarkdownParser.getKeywordText(this.parser, second);
        int firstLength = firstText == null ? 0 : firstText.length();
        int secondLength = secondText == null ? 0 : secondText.length();
        return Integer.compare(secondLength, firstLength);
    }
}
