/*
 * One listener type serves three page-change reactions, chosen by kind and applied to the target
 * object.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends PageSelectedListener {
    public final int kind;
    public final Object target;

    public PageChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 acts only once scrolling becomes idle (state 0); kind 1 ignores scroll-state changes.
     */
    @Override // unnamed.PageSelectedListener
    public void onPageScrollStateChanged(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                if (i == 0) {
                    ((ViewPager2) obj).e();
                    break;
                }
                break;
            case 2:
                ((MaxLifecycleEnforcer) obj).updateFragmentMaxLifecycle(false);
                break;
        }
    }

    @Override // unnamed.PageSelectedListener
    public final void onPageSelected(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                // Kind 0 stores the new position and calls t.a() only when the position really
                // changed, so reselecting the current page does nothing.
                if (viewPager2.d != i) {
                    viewPager2.d = i;
                    viewPager2.t.a();
                    return;
                }
                return;
            case 1:
                ViewPager2 viewPager22 = (ViewPager2) obj;
                viewPager22.clearFocus();
                // If focus is still inside after clearFocus, it is moved to j with direction 2,
                // which is View.FOCUS_FORWARD.
                if (viewPager22.hasFocus()) {
                    viewPager22.j.requestFocus(2);
                    return;
                }
                return;
            default:
                ((MaxLifecycleEnforcer) obj).updateFragmentMaxLifecycle(false);
                return;
        }
    }
}
