package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

/**
 * Gathers the plain text of an HTML tree into a builder: the text of each text node, and a line
 * break after each block element and at each br, so paragraphs stay on lines of their own.
 */
public final class HtmlTextVisitor implements NodeVisitor {
    public final StringBuilder builder;

    public HtmlTextVisitor(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof TextNode) {
            builder.append(((TextNode) node).text());
        } else if (node instanceof Element && "br".equals(((Element) node).normalName())) {
            builder.append('\n');
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element && ((Element) node).isBlock()) {
            builder.append('\n');
        }
    }
}
