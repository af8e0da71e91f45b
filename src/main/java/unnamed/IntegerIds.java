/*
 * Holds integer ids in mutable static fields of a class that cannot be instantiated. The span
 * count names pair default, foldable, lite phone, lite tablet and plain variants with landscape
 * and port, valued 2131427334 to 2131427343 one apart; the last field stands apart at 2131427388.
 */
package unnamed;

public final class IntegerIds {

    /**
     * Private, so the class only holds static fields.
     */
    private IntegerIds() {
    }

    public static int config_default_landscape_span_count = 2131427334;
    public static int config_default_port_span_count = 2131427335;
    public static int config_foldable_landscape_span_count = 2131427336;
    public static int config_foldable_port_span_count = 2131427337;
    public static int config_landscape_span_count = 2131427338;
    public static int config_lite_phone_landscape_span_count = 2131427339;
    public static int config_lite_phone_port_span_count = 2131427340;
    public static int config_lite_tablet_landscape_span_count = 2131427341;
    public static int config_lite_tablet_port_span_count = 2131427342;
    public static int config_port_span_count = 2131427343;
    public static int hwfab_demo_scale_duration = 2131427388;
}
