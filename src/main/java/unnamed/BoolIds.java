/*
 * Groups four static integer identifiers in a class whose private constructor keeps it from being
 * instantiated, so other code reads them by name.
 */
package unnamed;

public final class BoolIds {
    private BoolIds() {
    }

    public static int enable_system_alarm_service_default = 2131034115;

    public static int enable_system_foreground_service_default = 2131034116;

    public static int enable_system_job_service_default = 2131034117;

    public static int workmanager_test_configuration = 2131034121;
}
