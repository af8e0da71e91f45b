/*
 * Abstract visitor whose subclasses each handle one SafeNode per visit call.
 */
package unnamed;

public abstract class TypeVisitor {
    public abstract void visit(SafeNode node);
}
