/*
 * Combines SourceHolder and ValueProvider3 and declares getSource with a MethodDescriptor result.
 */
package unnamed;

public interface SupplierHolder extends SourceHolder, ValueProvider3 {
    MethodDescriptor getSource();
}
