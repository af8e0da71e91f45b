package unnamed;

/**
 * Told when the cloud animation of a saved voice memo has ended.
 */
public interface OnCloudAnimationEndListener {
    void onCloudAnimationEnd();
}
