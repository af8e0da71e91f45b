package unnamed;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Markwon plugin of the streamed rendering of a summary into its list
 * (MarkdownParser.initStreamMarkwon). It keeps Markwon's default theme and rendering;
 * the keyword spans are added by MarkdownParser around it.
 */
public final class StreamMarkwonPlugin extends AbstractMarkwonPlugin {
    public final MarkdownParser parser;

    public StreamMarkwonPlugin(MarkdownParser parser) {
        this.parser = parser;
    }
}
