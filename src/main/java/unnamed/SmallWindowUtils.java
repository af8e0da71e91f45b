/*
 * Static helpers for small floating windows. They read a 12dp size, give a view a blurred rounded
 * background through the vendor WindowManagerEx and ViewEx extensions, check whether the system
 * navigation bar can move, and switch view scaling on or off by reflection. Each helper ignores
 * null input instead of failing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.android.view.ViewEx;
import com.hihonor.android.view.WindowManagerEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SmallWindowUtils {
    public static int getDp12(Context context) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current density.
        return context.getResources().getDimensionPixelSize(DimenIds.custom_dp_12);
    }

    public static void applyBlurBackground(Context context, View view, WindowManager.LayoutParams windowLayoutParams, int cornerRadius) {
        if (context == null || view == null) {
            return;
        }

        // Without blur support, radius 16 picks the fullscreen drawable and any other radius the
        // sidebar drawable, and no blur flags are set.
        if (!WindowManagerEx.getBlurFeatureEnabled()) {//如果不支持背景模糊
            if (cornerRadius == 16){
                view.setBackgroundResource(DrawableResourceIds.bg_round_rectangle_fullscreen);
            }else{
                view.setBackgroundResource(DrawableResourceIds.bg_round_rectangle_sidebar);
            }
            return;
        }

        WindowManagerEx.LayoutParamsEx ex = new WindowManagerEx.LayoutParamsEx(windowLayoutParams);
        ex.addHwFlags(1 << 25);

        // 根据深色模式选择模糊样式
        boolean isNightMode = CollectCenterUtils.isNightMode(context);
        if (isNightMode) {
            ex.setBlurStyle(6);
        } else {
            ex.setBlurStyle(2);
        }

        // 开启视图背景模糊
        ViewEx.setBlurEnabled(view, true);
        // The same radius is used for both arguments, giving symmetric rounded corners.
        ViewEx.setBlurCornerRadius(view, cornerRadius, cornerRadius);

        view.addOnAttachStateChangeListener(new ViewAttachListener(view, 1));
    }

    public static boolean isNavBarMovable(Context context) {
        if (context == null) {
            return false;
        }

        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, so a missing config
        // gives false instead of a lookup exception.
        int navBarCanMove = resources.getIdentifier("config_navBarCanMove", "bool", "android");
        if (navBarCanMove == 0) {
            return false;
        }
        return resources.getBoolean(navBarCanMove);
    }

    public static void setScaleEnabledCompat(View view, boolean active) {
        if (view == null) {
            return;
        }
        try {
            // The method is looked up on each call, and active is boxed to match the Boolean
            // parameter type.
            Method method = View.class.getMethod("setScaleEnabled", new Class[] {Boolean.class});
            method.setAccessible(true);
            method.invoke(view, new Object[]{active});
        } catch (IllegalAccessException e) {
            // These three failures are only logged, so the call does nothing where the method is
            // missing; other exceptions still propagate.
            Logger4.logError("SmallWindowUtils :", "IllegalAccessException");
        } catch (InvocationTargetException e2) {
            Logger4.logError("SmallWindowUtils :", "InvocationTargetException");
        } catch (NoSuchMethodException e3) {
            Logger4.logError("SmallWindowUtils :", "NoSuchMethodException");
        }
    }

}
