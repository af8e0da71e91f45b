package unnamed;

import java.lang.annotation.Annotation;

/**
 * Looks up an annotation by its class and reports how many it holds.
 */
public interface AnnotationMap {
    public abstract Annotation get(Class<?> paramClass);

    public abstract int size();
}
