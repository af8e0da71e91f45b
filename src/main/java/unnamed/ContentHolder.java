/*
 * A property accessor and content base that also exposes its content source.
 */
package unnamed;

public interface ContentHolder extends PropertyAccessor, ContentBase {
    CompareFunction getContentSource();
}
