/*
 * Declares an empty final subclass of BinaryNode that adds no members.
 */
package unnamed;

public final class DefaultPlaceholder extends BinaryNode {
}
