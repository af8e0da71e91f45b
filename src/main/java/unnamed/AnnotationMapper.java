/*
 * Adapts a callback so each annotation element it receives is mapped to a descriptor, using the
 * context and declaration mode of the LazyAnnotations it was built with.
 */
package unnamed;

public class AnnotationMapper implements CloseObserver {
    public final LazyAnnotations owner;

    public AnnotationMapper(LazyAnnotations owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object annotation) {
        // The cast throws ClassCastException for any argument that is not an AnnotationElement.
        AnnotationElement element = (AnnotationElement) annotation;
        LazyAnnotations owner = this.owner;

        CommonUtils3.requireNonNullParameter(owner, "this$0");
        CommonUtils3.requireNonNullParameter(element, "annotation");
        Name name = AnnotationDescriptors.defaultName;
        return AnnotationDescriptors.mapAnnotation(owner.context, element, owner.declarationMode);
    }
}
