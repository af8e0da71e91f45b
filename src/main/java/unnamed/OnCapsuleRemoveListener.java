package unnamed;

/**
 * Listener for the capsule's removal, as SmallCollectController.setOnCapsuleRemoveListener takes
 * it. Nothing calls a member of it.
 */
public interface OnCapsuleRemoveListener {
}
