/*
 * Annotation holding an array of RepeatValue annotations in value, kept at runtime so reflection
 * can read it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Repeatables {
    RepeatValue[] value();
}
