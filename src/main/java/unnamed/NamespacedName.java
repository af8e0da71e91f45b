/*
 * Runtime-visible annotation carrying a required name value and an optional namespace.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamespacedName {
    String namespace() default "";

    String value();
}
