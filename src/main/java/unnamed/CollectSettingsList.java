package unnamed;

public final class CollectSettingsList extends TransitionSet {
    public CollectSettingsList() {
        // sequential: fade out, move bounds, then fade in
        setOrdering(1);
        // Fade(2) fades out and Fade(1) fades in; swapping them reverses what the user sees.
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
