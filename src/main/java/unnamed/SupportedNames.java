package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the names be read by reflection. The list is empty by default.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SupportedNames {
    String[] value() default {};
}
