/*
 * Responds to adapter data changes according to mode: 0 sets the ViewPager2 fields e and l.p to
 * true, any other value refreshes accessibility actions on the target.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerDataObserver extends AdapterChangeObserver {
    public final int mode;
    public final Object target;

    public PagerDataObserver(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onChanged() {
        switch (this.mode) {
            case 0:
                // target must be a ViewPager2 in mode 0, or the cast throws.
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                viewPager2.e = true;
                viewPager2.l.p = true;
                return;
            default:
                ((ViewPager2Accessibility) this.target).updateAccessibilityActions();
                return;
        }
    }
}
