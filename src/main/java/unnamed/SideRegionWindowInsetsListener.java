/*
 * Applies a display side region's safe insets when window insets arrive, with the behavior chosen
 * by kind. Kinds 0 and 1 look up the side region through reflection, set the host ViewGroup's left
 * and right padding to the safe insets with top and bottom at 0, then let the view apply the
 * insets normally; they differ in logging and in which exceptions they catch. Other kinds forward
 * the insets to the BaseActivity's decor view in fullscreen layout, store the safe insets in
 * SharedVisibleRectHolder.EMPTY under its lock, and return the insets untouched.
 */
package unnamed;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.hihonor.android.view.DisplaySideRegionEx;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.settings.BaseActivity;

import java.lang.reflect.InvocationTargetException;

public final class SideRegionWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    /**
     * 0 and 1 pad the host view; any other value treats host as a BaseActivity.
     */
    public final int kind;
    /**
     * Cast to ViewGroup or BaseActivity depending on kind. The no-argument constructor leaves it
     * null; it is public, so it can be assigned later.
     */
    public KeyEvent.Callback host;

    public SideRegionWindowInsetsListener() {
        this.kind = 1;
    }

    public SideRegionWindowInsetsListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.host = callback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The kind selects how the side region insets are applied to the host.
        int i = this.kind;
        KeyEvent.Callback callback = this.host;
        switch (i) {
            case 0:
                try {
                    // Reflection lets this run where the side-region classes are absent:
                    // ClassNotFoundException is caught and the padding is left as it was.
                    Object invoke = Class.forName("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx").getMethod("getDisplaySideRegion", WindowInsets.class).invoke(null, windowInsets);
                    if (invoke == null) {
                        // Without a side region the padding is not changed.
                        CommonUtils4.logMessage(4, "sideRegion is null");
                    } else {
                        Rect rect = (Rect) Class.forName("com.hihonor.android.view.DisplaySideRegionEx").getMethod("getSafeInsets", new Class[0]).invoke(invoke, new Object[0]);
                        ((ViewGroup) callback).setPadding(rect.left, 0, rect.right, 0);
                    }
                } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
                    DebugLog.error("An exception occurred while reading: onApplyWindowInsets" + e.getMessage());
                }
                // The insets go through the view's own handling, so they are not consumed here.
                return view.onApplyWindowInsets(windowInsets);
            case 1:
                try {
                    Object invoke2 = Class.forName("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx").getMethod("getDisplaySideRegion", WindowInsets.class).invoke(null, windowInsets);
                    if (invoke2 == null) {
                        AppLogger2.infoIf("HnUiUtil", "sideRegion is null", true);
                    } else {
                        Rect rect2 = (Rect) Class.forName("com.hihonor.android.view.DisplaySideRegionEx").getMethod("getSafeInsets", new Class[0]).invoke(invoke2, new Object[0]);
                        AppLogger2.infoIf("HnUiUtil", "sideRegion is not null, left: " + rect2.left + ",right: " + rect2.right, true);
                        ((ViewGroup) callback).setPadding(rect2.left, 0, rect2.right, 0);
                    }
                } catch (InvocationTargetException unused) {
                    AppLogger2.error("HnUiUtil", "InvocationTargetException onApplyWindowInsets");
                } catch (NoSuchMethodException unused2) {
                    AppLogger2.error("HnUiUtil", "NoSuchMethodException onApplyWindowInsets");
                } catch (IllegalAccessException unused3) {
                    AppLogger2.error("HnUiUtil", "IllegalAccessException onApplyWindowInsets");
                } catch (ClassNotFoundException unused4) {
                    AppLogger2.error("HnUiUtil", "ClassNotFoundException onApplyWindowInsets");
                } catch (Throwable th) {
                    AppLogger2.error("HnUiUtil", "onApplyWindowInsets--" + th.getClass().getSimpleName());
                }
                return view.onApplyWindowInsets(windowInsets);
            default:
                // 1024 is View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; the insets are applied to the
                // decor view only when that flag is set.
                if ((((BaseActivity) callback).getWindow().getDecorView().getSystemUiVisibility() & 1024) == 1024) {
                    ((BaseActivity) callback).getWindow().getDecorView().onApplyWindowInsets(windowInsets);
                }
                // Updates visibleRect under the holder's lock; when there is no side region, the
                // previous rectangle is kept.
                synchronized (SharedVisibleRectHolder.EMPTY.lock) {
                    // These direct calls need the side-region classes at runtime, unlike the
                    // reflective kinds.
                    DisplaySideRegionEx displaySideRegion = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (displaySideRegion != null) {
                        SharedVisibleRectHolder.EMPTY.visibleRect = displaySideRegion.getSafeInsets();
                        Logger4.debug("RingDeviceFit ", "safeRect :" + SharedVisibleRectHolder.EMPTY.visibleRect);
                    } else {
                        Logger4.debug("RingDeviceFit ", "getSideWidth, sideRegion is null");
                    }
                }
                // Returned unchanged, not consumed.
                return windowInsets;
        }
    }
}
