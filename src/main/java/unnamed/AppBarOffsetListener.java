/*
 * Single-method callback interface that receives an AppBarLayout and an int offset.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarOffsetListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int offset);
}
