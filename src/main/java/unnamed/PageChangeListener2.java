package unnamed;

/**
 * Only onPageSelected must be implemented. The scroll callbacks default to doing nothing.
 */
public abstract class PageChangeListener2 {
    public abstract void onPageSelected(int i);

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageScrollStateChanged(int i) {
    }
}
