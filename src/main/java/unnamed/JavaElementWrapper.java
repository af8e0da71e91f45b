/*
 * Exposes a JavaElement through the AnnotationSource interface; toString writes the class name
 * with ": " through the helper, then the element's own string.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

// Java元素包装类
public final class JavaElementWrapper implements AnnotationSource {

    // Java元素
    public final JavaElement javaElement;

    public JavaElementWrapper(JavaElement javaElement) {
        this.javaElement = javaElement;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        StringHelpers.appendClassName(JavaElementWrapper.class, builder, ": ");
        return builder.append(this.javaElement).toString();
    }
}
