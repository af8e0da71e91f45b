/*
 * Node3 subclass whose accept passes itself to the visitor's visit.
 */
package unnamed;

public final class VisitableNode extends Node3 {

    @Override
    public void accept(NodeVisitor nodeVisitor) {
        nodeVisitor.visit(this);
    }
}
