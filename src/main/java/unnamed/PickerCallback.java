/*
 * Callback bound to a fragment, with kind choosing the behaviour. Kind 0 acts directly on a
 * MaterialDatePicker owner. Any other kind treats the owner as a MaterialDatePickerFragment and
 * passes the call to each PickerCallback in its listeners set, in registration order. Those
 * callbacks may be of either kind, so one call can fan out through several levels. The owner must
 * be the class its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class PickerCallback {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public PickerCallback(androidx.fragment.app.Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void disableAll() {
        switch (kind) {
            case 0:
                ((com.google.android.material.datepicker.MaterialDatePicker) owner).y.setEnabled(false);
                // Kind 0 disables the picker's y view. In this class, only refresh sets it again,
                // from q().X().
                return;
            default:
                Iterator iterator = ((MaterialDatePickerFragment) owner).listeners.iterator();
                while (iterator.hasNext()) {
                    ((PickerCallback) iterator.next()).disableAll();
                }
        }
    }

    public final void refresh(Object anim) {
        switch (kind) {
            case 0:
                com.google.android.material.datepicker.MaterialDatePicker fragment = (com.google.android.material.datepicker.MaterialDatePicker) this.owner;
                String str = fragment.q().c(fragment.getContext());
                // requireContext throws if the fragment is not attached, while the getContext call
                // above can return null.
                fragment.v.setContentDescription(fragment.q().M(fragment.requireContext()));
                fragment.v.setText(str);
                fragment.y.setEnabled(fragment.q().X());
                // The anim argument is not read by kind 0. The forwarding branch only passes it
                // on.
                return;
            default:
                Iterator iterator = ((MaterialDatePickerFragment) this.owner).listeners.iterator();
                while (iterator.hasNext()) {
                    ((PickerCallback) iterator.next()).refresh(anim);
                }
        }
    }
}
