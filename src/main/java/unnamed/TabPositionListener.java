package unnamed;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface TabPositionListener {
    /**
     * Tab 回调。
     *
     * @param tab 对应的 Tab 对象
     * @param index 该 Tab 的位置索引
     */
    void onTabPositioned(com.google.android.material.tabs.b tab, int index);
}
