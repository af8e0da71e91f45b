package unnamed;

/**
 * Listener that a UserAvatarFlowView can be given for its expand state.
 */
public interface OnExpandStateChangeListener {
}
