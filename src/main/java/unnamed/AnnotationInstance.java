/*
 * Exposes a wrapped annotation to reflection-based code. getValues resolves the annotation's Java
 * class, invokes each declared member method reflectively and turns each name/value pair into an
 * argument through ArgumentFactory. Any failure during that walk is rethrown unchanged through
 * sneakyThrow, so callers see the original exception type even though no throws clause is
 * declared.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Wraps an {@link Annotation} instance; equality and hash code use the identity of the wrapped annotation.
 */
public final class AnnotationInstance extends ReflectElementBase {

    public final Annotation annotation;

    public AnnotationInstance(Annotation annotation) {

        super();
        // Rejecting null here lets every later method dereference annotation without checking.
        CommonUtils3.requireNonNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }


    /**
     * Reads every annotation member via reflection, in declaration order.
     */
    public final ArrayList getValues() {
        try {
            Annotation annotation = this.annotation;
            Method[] declaredMethods = DisplayUtils.getJavaClass(DisplayUtils.getAnnotationClass(annotation)).getDeclaredMethods();
            CommonUtils3.requireNonNullNamed(declaredMethods, "getDeclaredMethods(...)");
            ArrayList elements = new ArrayList<>(declaredMethods.length);
            for (Method method : declaredMethods) {

                ArgumentFactory factory = ReflectAnnotationArgument.FACTORY;
                // Annotation members take no arguments, so invoke gets a null argument array; a
                // member whose value comes back null is rejected by the next check.
                Object invoke = method.invoke(annotation, null);
                CommonUtils3.requireNonNullNamed(invoke, "invoke(...)");
                // The member method's name becomes the argument name, e.g. a member value() yields
                // the name "value".
                SimpleName name = SimpleName.of(method.getName());
                factory.getClass();
                elements.add(ArgumentFactory.create(name, invoke));

            }

            return elements;
        } catch (Throwable thrown) {
            // Keeps the original throwable, such as an IllegalAccessException or
            // InvocationTargetException, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object other) {

        if (other instanceof AnnotationInstance) {

            Annotation annotation = ((AnnotationInstance) other).annotation;
            // Reference comparison, consistent with the identityHashCode used in hashCode.
            if (this.annotation == annotation) {
                return true;
            }

        }
        return false;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.annotation);
    }


    @Override
    public final String toString() {

        Class<AnnotationInstance> type = AnnotationInstance.class;
        StringBuilder builder = new StringBuilder();
        // Output is the class name and ": ", followed by the annotation's own toString.
        GlLogger.appendClassName(type, builder, ": ");
        builder.append(this.annotation);
        return builder.toString();
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat any throwable as unchecked. The method
        // never returns normally, and its RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
