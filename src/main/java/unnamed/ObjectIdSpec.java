/*
 * Runtime annotation naming an object-id property (default "@id"), a required generator class, a
 * scope and a resolver.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ObjectIdSpec {
    String property() default "@id";
    Class generator();
    Class scope() default Object.class;
    Class resolver() default Entities2.class;
}
