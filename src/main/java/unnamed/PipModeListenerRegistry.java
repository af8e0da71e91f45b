/*
 * Lets callers add and remove a ConfigurationListener2 for picture-in-picture mode changes.
 */
package unnamed;

public interface PipModeListenerRegistry {
    void addOnPictureInPictureModeChangedListener(ConfigurationListener2 pictureInPictureModeChangedCallback);

    void removeOnPictureInPictureModeChangedListener(ConfigurationListener2 pictureInPictureModeChangedCallback);
}
