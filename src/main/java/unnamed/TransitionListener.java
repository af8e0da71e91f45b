/*
 * Callbacks for each step of a transition's lifecycle, each receiving the ItemAdapter involved.
 */
package unnamed;

public interface TransitionListener {
    void onTransitionCancel(ItemAdapter itemAdapter);

    void onTransitionEnd(ItemAdapter itemAdapter);

    void onTransitionPause(ItemAdapter itemAdapter);

    void onTransitionResume(ItemAdapter itemAdapter);

    void onTransitionStart(ItemAdapter itemAdapter);
}
