/*
 * Runtime-retained annotation carrying a TriStateFlag that defaults to TRUE.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TrueDefaultFlag {
    TriStateFlag value() default TriStateFlag.TRUE;
}
