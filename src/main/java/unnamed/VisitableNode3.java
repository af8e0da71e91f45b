/*
 * Node that hands itself to the visitor's visit method, which is the double-dispatch step of the
 * visitor pattern.
 */
package unnamed;

public final class VisitableNode3 extends Node3 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
