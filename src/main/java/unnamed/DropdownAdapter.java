/*
 * Adapts a string array to dropdown rows for a MaterialAutoCompleteTextView and highlights the row
 * whose text equals the field's current text. The constructor calls updateColors, which derives
 * two ColorStateLists from the view's fields q and r and caches them. getView then reads those
 * cached lists to build each highlighted row's background. Call updateColors again after q or r
 * change, because getView never reads r directly.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.WeakHashMap;

public final class DropdownAdapter extends ArrayAdapter<String> {
    public final MaterialAutoCompleteTextView textView;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;

    public DropdownAdapter(MaterialAutoCompleteTextView autoCompleteTextView, Context context,
                           int resource, String[] items) {
        super(context, resource, items);
        this.textView = autoCompleteTextView;
        updateColors();
    }

    public final void updateColors() {
        MaterialAutoCompleteTextView autoCompleteTextView = this.textView;
        ColorStateList selectedRippleColor = autoCompleteTextView.r;
        ColorStateList tint = null;
        int[] pressedState = {android.R.attr.state_pressed};
        // Keeps only r's pressed color and maps every other state to 0, so the ripple shows only
        // while a row is pressed. The result is null when r is null.
        this.rippleColor =
                selectedRippleColor == null ? null : new ColorStateList(new int[][]{pressedState,
                        new int[0]}, new int[]{selectedRippleColor.getColorForState(pressedState,
                        0), 0});

        // A tint is built only when q is nonzero and r is set; otherwise backgroundTint stays
        // null.
        if (autoCompleteTextView.q != 0 && autoCompleteTextView.r != null) {
            int[] hoveredState = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selectedState = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            // Order matters because ColorStateList uses the first state set that matches: selected
            // wins over hovered, and the empty set catches everything else.
            int[][] states = {selectedState, hoveredState, new int[0]};
            int[] colors = new int[3];

            int selectedColor =
                    autoCompleteTextView.r.getColorForState(selectedState, 0);
            int hoveredColor =
                    autoCompleteTextView.r.getColorForState(hoveredState, 0);

            // The selected and hovered slots combine r's color for that state with q through
            // compositeColors, while the default slot is q itself.
            colors[0] = ColorUtils2.compositeColors(selectedColor, autoCompleteTextView.q);
            colors[1] = ColorUtils2.compositeColors(hoveredColor, autoCompleteTextView.q);
            colors[2] = autoCompleteTextView.q;

            tint = new ColorStateList(states, colors);
        }
        this.backgroundTint = tint;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        if (itemView instanceof TextView) {
            TextView textView = (TextView) itemView;
            MaterialAutoCompleteTextView autoCompleteTextView = this.textView;
            Drawable drawable = null;
            // Only a row whose text exactly equals the field's whole text is highlighted. Every
            // other row gets a null background, which clears any highlight left on a recycled
            // view.
            boolean contentEquals =
                    autoCompleteTextView.getText().toString().contentEquals(textView.getText());
            if (contentEquals && autoCompleteTextView.q != 0) {
                ColorDrawable colorDrawable = new ColorDrawable(autoCompleteTextView.q);
                ColorStateList ripple = this.rippleColor;
                // With a ripple, the tinted color drawable becomes the ripple's content; without
                // one, the plain q-colored drawable is used untinted.
                if (ripple != null) {
                    DrawableTinting.applyTintList(colorDrawable, this.backgroundTint);
                    drawable = new RippleDrawable(ripple, colorDrawable, null);
                } else {
                    drawable = colorDrawable;
                }
            }
            WeakHashMap viewMap = ViewCompat.sViewPropertyAnimatorMap;
            textView.setBackground(drawable);
        }
        return itemView;
    }
}
