/*
 * A MethodInvoker that can also report its SourceInfo through getSource.
 */
package unnamed;

public interface SourceHolder extends MethodInvoker {
    SourceInfo getSource();
}
