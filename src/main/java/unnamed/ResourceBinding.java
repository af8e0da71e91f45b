package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps the annotation readable by reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceBinding {
    LifecycleEvent value();

}
