/*
 * An annotation argument whose value is itself an annotation, stored under the name given to the
 * parent.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationValue extends AnnotationArgument implements AnnotationAsArgument {
    public final Annotation annotation;

    public AnnotationValue(Name name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
