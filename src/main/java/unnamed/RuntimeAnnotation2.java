package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeAnnotation2 {
}
