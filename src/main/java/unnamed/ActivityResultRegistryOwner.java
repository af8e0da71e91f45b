/*
 * Interface for objects that hand out their ActivityResultRegistry on request.
 */
package unnamed;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
