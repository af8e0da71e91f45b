package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.contentsensor.IContentSensorManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import unnamed.CollectPreferenceLogger;
import unnamed.ScreenshotCopyListener;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.Logger4;

/**
 * Finds views in the activity's window and turns them into bitmaps by hit-testing, class-name
 * configuration, direct drawable access, reflection or PixelCopy. Most methods dereference
 * mActivity, so it must be set first.
 */
public class GestureCollectionManager implements IContentSensorManager {
    private Activity mActivity;

    /**
     * Pixel count of the last accepted big picture. A candidate's view area must exceed it.
     */
    private float mBigPictureSize = 0;

    /**
     * When true, findTouchView collects every visible image in the window instead of only those
     * under the touch point.
     */
    private boolean isMultiImg;

    private String appendUrlWithMultipleParams(String customizeUrlFillKey, String params) {
        if (!TextUtils.isEmpty(customizeUrlFillKey) && !TextUtils.isEmpty(params)) {
            // Each comma-separated piece of params fills the next format specifier in order, so
            // "id=%s&n=%s" with "7,3" gives "id=7&n=3". params must supply at least as many pieces
            // as there are specifiers, or String.format throws. Extra pieces are ignored.
            return String.format(customizeUrlFillKey, params.split(","));
        }
        Logger4.warn("GestureCollectionManager", "customizeUrlFillKey or params is null");
        return null;
    }

    private void compositeCollectToOtherCollect(int finalType, Bundle param) {
        Logger4.info(
                "GestureCollectionManager",
                CollectPreferenceLogger.buildIntMessage(finalType,
                        "compositeCollectToOtherCollect: finalType = ", "appUid = ")
                        .append(android.os.Process.myUid())
                        .toString());
        Intent intent = new Intent();

        intent.setPackage("com.hihonor.collectcenter");
        intent.setAction("com.hihonor.collectcenter.action.COMPOSITE_COLLECT");
        intent.putExtra("changeCollectType", finalType);
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", android.os.Process.myUid());
        intent.putExtra("type", "composite");
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        // Added last, so any key in param overrides the same key set above.
        intent.putExtras(param);
        startSendMessenger(intent);
    }

    private Bitmap copyBitmap(Bitmap originBitmap) {
        if (originBitmap == null) {
            return null;
        }
        // Bitmap.copy throws IllegalArgumentException when a mutable copy cannot be made, as with
        // HARDWARE bitmaps, and that case returns null.
        try {
            // 防止影响原bitmap, copy一份返回
            return originBitmap.copy(originBitmap.getConfig(), true);
        } catch (IllegalArgumentException e) {
            Logger4.info("GestureCollectionManager", "copyBitmap IllegalArgumentException.");
            return null;
        }
    }

    private void doDefaultCollect(int finalType, Bundle bundle) {
        MessageFormats.logInfoInt(finalType, " doDefaultCollect: finalType = ", "GestureCollectionManager");
        // Only types 1, 2 and 8 are forwarded. Every other value is only logged.
        switch (finalType) {
            case 1:
                compositeCollectToOtherCollect(1, bundle);
                break;
            case 2:
                compositeCollectToOtherCollect(2, bundle);
                break;
            case 8:
                compositeCollectToOtherCollect(8, bundle);
                break;
            default:
                Logger4.info("GestureCollectionManager", "doDefaultCollect:default");
        }
    }

    /**
     * Collects the views named in componentsConfiguration. Keys are either a class name or
     * "className##resourceName". A hidden view prunes its whole subtree, and a null configuration
     * searches nothing.
     */
    private void findNormalView(View view, float[] locationArray,
            Map<String, View> componentsArray, Map<String, Integer> componentsConfiguration) {
        if (!isVisible(view)) {
            return;
        }
        if (componentsConfiguration != null) {
            for (Map.Entry<String, Integer> entry : componentsConfiguration.entrySet()) {
                if (!(Objects.isNull(entry) || Objects.isNull(entry.getKey())
                        || Objects.isNull(entry.getValue()))) {
                    String key = entry.getKey();
                    int index = entry.getKey().indexOf("##");
                    // getResourceName throws Resources.NotFoundException for a view with no id.
                    // The catch confines this to one entry, so the loop goes on with the rest.
                    try {
                        if (index == -1 && key.equals(view.getClass().getName())) {
                            // For plain class keys, values 5 and 2 also require the touch point to
                            // fall inside the view. The check is skipped when locationArray holds
                            // fewer than two values.
                            if ((entry.getValue() != 5 && entry.getValue() != 2)
                                    || locationArray == null || locationArray.length <= 1
                                    || isValidRect(view, (int)locationArray[0], (int)locationArray[1])) {
                                Logger4.info("GestureCollectionManager",
                                        "findNormalView by component name : view = " + view);
                                // putIfAbsent keeps the first match per class. A view is visited
                                // before its children, and siblings are visited from last to
                                // first.
                                componentsArray.putIfAbsent(view.getClass().getName(), view);
                            }
                        } else if (index != -1
                                && key.substring(0, index).equals(view.getClass().getName())
                                && key.substring(index + 2).equals(
                                view.getResources().getResourceName(view.getId()))) {
                            // For id keys, only value 5 requires the touch point to fall inside
                            // the view.
                            if (entry.getValue() != 5
                                    || locationArray == null || locationArray.length <= 1
                                    || isValidRect(view, (int)locationArray[0], (int)locationArray[1])) {
                                Logger4.info("GestureCollectionManager",
                                        "findNormalView by component name and id: view = "
                                                + view.getClass().getName() + " id is "
                                                + view.getResources().getResourceName(view.getId()));
                                // Plain put, so a later match with the same key replaces an
                                // earlier one.
                                componentsArray.put(view.getClass().getName() + "##"
                                                + key.substring(index + 2)
                                        , view);
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        Logger4.error("GestureCollectionManager", "Resources.NotFoundException occur exception");
                    } catch (Exception e) {
                        Logger4.error("GestureCollectionManager", "findNormalView occur exception");
                    }
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();
                if (childCount > 0) {
                    for (int i = childCount - 1; i >= 0; i--) {
                        findNormalView(vg.getChildAt(i), locationArray, componentsArray,
                                componentsConfiguration);
                    }
                }
            }
        }
    }

    private void findTextView(View view, List<View> views, String classValue, String idValue) {
        if (view instanceof TextView && TextUtils.equals(classValue, view.getClass().getName())) {
            if (!TextUtils.isEmpty(((TextView)view).getText().toString())) {
                if (!TextUtils.isEmpty(idValue)) {
                    try {
                        if (idValue.equals(view.getResources().getResourceName(view.getId()))) {
                            views.add(view);
                        }
                    } catch (Resources.NotFoundException e) {
                        Logger4.error("GestureCollectionManager", "findTextView, Resources.NotFoundException");
                    }
                } else {
                    views.add(view);
                }
            }
            // A matching TextView ends the descent even when its text is empty or its id differs.
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    findTextView(vg.getChildAt(i), views, classValue, idValue);
                }
            }
        }
    }

    /**
     * locationArray must hold at least two values, since it is read without a null or length
     * check.
     */
    private void findTouchView(View view, float[] locationArray, List<View> views,
                               Set<String> normalView) {
        int touchX = (int)locationArray[0];
        int touchY = (int)locationArray[1];
        // In multi-image mode the touch hit-test is skipped, and candidates are filtered by window
        // bounds below instead.
        if (!isMultiImg && !isValidRect(view, touchX, touchY)) {
            return;
        }
        // A view measured at zero width or height prunes its whole subtree.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            if (view instanceof ImageView || normalView.contains(view.getClass().getName())) {
                if (isMultiImg) {
                    // 当前view与窗口区域有交集且可见才会被作为候选view
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int width = view.getWidth();
                    int height = view.getHeight();
                    Rect bounds = mActivity.getWindowManager().getCurrentWindowMetrics().getBounds();
                    // A view is dropped when it lies fully left, right, above or below the window.
                    // A view at x = -300 with width 300 ends at 0 and is dropped.
                    if (location[0] + width <= 0 || location[0] >= bounds.width()
                            || location[1] + height <= 0 || location[1] >= bounds.height()
                            || !isVisible(view)) {
                        return;
                    }
                }
                views.add(view);
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        findTouchView(vg.getChildAt(i), locationArray, views, normalView);
                    }
                }
            }
        }
    }

    /**
     * webViewConfiguration must be non-null and locationArray must hold two values. Subtrees not
     * containing the touch point are skipped, children are visited last to first, and a matched
     * view is not searched further.
     */
    private void findWebView(View view, float[] locationArray, List<View> webViews,
                             String webViewConfiguration) {
        if (!isValidRect(view, (int)locationArray[0], (int)locationArray[1])) {
            return;
        }
        if (view instanceof WebView || webViewConfiguration.equals(view.getClass().getName())) {
            Logger4.info("GestureCollectionManager", "findWebView: view = " + view);
            webViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount > 0) {
                for (int i = childCount - 1; i >= 0; i--) {
                    findWebView(vg.getChildAt(i), locationArray, webViews, webViewConfiguration);
                }
            }
        }
    }

    private void getBigBitmapByTraverse(View view, List<String> bigPictureConfiguration, int taskId,
                                        List<Bitmap> bitmaps) {
        if (!isVisible(view)) {
            return;
        }
        // Without a configuration any ImageView qualifies. With one, only exact class-name matches
        // do, whether or not they are ImageViews.
        if (bigPictureConfiguration == null && view instanceof ImageView
                || bigPictureConfiguration != null
                && bigPictureConfiguration.contains(view.getClass().getName())) {
            if (view.getWidth() * view.getHeight() > mBigPictureSize) {
                Activity activity = mActivity;
                if (activity == null || view.getVisibility() != View.VISIBLE
                        || !view.isAttachedToWindow()) {
                    return;
                }
                // Views no taller than a tenth of the display are skipped. On a 2400 px tall
                // display the view must exceed 240 px.
                if (view.getHeight()
                        <= activity.getResources().getDisplayMetrics().heightPixels / 10) {
                    return;
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Skipped when the top edge lies below the middle of the display (past 1200 of
                // 2400 px), or when the view starts off-screen both to the left and above.
                if ((location[0] < 0 && location[1] < 0)
                        || location[1]
                        > activity.getResources().getDisplayMetrics().heightPixels / 2) {
                    return;
                }
                Rect rect = new Rect();
                boolean isView = view.getGlobalVisibleRect(rect);
                if (!isView) {
                    return;
                }
                // At least 95% of the view must be on screen. A 1000x500 view (500,000 px) needs a
                // visible rect of 475,000 px or more.
                if (view.getWidth() * view.getHeight() == 0
                        || rect.width() * rect.height() < (view.getWidth() * view.getHeight()) * 0.95) {
                    return;
                }
                Bitmap viewBitmap = getBitmapByDefault(view);
                // 分析边缘强度，过滤边缘过弱的图片
                boolean needCheckBound = (taskId & 1) != 0;
                if (viewBitmap != null) {
                    boolean isWeakBound = false;
                    if (needCheckBound) {
                        // Scaling to 64x64 fixes the cost of the check at 4096 pixels whatever the
                        // source size.
                        Bitmap invertedBitmap = Bitmap.createScaledBitmap(viewBitmap,
                                64, 64, true);
                        int[] colors = new int[4096];
                        invertedBitmap.getPixels(
                                colors, 0, 64, 0, 0,
                                64, 64);
                        float[] grayValues = new float[4096];
                        for (int num = 0; num < 4096; num++) {
                            // Pixels are packed ARGB ints, so bits 0-7 hold blue, 8-15 green and
                            // 16-23 red, and alpha is ignored. The weights give a grey value in
                            // 0..255.
                            int remains = colors[num] & 0xff;
                            int green = (colors[num] >> 8) & 0xff;
                            int red = (colors[num] >> 16) & 0xff;
                            grayValues[num] = red * 0.299F + green * 0.587F + remains * 0.114F;
                        }
                        float totalBound = 0;
                        // Sobel gradients on the grey image. The one-pixel border is skipped so
                        // every neighbour index stays within 0..4095.
                        for (int i = 1; i < 64 - 1; i++) {
                            for (int j = 1; j < 64 - 1; j++) {
                                float gradientX =
                                        grayValues[(i - 1) * 64 + j + 1]
                                                + 2 * grayValues[i * 64 + j + 1]
                                                + grayValues[(i + 1) * 64 + j + 1]
                                                - grayValues[(i - 1) * 64 + j - 1]
                                                - 2 * grayValues[i * 64 + j - 1]
                                                - grayValues[(i + 1) * 64 + j - 1];
                                float gradientY =
                                        grayValues[(i + 1) * 64 + j - 1]
                                                + 2 * grayValues[(i + 1) * 64 + j]
                                                + grayValues[(i + 1) * 64 + j + 1]
                                                - grayValues[(i - 1) * 64 + j - 1]
                                                - 2 * grayValues[(i - 1) * 64 + j]
                                                - grayValues[(i - 1) * 64 + j + 1];
                                double bound =
                                        Math.sqrt(gradientX * gradientX + gradientY * gradientY);
                                totalBound += bound;
                            }
                        }
                        // The sum runs over the 62x62 interior pixels but is divided by the full
                        // 4096 and by 255, so passing needs totalBound of at least 0.4 * 4096 *
                        // 255 = 417,792. A flat single-colour image sums to 0 and is dropped.
                        float avgBound = totalBound / 4096 / 255;

                        isWeakBound = avgBound < 0.4F;
                    }

                    if (!isWeakBound) {
                        // Later candidates need a view area larger than this bitmap's pixel count,
                        // so each accepted entry raises the bar for the rest of the traversal. The
                        // bitmap's size can differ from the view's, since it may be the drawable's
                        // own bitmap.
                        mBigPictureSize = viewBitmap.getWidth() * viewBitmap.getHeight();
                        bitmaps.add(viewBitmap);
                    }
                }
            }
        }
        // Children are searched even when this view matched, so nested images are candidates too.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    getBigBitmapByTraverse(vg.getChildAt(i), bigPictureConfiguration, taskId,
                            bitmaps);
                }
            }
        }
    }

    private Bitmap getBigPictureBitmap(List<String> bigPictureConfiguration, int taskId) {
        View decorView = mActivity.getWindow().getDecorView();
        // Starting from the content view means the decor's own views are never candidates.
        View view = decorView.findViewById(android.R.id.content);
        List<Bitmap> bitmaps = new ArrayList<>();
        // Reset so the size threshold from an earlier run does not carry over. The first candidate
        // then only needs a non-zero area.
        mBigPictureSize = 0;
        getBigBitmapByTraverse(view, bigPictureConfiguration, taskId, bitmaps);
        if (bitmaps.size() > 0) {
            return (Bitmap) MessageFormats.getFromEnd(1, bitmaps);
        }
        return null;
    }

    /**
     * view must be a SurfaceView, or the cast throws. new Handler() binds to the calling thread's
     * Looper, so that thread needs one, and the result is delivered there. createBitmap throws for
     * a zero measured width or height.
     */
    private void getBitmapByCameraCopyView(View view, String fileName) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request((SurfaceView)view, bitmap,
                new ScreenshotCopyListener(this, view, bitmap, fileName),
                new Handler());
    }

    /**
     * The ImageView path returns the drawable's own bitmap rather than a copy, so the caller
     * shares it with the view.
     */
    private Bitmap getBitmapByDefault(View view) {
        Logger4.info("GestureCollectionManager", "get bitmap by default enter");
        Drawable drawable;
        if (view instanceof ImageView) {
            drawable = ((ImageView)view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
        }
        Logger4.info("GestureCollectionManager", "view is not imageview or view can not get bitmapDrawable, try to draw canvas");
        // Views that can scroll in either direction are reported and rejected instead of drawn.
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            Logger4.error("GestureCollectionManager", "view can scroll vertically, can not collect, return");
            ReportHelper.report(mActivity,
                    mActivity.getPackageName(), mActivity.getClass().getName(),
                    13043);
            return null;
        } else {
            Bitmap viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // The copy is taken before drawing, so it keeps the blank starting state for the
            // comparison below.
            Bitmap backupBitmap = copyBitmap(viewBitmap);
            Canvas canvas = new Canvas(viewBitmap);
            view.draw(canvas);
            if (BitmapProcessor.getInstance().isNeedCrop(viewBitmap)) {
                Bitmap croppedBitmap = BitmapProcessor.getInstance()
                        .cropBitmap(viewBitmap);
                // The uncropped bitmap is recycled only when cropping produced a different object.
                // On this path the blank check below is never reached.
                if (viewBitmap != null && viewBitmap != croppedBitmap && !viewBitmap.isRecycled()) {
                    viewBitmap.recycle();
                }
                return croppedBitmap;
            }
            // Equal to the blank copy means draw painted nothing.
            if (backupBitmap.sameAs(viewBitmap)) {
                //创建的bitmap和画布的bitmap相同，无效，丢弃
                ReportHelper.report(mActivity,
                        mActivity.getPackageName(), mActivity.getClass().getName(),
                        13041);
                Logger4.error("GestureCollectionManager", "view draw canvas fail, return. view is " + view);
                return null;
            }
            return viewBitmap;
        }
    }

    /**
     * The first class in the hierarchy, from the view's own class upward, that declares
     * mDraweeHolder is used.
     */
    private Bitmap getBitmapByDraweeHolder(View view) {
        Class clazz = view.getClass();
        Field draweeHolderField = null;
        while (clazz != null) {
            try {
                draweeHolderField = clazz.getDeclaredField("mDraweeHolder");
                break;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        if (draweeHolderField == null) {
            Logger4.error("GestureCollectionManager", "getBitmapByDraweeHolder draweeHolderField is null");
            return null;
        }
        draweeHolderField.setAccessible(true);
        Object draweeHolderFieldObject = null;
        try {
            draweeHolderFieldObject = draweeHolderField.get(view);
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getBitmapByDraweeHolder IllegalAccessException");
        }
        if (draweeHolderFieldObject == null) {
            Logger4.error("GestureCollectionManager", "getBitmapByDraweeHolder draweeHolderFieldObject is null");
            return null;
        }
        Field[] fields = draweeHolderFieldObject.getClass().getDeclaredFields();
        // Only the first field whose type name contains "DraweeController" is tried.
        // getDeclaredFields has no guaranteed order, and a null result is returned without trying
        // other fields.
        for (Field field : fields) {
            if (field != null && field.getType().getName().contains("DraweeController")) {
                field.setAccessible(true);
                return getDraweeHolderBitmap(draweeHolderFieldObject, field);
            }
        }
        return null;
    }

    /**
     * Needs a Looper on the calling thread, as above. The callback gets this bitmap and the screen
     * location captured here.
     */
    private void getBitmapByPixelCopyView(View view, String fileName) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
        PixelCopy.request(mActivity.getWindow(), rect, bitmap,
                copyResult -> {
                    onPixelCopyFinished(bitmap, location, fileName, copyResult);
                }, new Handler());
    }

    /**
     * Follows a reflective chain: the drawable's mVisibilityCallback, its getController() result,
     * then the mDrawable field declared on that controller's superclass. Any missing link or
     * failure yields null. Only a BitmapDrawable at the end yields a bitmap, and that is returned
     * as a copy.
     */
    private Bitmap getBitmapByRootDrawable(View view) {
        if (!(view instanceof ImageView)) {
            return null;
        }
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable != null) {
            try {
                Field mVisibilityCallbackField =
                        drawable.getClass().getDeclaredField("mVisibilityCallback");
                mVisibilityCallbackField.setAccessible(true);
                Object mVisibilityCallbackObject = mVisibilityCallbackField.get(drawable);
                Method getControllerMothod =
                        mVisibilityCallbackObject.getClass().getDeclaredMethod("getController");
                Object getControllerObject =
                        getControllerMothod.invoke(mVisibilityCallbackObject);
                Field mRootDrawableField =
                        getControllerObject.getClass().getSuperclass().getDeclaredField("mDrawable");
                mRootDrawableField.setAccessible(true);
                Object mRootDrawableObject = mRootDrawableField.get(getControllerObject);
                if (!(mRootDrawableObject instanceof BitmapDrawable)) {
                    return null;
                }
                return copyBitmap(((BitmapDrawable) mRootDrawableObject).getBitmap());
            } catch (IllegalAccessException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable IllegalAccessException");
            } catch (NoSuchFieldException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable IllegalAccessException");
            } catch (NoSuchMethodException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable NoSuchMethodException");
            } catch (InvocationTargetException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable InvocationTargetException");
            } catch (Exception e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable error");
            }
        }
        return null;
    }

    /**
     * superTimes selects the class whose declared fields are read: 0 is the view's own class, 1
     * its superclass, 2 the one above. Any other value returns null.
     */
    private Bitmap getBitmapByTraverse(View view, int superTimes) {
        if (isObjClassNull(view, superTimes)) {
            Logger4.error("GestureCollectionManager", "getBitmapByTraverse class or super class can not found");
            return null;
        }
        Field[] declaredFields;
        switch (superTimes) {
            case 0:
                declaredFields = view.getClass().getDeclaredFields();
                break;
            case 1:
                declaredFields = view.getClass().getSuperclass().getDeclaredFields();
                break;
            case 2:
                declaredFields = view.getClass().getSuperclass().getSuperclass().getDeclaredFields();
                break;
            default:
                Logger4.error("GestureCollectionManager", "getBitmapByTraverse other superClassTimes, return");
                return null;
        }
        for (Field field : declaredFields) {
            // Types must match exactly, so fields declared as Drawable or as a BitmapDrawable
            // subclass are not read. A null field is skipped, but any exception ends the whole
            // search with null.
            if (Bitmap.class.equals(field.getType()) || BitmapDrawable.class.equals(
                    field.getType())) {
                field.setAccessible(true);
                try {
                    Object object = field.get(view);
                    if (object != null) {
                        if (object instanceof BitmapDrawable) {
                            return copyBitmap(((BitmapDrawable) object).getBitmap());
                        } else if (object instanceof Bitmap) {
                            return copyBitmap((Bitmap) object);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse IllegalAccessException");
                    return null;
                } catch (Exception e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse Exception");
                    return null;
                }
            } else if (Bitmap[].class.equals(field.getType())) {
                field.setAccessible(true);
                try {
                    Object object = field.get(view);
                    if (object.getClass().isArray()) {
                        // Elements are merged in array order through addBitmap, starting from
                        // index 0. An empty array or a null field throws inside the try, and the
                        // method returns null.
                        if (Array.get(object, 0) instanceof Bitmap) {
                            Bitmap backupBitmap = (Bitmap) Array.get(object, 0);
                            for (int i = 1; i < Array.getLength(object); i++) {
                                backupBitmap = addBitmap(backupBitmap, (Bitmap) Array.get(object, i));
                            }
                            return copyBitmap(backupBitmap);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse IllegalAccessException");
                    return null;
                } catch (Exception e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse Exception");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Reads only the fields declared on the controller's superclass whose type is exactly
     * Drawable. Returns a copy of the first BitmapDrawable among them.
     */
    private Bitmap getDraweeHolderBitmap(Object draweeHolderFieldObject, Field field) {
        Object result = null;
        try {
            result = field.get(draweeHolderFieldObject);
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getDraweeHolderBitmap IllegalAccessException 1");
            return null;
        }
        if (isObjClassNull(result, 1)) {
            return null;
        }
        Field[] fields = result.getClass().getSuperclass().getDeclaredFields();
        for (Field superField : fields) {
            if (superField != null) {
                try {
                    if (Drawable.class.equals(superField.getType())) {
                        superField.setAccessible(true);
                        Object drawableField = superField.get(result);
                        if (drawableField instanceof BitmapDrawable) {
                            return copyBitmap(((BitmapDrawable)drawableField).getBitmap());
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getDraweeHolderBitmap IllegalAccessException 2");
                    return null;
                }
            }
        }
        return null;
    }
}
