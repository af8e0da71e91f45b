/*
 * Two paging callbacks: a scroll with a float and an int, and a change of scroll state.
 */
package unnamed;

public interface PageScrollListener {
    void onPageScrolled(float f, int i);

    void onPageScrollStateChanged(int i);
}
