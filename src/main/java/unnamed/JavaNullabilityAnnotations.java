/*
 * Holds a map of annotation states and a function that MemoStorage.memoize builds from an
 * AnnotationStateLoader, which is given this instance.
 */
package unnamed;

import java.util.Map;

public final class JavaNullabilityAnnotations implements AnnotationStateProvider {
    public final Object annotationStates;
    public final MemoFunction statesTask;

    public JavaNullabilityAnnotations(Map annotationStates) {
        this.annotationStates = annotationStates;
        MemoStorage storage = new MemoStorage("Java nullability annotation states");
        this.statesTask = storage.memoize(new AnnotationStateLoader(this));
    }

}
