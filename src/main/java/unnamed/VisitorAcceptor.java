/*
 * Visitable element whose accept passes the element itself to the visitor's visit method.
 */
package unnamed;

public final class VisitorAcceptor extends VisitableElement {

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
