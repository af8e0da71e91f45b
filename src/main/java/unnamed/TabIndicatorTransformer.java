/*
 * Animates a TabLayout indicator between two tabs for a given offset. Mode 0 stretches the
 * indicator from the first tab's bounds to the second's with eased left and right edges. Any other
 * mode snaps the bounds to the nearer tab and drives the indicator's alpha.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorTransformer extends com.google.android.material.tabs.a {
    public final int mode;

    public TabIndicatorTransformer(int mode) {
        super();
        this.mode = mode;
    }

    @Override // com.google.android.material.tabs.a
    public final void b(TabLayout tabLayout, View view, View view2, float offset, Drawable drawable) {
        switch (this.mode) {
            case 0:
                RectF startBounds = com.google.android.material.tabs.a.a(tabLayout, view);
                RectF endBounds = com.google.android.material.tabs.a.a(tabLayout, view2);
                float startLeft = startBounds.left;
                float endLeft = endBounds.left;
                // Moving right (startLeft < endLeft), the left edge follows 1 - cos and lags while
                // the right follows sin and leads; moving left swaps them. At offset 0.5, sin
                // gives about 0.71 and 1 - cos about 0.29.
                float leftFraction = startLeft < endLeft ? (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d)) : (float) Math.sin((offset * 3.141592653589793d) / 2.0d);
                float rightFraction = startLeft < endLeft ? (float) Math.sin((offset * 3.141592653589793d) / 2.0d) : (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d));
                int left = AnimationUtils2.lerp(leftFraction, (int) startLeft, (int) endLeft);
                // Only horizontal edges change; top and bottom are kept from the drawable's
                // current bounds.
                int top = drawable.getBounds().top;
                drawable.setBounds(left, top, AnimationUtils2.lerp(rightFraction, (int) startBounds.right, (int) endBounds.right), drawable.getBounds().bottom);
                return;
            default:
                // Offsets below 0.5 use the first tab's bounds; from 0.5 on, the second tab's.
                RectF bounds = com.google.android.material.tabs.a.a(tabLayout, offset < 0.5f ? view : view2);
                // The first half passes values 1 to 0 over the range 0 to 0.5, the second half 0
                // to 1 over 0.5 to 1; the result is scaled by 255 for setAlpha.
                float alpha = offset < 0.5f
                        ? AnimationUtils2.interpolateClamped(1.0f, 0.0f, 0.0f, 0.5f, offset)
                        : AnimationUtils2.interpolateClamped(0.0f, 1.0f, 0.5f, 1.0f, offset);
                drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
                drawable.setAlpha((int) (alpha * 255.0f));
                return;
        }
    }
}
