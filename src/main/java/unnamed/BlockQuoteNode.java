/*
 * Syntax-tree node for a block quote; accept hands the node to the visitor's overload for this
 * type.
 */
package unnamed;

public final class BlockQuoteNode extends AstNode {
    @Override
    public void accept(NodeVisitor nodeVisitor) {
        nodeVisitor.visit(this);
    }
}
