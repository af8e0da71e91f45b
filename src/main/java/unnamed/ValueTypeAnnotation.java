/*
 * Runtime-visible annotation naming a class, defaulting to BaseSerializable.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueTypeAnnotation {
    Class value() default BaseSerializable.class;
}
