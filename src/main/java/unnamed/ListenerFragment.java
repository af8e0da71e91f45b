/*
 * Base fragment holding an insertion-ordered, duplicate-free set of PickerCallback objects, which
 * addListener appends to.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends androidx.fragment.app.Fragment {
    public final LinkedHashSet listeners = new LinkedHashSet<>();

    public void addListener(PickerCallback callback) {
        this.listeners.add(callback);
    }
}
