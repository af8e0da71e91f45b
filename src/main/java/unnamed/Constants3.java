/*
 * Holds a shared instance and a default JavaNullabilityAnnotations built from
 * NullabilityDefaults.DEFAULT.
 */
package unnamed;

public final class Constants3 {
    public static final Constants3 instance = new Constants3();
    public static final JavaNullabilityAnnotations defaultPolicy = new JavaNullabilityAnnotations(NullabilityDefaults.DEFAULT);
}
