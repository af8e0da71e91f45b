package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Paints the menu items of a split action bar in the given color once the menu is attached:
 * item texts take it as text color and item icons as tint. The kind is kept as given.
 */
public final class ColorViewRunnable implements Runnable {
    public final int color;
    public final int kind;
    public final View view;

    public ColorViewRunnable(int color, int kind, View view) {
        this.color = color;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        paint(view);
    }

    private void paint(View target) {
        if (target instanceof TextView) {
            TextView textView = (TextView) target;
            textView.setTextColor(color);
            for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        } else if (target instanceof ImageView) {
            ((ImageView) target).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i));
            }
        }
    }
}
