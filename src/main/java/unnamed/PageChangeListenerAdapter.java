package unnamed;

/**
 * A no-op listener: every callback ignores its arguments.
 */
public final class PageChangeListenerAdapter extends PageSelectedListener {
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
