/*
 * Runtime-retained annotation that carries a list of classes, which is empty unless one is given.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RegisteredClasses {
    Class<?>[] value() default {};
}
