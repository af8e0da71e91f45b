package unnamed;

import android.text.TextUtils;

/**
 * The AI summary of a web note as the HTML block put before the note's content: the text
 * escaped, its line breaks kept.
 */
public final class SummaryHtmlBuilder {
    private SummaryHtmlBuilder() {
    }

    public static StringBuilder buildSummaryHtml(String summary) {
        StringBuilder html = new StringBuilder("<p>");
        html.append(TextUtils.htmlEncode(summary).replace("\n", "<br>"));
        html.append("</p>");
        return html;
    }
}
