/*
 * Runtime-retained annotation whose single value is a Lifecycle event, readable by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.lifecycle.Lifecycle;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceBinding {
    Lifecycle.Event value();

}
