/*
 * Holds a node's text and writes it out. r passes the text to Entities.b after deciding, when
 * out.e is set and Element.L on the parent is false, whether to trim leading or trailing
 * whitespace, skip the text entirely, or call Node.n first. s writes nothing, and cloning goes
 * through super.h_3, cast back to TextNode.
 */
package unnamed;

import java.io.IOException;

/** A text node. */
public class TextNode extends ValueNode {

    /**
     * Create a new TextNode from the initial value.
     *
     * @param text initial (unencoded) text.
     */
    public TextNode(String text) {
        this.d = text;
    }

    @Override
    public String p() {
        return "#text";
    }

    @Override
    public void s(StringBuilder accum, int depth, OutputSettings out) {
    }

    @Override
    public void r(StringBuilder accum, int depth, OutputSettings out) throws IOException {
        boolean prettyPrint = out.e;
        // parent is null when this.a is not an Element, and every test below that reads parent
        // then counts as false.
        Element parent = (this.a instanceof Element) ? (Element) this.a : null;
        boolean normaliseWhite = prettyPrint && !Element.L(this.a);
        boolean trimLeading = false, trimTrailing = false;

        if (normaliseWhite) {
            // 元素内首个文本去除前导空白，元素内末尾文本去除尾随空白
            trimLeading = (this.b == 0 && parent != null && parent.d.c) || (this.a instanceof Document);
            trimTrailing = o() == null && parent != null && parent.d.c;
            Node next = o();
            // 空白文本后接块级元素或空白文本时不输出
            if ((next instanceof Element && ((Element) next).O(out) || (next instanceof TextNode && StringUtil.d(((TextNode) next).z()))) && StringUtil.d(z())) {
                return;
            }

            // Node.n is called only for non-blank text, when b is 0 and parent.d.d is set.
            if (b == 0 && parent != null && parent.d.d && !StringUtil.d(z()))
                Node.n(accum, depth, out);
        }

        Entities.b(accum, z(), out, false, normaliseWhite, trimLeading, trimTrailing);
    }

    /**
     * Returns true only when the builder is non-empty and ends with ' '; an empty builder gives
     * false.
     */
    public static boolean C(StringBuilder stringBuilder) {
        return stringBuilder.length() != 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ' ';
    }

    public TextNode B_2() {
        return (TextNode) super.h_3();
    }

    @Override
    public Object clone() {
        return B_2();
    }

    @Override
    public Node h_3() {
        return B_2();
    }

    @Override
    public final String toString() {
        return q();
    }

    /**
     * Returns the normalised text of this node.
     */
    public String D() {
        String s = z();
        StringBuilder builder = StringUtil.b();
        StringUtil.a(s, builder, false);
        return StringUtil.g(builder);
    }
}
