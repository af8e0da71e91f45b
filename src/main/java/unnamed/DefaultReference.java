/*
 * Runtime-visible marker whose single string value defaults to "defaultReference", so reflection
 * can read it at run time.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultReference {
    String value() default "defaultReference";
}
