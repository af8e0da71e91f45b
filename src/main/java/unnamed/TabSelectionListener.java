package unnamed;

public interface TabSelectionListener {

    /**
     * onTabReselected gets no tab, unlike these two.
     */
    void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab);

    void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab);

    void onTabReselected();
}
