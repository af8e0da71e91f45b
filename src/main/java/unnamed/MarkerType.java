/*
 * Marker interface that adds no members to AnnotationSource.
 */
package unnamed;

public interface MarkerType extends AnnotationSource {

}
