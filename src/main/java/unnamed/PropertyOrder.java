package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets this be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyOrder {
    /**
     * The requested ordering.
     */
    String[] value() default {};

    /**
     * Whether to use alphabetic ordering.
     */
    boolean alphabetic() default false;
}
