/*
 * A text node that renders as a CDATA section: the head appends the opening marker followed by
 * wholeText directly, and the tail appends the closing marker. Copy, clone and copyNode all go
 * through TextNode.copy and cast the result, and normalizedText returns the whole text unchanged.
 */
package unnamed;

import java.io.IOException;

public final class CDataNode extends TextNode {
    @Override
    public final TextNode copy() {
        return (CDataNode) super.copy();
    }

    @Override
    public final String normalizedText() {
        return wholeText();
    }

    @Override
    public final Object clone() {
        return (CDataNode) super.copy();
    }

    @Override
    public final Node2 copyNode() {
        return (CDataNode) super.copy();
    }

    public CDataNode(String str) {
        super(str);
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    @Override
    public final void outerHtmlHead(StringBuilder sb, int depth, OutputSettings outputSettings) throws IOException {
        ((Appendable) sb).append("<![CDATA[").append(wholeText());
    }

    @Override
    public final void outerHtmlTail(StringBuilder sb, int depth, OutputSettings outputSettings) {
        try {
            ((Appendable) sb).append("]]>");
        } catch (IOException e) {
            throw new IoRuntimeException(e);
        }
    }
}
