package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so the enabled flag can be read through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Toggleable
{
    /**
     * Property that may be used to enable the features; if set to {@code false},
     * will <b>disable</b> feature.
     *<p>
     * Default value is {@code true}.
     */
    boolean enabled() default true;
}
