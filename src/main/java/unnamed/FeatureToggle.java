/*
 * Runtime-retained annotation, readable by reflection, whose enabled flag defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureToggle {
  boolean enabled() default true;
}
