/*
 * Runtime-retained boolean marker, readable through reflection, that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFlag2 {
  boolean value() default true;
}
