/*
 * Restyles an AlertDialog's buttons as an OnShowListener, at the point the dialog's buttons can be
 * looked up. The positive button gets a filled rounded background in the theme's activated-control
 * color, with inverse primary text color. The negative button is clipped to a rounded outline with
 * the same radius.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.Button;

import com.hihonor.collectcenter.view.common.DialogActivityUtils;

public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogActivityUtils dialogUtils;

    public DialogButtonStyler(AlertDialog alertDialog, DialogActivityUtils dialogActivityUtils) {
        this.dialog = alertDialog;
        this.dialogUtils = dialogActivityUtils;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        DialogActivityUtils dialogActivityUtils = this.dialogUtils;
        // getButton returns null when the dialog has no such button, so each styling step is
        // guarded separately.
        if (button != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            TypedValue typedValue = new TypedValue();
            // resolveAttribute returns false when the theme lacks the attribute, and black is used
            // in that case; the text color below uses the same fallback.
            gradientDrawable.setColor(dialogActivityUtils.getTheme().resolveAttribute(android.R.attr.colorControlActivated, typedValue, true) ? typedValue.data : Color.BLACK);
            // The 30 dp radius is converted with the current display metrics, e.g. 90 px at
            // density 3.0.
            gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, dialogActivityUtils.getResources().getDisplayMetrics()));
            button.setBackground(gradientDrawable);
            TypedValue typedValue2 = new TypedValue();
            button.setTextColor(dialogActivityUtils.getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, typedValue2, true) ? typedValue2.data : Color.BLACK);
        }
        Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button2 != null) {
            // This is the same 30 dp radius in pixels; setClipToOutline below makes the button
            // clip its drawing to this provider's outline.
            RoundRectOutlineProvider roundRectOutlineProvider = new RoundRectOutlineProvider(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, dialogActivityUtils.getResources().getDisplayMetrics()), 4);
            button2.setClipToOutline(true);
            button2.setOutlineProvider(roundRectOutlineProvider);
        }
    }
}
