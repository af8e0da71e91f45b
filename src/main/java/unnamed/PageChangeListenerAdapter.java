/*
 * A page listener whose three callbacks do nothing; it stands where a listener is needed but no
 * reaction is.
 */
package unnamed;

public final class PageChangeListenerAdapter extends PageSelectedListener {
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
