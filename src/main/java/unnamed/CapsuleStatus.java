package unnamed;

/**
 * The states of an express-code capsule: waiting for a tap, remembered by the user, and finished.
 */
public enum CapsuleStatus {
    STATUS_NEED_CLICK,
    STATUS_REMEMBERED,
    STATUS_FINISHED
}
