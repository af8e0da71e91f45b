/*
 * Runtime-visible annotation with a prepend flag, false by default, and AttrSpec and PropSpec
 * arrays, empty by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeInfo {
    boolean prepend() default false;

    public AttrSpec[] attrs() default {};

    public PropSpec[] props() default {};
}
