/*
 * Runtime-retained annotation carrying a ResolutionMode, DEFAULT when omitted.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModeSpec {
    public abstract ResolutionMode mode() default ResolutionMode.DEFAULT;
}
