/*
 * Holds one non-null Java reflection annotation as an AnnotationSource and rejects null when
 * constructed.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements AnnotationSource {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        CommonUtils3.requireNonNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }
}
