package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the flag be read by reflection; value defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFlag {
    boolean value() default true;
}
