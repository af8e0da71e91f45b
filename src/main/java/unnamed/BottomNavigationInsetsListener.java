/*
 * Pads a view by the system insets on top of its saved padding, on the bottom and also on the
 * relative start and end sides, and passes the insets on unchanged.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.WeakHashMap;

/*! @brief 底部tab拓展InsetsPaddingState，增加start、end间距 */
public class BottomNavigationInsetsListener implements WindowInsetsListener {

        public BottomNavigationInsetsListener(BottomNavigationView bottomNavigationView) {
}

@Override
public final SystemInsets applyInsets(View view, SystemInsets insets, InsetsPaddingState initialPadding){
        int bottom=initialPadding.bottom;
        // Each sum is written back into initialPadding, so the state object holds the padded
        // values once this call returns.
        initialPadding.bottom=insets.getBottom()+bottom;
        WeakHashMap viewMap=ViewCompat.sViewPropertyAnimatorMap;
        final boolean isRTL=view.getLayoutDirection()==View.LAYOUT_DIRECTION_RTL;
        final int left=insets.getLeft();
        final int right=insets.getRight();
        // In RTL the right inset goes to start and the left to end; in LTR it is the other way.
        // For example, LTR with left 10 and start 16 gives start 26.
        int start=initialPadding.start+=isRTL?right:left;
        int end=initialPadding.end+=isRTL?left:right;
        view.setPaddingRelative(start,initialPadding.top,end,initialPadding.bottom);
        return insets;
        }
        }
