/*
 * ScheduleSource that also supplies a KotlinType through getWindowHost.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface WindowHostProvider extends ScheduleSource {
    KotlinType getWindowHost();
}
