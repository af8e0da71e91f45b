/*
 * Runtime-visible annotation with an enabled flag that is on by default, plus prefix and suffix
 * strings that default to empty.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TextFormatOptions {
    boolean enabled() default true;

    String prefix() default "";

    String suffix() default "";
}
