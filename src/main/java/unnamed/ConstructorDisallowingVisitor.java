/*
 * A DescriptorVisitor for trees that must hold no constructors; visiting a ConstructorNode throws
 * IllegalStateException naming that node.
 */
package unnamed;

public final class ConstructorDisallowingVisitor extends DescriptorVisitor {

    public ConstructorDisallowingVisitor(ModuleDataProvider ds) {
        super(ds);
    }

    @Override
    public final Object visitReceiver(ConstructorNode receiver, Object data) {
        throw new IllegalStateException("No constructors should appear here: " + receiver);
    }
}
