/*
 * A node holding a string value; it passes itself to the visitor's visit overload.
 */
package unnamed;

public final class ImportNode extends NodeContainer {
    public String value;

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
