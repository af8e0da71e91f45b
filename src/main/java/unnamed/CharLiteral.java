/*
 * Node that holds one char value and passes itself to the visitor's matching visit overload.
 */
package unnamed;

public final class CharLiteral extends AbstractStateHolder {

    // 字符值
    public char character;

    @Override
    public void accept(final NodeVisitor visitor) {
      visitor.visit(this);
    }

}
