package unnamed;

/**
 * Marks an object that travels between module screens inside an intent: BundleDeserializer writes
 * its fields into a Bundle and reads them back (RunningModuleInfo, the calling info EmptyImpl).
 */
public interface UtilsContract {
}
