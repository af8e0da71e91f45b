package unnamed;

/**
 * Click handler of the AI search rows; a click previews the row's item in the fragment's
 * activity.
 */
public final class AiSearchItemListener {
    public final AiSearchFragment fragment;

    public AiSearchItemListener(AiSearchFragment fragment) {
        this.fragment = fragment;
    }
}
