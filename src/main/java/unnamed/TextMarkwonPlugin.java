package unnamed;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Markwon plugin of the one-shot rendering of a summary into a text view
 * (MarkdownParser.applyMarkdown). It keeps Markwon's default theme and rendering;
 * the keyword spans are added by MarkdownParser around it.
 */
public final class TextMarkwonPlugin extends AbstractMarkwonPlugin {
    public final MarkdownParser parser;

    public TextMarkwonPlugin(MarkdownParser parser) {
        this.parser = parser;
    }
}
