/*
 * Shows a full-screen overlay window with a screenshot and up to four buttons for the candidate
 * collection types, then reports the chosen type through TypeSelectedCallback. showSelectTypeView
 * posts to the main looper. dispatchShowSelectType then checks its inputs, re-inflates if the
 * configuration changed, fills the buttons through updateViews, adds the window, registers for
 * system keys and plays the open animation. Button, Back and system-key paths first set
 * mSelectedType and then reverse mOpenAnimator; the end listener calls exit, which removes the
 * windows, unregisters the receiver and reports mSelectedType. A button of type 8 can also open a
 * small second menu window, whose entries call exit at once without the reverse animation.
 */
package com.hihonor.collectcenter.gesturecollect.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.android.app.WallpaperManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.android.util.HwNotchSizeUtil;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.gesturecollect.CollectionType;
import com.hihonor.collectcenter.gesturecollect.SystemEventReceiverManager;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.BitmapRoundUtils;
import unnamed.DensityUtils;
import unnamed.DimenParser;

import unnamed.SpringInterpolator;

import java.util.List;

import unnamed.AppLogger;

/**
 * 截屏后的收藏类型选择界面
 *
 */
public class SelectTypeViewManager {
    private static final String TAG = "SelectTypeViewManager";

    // 最少要两个可选类型时，才显示选择界面
    private static final int MIN_SELECT_TYPE_TO_SHOW = 2;

    /**
     * 显示类型选择界面时，截屏图片在X方向上的缩放比例
     */
    private static final float SCREENSHOT_SCALE_X = 0.92f;

    // 默认屏幕角弧度
    private static final int DEFAULT_SCREEN_CONOR_RADIUS = 30;

    // 图片圆角裁切半径比屏幕圆角小
    private static final int SCREEN_CONOR_DELTA = 9;

    /**
     * Stiffness handed to the SpringInterpolator; only its getDuration() is read here, and that
     * becomes the duration of the whole open animation.
     */
    private static final int ANIM_INTERPOLATOR_STIFFNESS = 200;

    /**
     * Damping paired with the stiffness above; together they decide the spring's duration.
     */
    private static final int ANIM_INTERPOLATOR_DAMPING = 21;

    /**
     * Used for inflation, resources, system services and the receiver manager, so every path
     * depends on it being non-null.
     */
    private Context mContext;

    /**
     * Set in initWindowParams only when the window service really is a WindowManager; both the
     * root window and the menu window are added and removed through it.
     */
    private WindowManager mWindowManager;
    
    /**
     * Built once in initWindowParams and reused on every addWindow; initViews does not rebuild it
     * on a configuration change.
     */
    private WindowManager.LayoutParams mWindowLayoutParams;

    //整个窗口的根布局
    private View mRootView;

    /**
     * Target of the translation, rotation and both scale animators; its pivot is moved to the top
     * centre before the open animation.
     */
    private HwImageView mScreenShotView;

    // 类型选择按钮父布局
    private View mButtonsLayout;

    // 截屏收藏、滚动截屏收藏的选择菜单
    private View mChoiseView;

    // 第一个按钮
    private View mButton1;

    // 第二个按钮
    private View mButton2;

    // 第三个按钮
    private View mButton3;

    // 第四个按钮
    private View mButton4;

    // 截屏图片的顶部margin
    private int mScreenshotMarginTop;

    // 截屏图片的底部margin
    private int mScreenshotMarginBottom;

    // 类型选择按钮父布局的高度
    private int mButtonsLayoutHeight;

    // 截屏图片的圆角
    private float mScreenConorRadius = -1;

    // 入口点击view的宽度
    private int mClickViewWidth;

    // 入口点击view的高度
    private int mClickViewHeight;

    /**
     * Bound to the main looper so showSelectTypeView can be called from any thread while view work
     * still runs on the UI thread.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Built with the two spring constants above.
     */
    private SpringInterpolator mOpenInterpolator =
            new SpringInterpolator(ANIM_INTERPOLATOR_STIFFNESS, ANIM_INTERPOLATOR_DAMPING);

    /**
     * Receives the type from exit(); when null, dispatchShowSelectType returns before showing
     * anything.
     */
    private TypeSelectedCallback mCallback;

    /**
     * Compared with equals against the current configuration on each show; any difference reruns
     * initViews, which also replaces this snapshot.
     */
    private Configuration mConfiguration;// 配置变化后需要重新inflate一遍布局

    /**
     * 显示在按钮布局中的所有候选类型
     */
    private List<Integer> mCandidateTypes;

    /**
     * Latest bitmap passed in; its width and height drive the rotation pivot and the Y scale, and
     * a rounded copy is what is displayed.
     */
    private Bitmap mScreenshotImage;

    /**
     * Created anew by each startOpenAnimation; startCloseAnimation reverses this instance, so an
     * open must have run before any close.
     */
    private AnimatorSet mOpenAnimator;

    // 用户选择的类型
    private int mSelectedType;

    // 是否正在执行关闭（反向）动画
    private boolean mIsAnimatorReverse;

    // 类型按钮的点击事件
    private View.OnClickListener mViewClickListener = this::dispatchButtonClick;

    // 截屏入口的点击事件，弹出选择菜单
    private View.OnClickListener mScreenshotTextListener = this::dispatchScreenshotTextClick;

    /**
     * Created lazily on the first show and reused; registered on every show and unregistered in
     * exit.
     */
    private SystemEventReceiverManager mSystemEventReceiverManager;

    /**
     * Attached only when the inflated root is a KeyEventListenLayout; without that, Back keys and
     * configuration changes are not routed here.
     */
    private KeyEventListenLayout.SystemEventListener mKeyDispatchListener =
            new KeyEventListenLayout.SystemEventListener() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // A configuration change exits at once, without animation, reporting type 0.
                    exitForSystemEventInterrupt(false);
                }

                @Override
                public void onDispatchKeyEvent(KeyEvent event) {
                    // A null event is logged and ignored.
                    if (event == null) {
                        AppLogger.warn(TAG, "mKeyDispatchListener,key event is null");
                        return;
                    }
                    AppLogger.info(TAG, "mKeyDispatchListener,keyCode=" + event.getKeyCode());
                    // Acting only on ACTION_UP means one Back press, which sends both DOWN and UP,
                    // starts the close once.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        handleBackEvent();
                    }
                }
            };

    /**
     * Views are inflated, including the blurred wallpaper background, and window params are built
     * here, but nothing is shown until showSelectTypeView.
     */
    public SelectTypeViewManager(Context context, TypeSelectedCallback callback) {
        mContext = context;
        mCallback = callback;
        initViews();
        initWindowParams();
    }

    /**
     * 添加窗口
     */
    private void addWindow() {
        AppLogger.info(TAG, "addWindow");
        // WindowManager rejects adding a view that is already attached, so a repeated show while
        // the window is still up just logs and returns.
        if (mRootView.isAttachedToWindow()) {
            AppLogger.warn(TAG, "addWindow,root view has attached to window");
            return;
        }
        mWindowManager.addView(mRootView, mWindowLayoutParams);
    }

    /**
     * 在入口点击view上方显示选择菜单
     * @param view 入口点击view
     */
    private void displayRecyclerView(View view) {
        // Inflates a new menu on each call. Its position comes from the tapped view's screen
        // location and from mClickViewWidth and mClickViewHeight, which hold the sizes last
        // measured in updateTypeButton.
        mChoiseView = View.inflate(mContext, R.layout.screenshot_choise_layout, null);
        TextView menu_text1 = mChoiseView.findViewById(R.id.screenshot_text1);
        TextView menu_text2 = mChoiseView.findViewById(R.id.screenshot_text2);
        LinearLayout mParentLayout = mChoiseView.findViewById(R.id.parent_layout);
        menu_text1.setText(mContext.getString(R.string.screenshot_collection));
        menu_text2.setText(mContext.getString(R.string.scroll_screenshot_collection));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // measure(0,0) passes UNSPECIFIED specs, giving the menu's wrap-content size before it has
        // a window; the divider width and the position below need it.
        mParentLayout.measure(0,0);
        HwImageView divide_line = mChoiseView.findViewById(R.id.divide_line);
        ViewGroup.LayoutParams line_layoutParams = divide_line.getLayoutParams();
        // The divider is stretched to the measured menu width so it spans both entries.
        line_layoutParams.width =  mParentLayout.getMeasuredWidth();
        line_layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        divide_line.setLayoutParams(line_layoutParams);

        // TOP|START makes x and y absolute offsets from the display's top-left corner, the same
        // frame getLocationOnScreen uses.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // 菜单显示在入口点击view的上方
        layoutParams.x = location[0] + mClickViewWidth - mParentLayout.getMeasuredWidth();
        // Example: view at (600,1800), click view 200x100, menu 300x250 gives x = 600+200-300 =
        // 500 and y = 1800-100-250 = 1450. The menu's right edge lands at 800 and its bottom one
        // click-view height above the view's top.
        layoutParams.y = location[1] - mClickViewHeight - mParentLayout.getMeasuredHeight();
        // 系统窗口类型
        layoutParams.type = 2106;
        // Allowing the cutout area keeps window coordinates aligned with the screen coordinates
        // used for x and y.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        layoutParams.flags = android.R.string.config_feedbackIntentNameKey;

        // 全屏沉浸显示，隐藏状态栏
        int curVisibility = mChoiseView.getWindowSystemUiVisibility();
        mChoiseView.setSystemUiVisibility(curVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The menu is a separate window on top of the root window, so each closing path has to
        // remove it separately after checking that it is attached.
        mWindowManager.addView(mChoiseView,layoutParams);

        // 设置点击事件
        menu_text1.setOnClickListener(this::dispatchChoice8Click);
        // The first entry sets type 8 and the second type 9; both call exit directly, so the root
        // window vanishes without the reverse animation.
        menu_text2.setOnClickListener(this::dispatchChoice9Click);
    }

    /**
     * 退出窗口并回调选择的类型
     */
    private void exit() {
        // Windows are removed and the receiver unregistered before the callback runs, so the
        // callback always runs after the UI is gone.
        AppLogger.info(TAG, "exit");
        removeWindow();

        // Pairs with the registerReceiver done on each show; without it, later Home or Recent
        // events would still call exitForSystemEventInterrupt.
        stopMonitorSystemKey();

        if (mCallback != null) {
            // Reports whatever path set mSelectedType; Back and system interrupts report 0.
            mCallback.onTypeSelected(mSelectedType);
        }
    }

    /**
     * Always reports type 0. The animated path leaves exit to the animator's end listener, while
     * the immediate path removes everything now.
     */
    private void exitForSystemEventInterrupt(boolean isNeedAnim) {
        AppLogger.info(TAG, "handleHomeEvent");
        mSelectedType = 0;
        if (isNeedAnim) {
            startCloseAnimation();
        } else {
            exit();
        }
    }

    /**
     * 获取模糊背景图
     * @return 模糊后的bitmap
     */
    private Bitmap getBlurBackground() {
        // Builds a screen-sized rect from the dp size times density, plus 1 to cover the
        // truncating cast. Example: 393 dp at density 2.75 is 1080.75, cast to 1080, giving 1081.
        WallpaperManager wm = WallpaperManager.getInstance(mContext);
        Resources res = mContext.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int width = (int) (configuration.screenWidthDp * metrics.density) + 1;
        int height = (int) (configuration.screenHeightDp * metrics.density) + 1;
        Rect screenRect = new Rect(0, 0, width, height);
        // 获取模糊后的桌面壁纸
        return WallpaperManagerEx.getBlurBitmap(wm, screenRect);
    }

    /**
     * 截屏图片展开时的Y方向上的缩放动画
     * @param bottom mRootView的底
     * @param margin 当前按钮父布局的margin
     * @return 缩放动画执行者
     */
    private Animator getScaleAnimatorY(int bottom, int margin) {
        // Computes the Y scale at which the tilted screenshot fits between the top margin and the
        // button layout once rotation ends.
        int windowHeight = mScreenshotImage.getHeight();
        int windowWidth = mScreenshotImage.getWidth();
        Matrix matrix = new Matrix();
        Camera camera = new Camera();
        // Uses the same degree that the rotation animator ends at, so the projection matches the
        // final tilt.
        camera.rotateX(getWindowOpenDegree());
        camera.getMatrix(matrix);
        // 计算图片按翻转角度旋转后的尺寸
        float[] windowSize = new float[] {windowWidth, windowHeight};
        // The array is mapped as the single point (width, height); its projected y is the height
        // the image appears to have after tilting.
        matrix.mapPoints(windowSize);

        // Y方向上的缩放比值 (图片高度 - 截图顶部margin - 截图底部margin - 按钮布局的高度 - 当前按钮布局的margin) / 旋转后的高度
        float toYScale = (windowHeight - mScreenshotMarginTop
                - mScreenshotMarginBottom - mButtonsLayoutHeight - margin) / windowSize[1];

        // Example: image height 2400, top margin 100, bottom margin 50, button layout 300, margin
        // 150 leaves 1800; with a projected height of 2000, SCALE_Y animates from 1 to 0.9.
        return ObjectAnimator.ofFloat(mScreenShotView, View.SCALE_Y, 1f, toYScale);
    }

    /**
     * 获取截屏预览图绕X轴的旋转动画
     * @param bottom mRootView的底
     * @param margin 当前按钮父布局的margin
     * @return 截屏预览图的旋转动画
     */
    private Animator getScreenshotRotateAnimator(int bottom, int margin) {
        // Pivot at the top centre, so the image tilts around its top edge; a top pivot matches the
        // top-edge origin used for the projection in getScaleAnimatorY.
        int windowWidth = mScreenshotImage.getWidth();

        float pivotY = 0f;
        float pivotX = windowWidth != 0 ? (0.5f * windowWidth) : 0f;
        mScreenShotView.setPivotY(pivotY);
        mScreenShotView.setPivotX(pivotX);
        float toRotateAngle = getWindowOpenDegree();
        // Rotates about the X axis from flat to the configured opening degree.
        return ObjectAnimator.ofFloat(mScreenShotView, View.ROTATION_X, 0f, toRotateAngle);
    }

    /**
     * 获取截屏预览图在Y方向上的移动动画
     * @param bottom mRootView的底
     * @return 截屏预览图在Y方向上移动的动画
     */
    private Animator getScreenshotTransAnimator(int bottom) {
        // Slides the screenshot down by exactly the top margin that getScaleAnimatorY subtracts
        // from the available height.
        return ObjectAnimator.ofFloat(mScreenShotView, View.TRANSLATION_Y, 0f, mScreenshotMarginTop);
    }

    /**
     * 获取截屏图片裁切用的圆角半径
     * @return 圆角半径
     */
    private float getWindowCornerRadius() {
        // Returns the cached radius, which is stored after the delta is subtracted; a cached value
        // of 0 fails this test, so the lookup reruns on every call.
        if (mScreenConorRadius > 0) {
            return mScreenConorRadius;
        }
        // An empty or missing property leaves radius at -1, which falls through to the notch
        // corner value.
        String szRadius = SystemPropertiesEx.get("ro.config.fillet_radius_size", "");
        float radius = -1f;
        if (!TextUtils.isEmpty(szRadius)) {
            radius = DimenParser.parseDimension(szRadius);
        }
        if (radius > 0) {
            // The parsed property value is treated as dp and converted to pixels.
            mScreenConorRadius = DensityUtils.dipToPx(mContext, radius);
        } else {
            // 读取系统配置失败时，通过系统API获取
            mScreenConorRadius = HwNotchSizeUtil.getNotchCorner();
        }
        // Falls back to the default dp radius when both the property and the notch corner give
        // nothing positive.
        if (mScreenConorRadius <= 0) {
            mScreenConorRadius = DensityUtils.dipToPx(mContext, DEFAULT_SCREEN_CONOR_RADIUS);
        }
        // 裁切圆角比屏幕圆角小SCREEN_CONOR_DELTA
        mScreenConorRadius = (mScreenConorRadius > SCREEN_CONOR_DELTA)
                ? (mScreenConorRadius - SCREEN_CONOR_DELTA) : 0;
        // The delta is subtracted in pixels after conversion, for example 90 becomes 81, and any
        // radius of 9 or less becomes 0.
        return mScreenConorRadius;
    }

    /**
     * 获取配置的界面翻转角度
     * @return 需要翻转的角度
     */
    private float getWindowOpenDegree() {
        // Reads the resource as a raw TypedValue with references resolved and takes getFloat, so
        // no unit conversion is applied; it is read again on every call, twice per open.
        Resources resource = mContext.getResources();
        TypedValue value = new TypedValue();
        final boolean resolveRefs = true;
        resource.getValue(R.dimen.window_open_degree, value, resolveRefs);
        // 获取float类型的角度值
        float degree = value.getFloat();
        AppLogger.info(TAG, "getWindowOpenDegree,degree:" + degree);
        return degree;
    }

    /**
     * Reports 0 and animates the root window out, while any open menu window is removed at once
     * instead of animating.
     */
    private void handleBackEvent() {
        AppLogger.info(TAG, "handleBackEvent");
        mSelectedType = 0;
        startCloseAnimation();
        if (mChoiseView != null && mChoiseView.isAttachedToWindow()) {
            mWindowManager.removeView(mChoiseView);
        }
    }

    /**
     * 选择类型后，退出显示
     */
    private void handleTypeSelected() {
        // mSelectedType is already set by dispatchButtonClick; exit runs when the reverse
        // animation ends.
        AppLogger.info(TAG, "handleTypeSelected,selected type:" + mSelectedType);
        startCloseAnimation();
    }

    /**
     * 初始化root view，按钮等
     */
    private void initViews() {
        // Runs at construction and again on a configuration change. It re-inflates the whole root
        // and replaces every view reference, holder and listener, and refreshes the configuration
        // snapshot.
        mConfiguration = mContext.getResources().getConfiguration();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.gesture_collect_type_select_layout, null);
        if (mRootView instanceof KeyEventListenLayout) {
            ((KeyEventListenLayout)mRootView).setDispatchKeyEventListener(mKeyDispatchListener);
        }
        // 设置模糊处理后的背景图
        Resources res = mContext.getResources();
        // The blurred wallpaper is fetched synchronously on every initViews call.
        mRootView.setBackground(new BitmapDrawable(res, getBlurBackground()));

        mScreenShotView = mRootView.findViewById(R.id.screenshot_image);

        mButtonsLayout = mRootView.findViewById(R.id.buttons_container);

        // Buttons are looked up inside the buttons container, not the whole root.
        mButton1 = mButtonsLayout.findViewById(R.id.button1);
        mButton2 = mButtonsLayout.findViewById(R.id.button2);

        mButton3 = mButtonsLayout.findViewById(R.id.button3);
        mButton4 = mButtonsLayout.findViewById(R.id.button4);
        // Each button's tag holds its holder; updateTypeButton reads it back and skips buttons
        // without one.
        setButtonLayoutViewHolder(mButton1);
        setButtonLayoutViewHolder(mButton2);
        setButtonLayoutViewHolder(mButton3);
        setButtonLayoutViewHolder(mButton4);
        // Default listener for all four buttons; updateTypeButton later replaces it for type 8
        // buttons.
        mButton1.setOnClickListener(mViewClickListener);
        mButton2.setOnClickListener(mViewClickListener);
        mButton3.setOnClickListener(mViewClickListener);
        mButton4.setOnClickListener(mViewClickListener);
        // 全屏沉浸显示，隐藏状态栏
        int curVisibility = mRootView.getWindowSystemUiVisibility();
        mRootView.setSystemUiVisibility(curVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // These three sizes feed the open animation; they stay 0 when resources are missing.
        if (res != null) {
            mScreenshotMarginTop = res.getDimensionPixelSize(R.dimen.window_anim_screenshot_margin_top);
            mScreenshotMarginBottom = res.getDimensionPixelSize(R.dimen.window_anim_screenshot_margin_bottom);
            mButtonsLayoutHeight = res.getDimensionPixelSize(R.dimen.window_anim_button_layout_height);
        } else {
            AppLogger.warn(TAG, "initViews,got resources is null");
        }
        // 点击空白区域时关闭菜单，菜单未显示时退出选择界面
        mRootView.setOnClickListener(this::dispatchBackClick);
    }

    /**
     * Called only from the constructor; a configuration change does not rebuild these params.
     */
    private void initWindowParams() {
        Object windowService = mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowService instanceof WindowManager) {
            // If the service is not a WindowManager, mWindowManager stays null.
            mWindowManager = (WindowManager) windowService;
        }
        mWindowLayoutParams = new WindowManager.LayoutParams();
        // 系统窗口类型
        mWindowLayoutParams.type = 2106;
        // Covers the whole display so the blurred background and the taps on empty space span the
        // full screen.
        mWindowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        mWindowLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;

        mWindowLayoutParams.flags = android.R.string.config_feedbackIntentNameKey;
        // 默认全屏显示沉浸样式
        mWindowLayoutParams.systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // Window title shown for this window in system window listings.
        mWindowLayoutParams.setTitle("SelectType");
    }

    /**
     * Menu entry path: exits at once with type 8, skipping the reverse animation.
     */
    private void dispatchChoice8Click(View view) {
        mSelectedType = 8;
        exit();
    }

    private void dispatchChoice9Click(View view) {
        mSelectedType = 9;
        exit();
    }

    /**
     * Taps on empty root area close only the menu when it is showing; otherwise they behave like
     * Back and close the whole screen with type 0.
     */
    private void dispatchBackClick(View view) {
        if ((mChoiseView == null) || !mChoiseView.isAttachedToWindow()) {
            handleBackEvent();
        } else {
            mWindowManager.removeView(mChoiseView);
        }
    }

    /**
     * 根据点击的按钮设置选择的类型
     * @param view 点击的view
     */
    private void dispatchButtonClick(View view) {
        // A click also dismisses any open menu before the type is resolved.
        if (view == null) {
            AppLogger.warn(TAG, "mViewClickListener.onClickListener,view is null");
            return;
        }
        if (mChoiseView != null && mChoiseView.isAttachedToWindow()) {
            mWindowManager.removeView(mChoiseView);
        }
        // 默认类型
        mSelectedType = 8;
        // An id that matches no button keeps the default of 8 set just above.
        int id = view.getId();
        // ui部分保证按钮和可选类型一一对应
        switch (id) {
            // Button n maps to list index n-1; updateViews hides buttons beyond the list size, so
            // visible buttons always have a matching index.
            case R.id.button1:
                mSelectedType = mCandidateTypes.get(0);
                break;
            case R.id.button2:
                mSelectedType = mCandidateTypes.get(1);
                break;
            case R.id.button3:
                mSelectedType = mCandidateTypes.get(2);
                break;
            case R.id.button4:
                mSelectedType = mCandidateTypes.get(3);
                break;
            default:
                AppLogger.info(TAG, "onClickListener,unsupported view id");
                break;
        }
        // Closing is started for every non-null click, including an unrecognised id.
        handleTypeSelected();
    }
    /**
     * Removes any existing menu before showing a new one, so repeated taps replace the menu
     * instead of stacking windows.
     */
    private void dispatchScreenshotTextClick(View view) {
        if (view == null) {
            AppLogger.warn(TAG, "mScreenshotTextListener, view is null");
            return;
        }
        if (mChoiseView != null && mChoiseView.isAttachedToWindow()) {
            mWindowManager.removeView(mChoiseView);
        }
        displayRecyclerView(view);
    }

    /**
     * 显示选择界面
     * @param typeList 候选的类型列表
     * @param bitmap 要收藏的图片
     * @param marginBottom 按钮布局的底部margin
     * @param bottom 底部位置，用于打开动画
     */
    private void dispatchShowSelectType(List typeList, Bitmap bitmap, int marginBottom, int bottom) {
        // Each early return leaves nothing shown and never calls the callback, so the caller gets
        // no result in those cases.
        AppLogger.info(TAG, "showSelectTypeView");
        if (mContext == null) {
            AppLogger.warn(TAG, "showSelectTypeView,mContext is null,return");
            return;
        }

        // Fewer than two types means there is nothing to choose, so the screen is not shown.
        if (typeList == null || typeList.size() <= 1) {
            AppLogger.info(TAG, "type list is empty or only has one type");
            return;
        }
        if (mCallback == null) {
            AppLogger.warn(TAG, "showSelectTypeView, mCallback is null,do nothing");
            return;
        }
        // Stored before the null check, so a null bitmap still overwrites the previous one.
        mScreenshotImage = bitmap;
        if (mScreenshotImage == null) {
            AppLogger.warn(TAG, "showSelectTypeView,screenshot is null");
            return;
        }
        // The list is kept by reference and read again on later button clicks.
        mCandidateTypes = typeList;
        // Re-inflating here keeps layouts and dimensions in step with the current configuration
        // before updateViews touches them.
        if (mConfiguration != null && !mConfiguration.equals(mContext.getResources().getConfiguration())) {
            // 配置发生了变化，需要重新获取UI资源
            initViews();
        }

        // 设置按钮布局的底部间距并更新按钮
        updateViews(marginBottom);
        // The window is added after the views are filled, so the first frame already shows the
        // right buttons.
        addWindow();

        // Registers for Home, Recent and dock events, each of which closes with animation and
        // reports 0.
        startMonitorSystemKey();

        // Arguments are passed as (bottom, margin) to match startOpenAnimation's order.
        startOpenAnimation(bottom, marginBottom);
    }

    /**
     * 删除窗口
     */
    private void removeWindow() {
        // The menu window goes first, then the root; each is removed only when attached, so a
        // second call is harmless.
        AppLogger.info(TAG, "removeWindow");
        if (mChoiseView != null && mChoiseView.isAttachedToWindow()) {
            mWindowManager.removeView(mChoiseView);
        }
        if (mRootView.isAttachedToWindow()) {
            mWindowManager.removeView(mRootView);
        }
    }

    /**
     * Caches the child views of a button in its tag so updateTypeButton avoids repeated
     * findViewById calls.
     */
    private void setButtonLayoutViewHolder(View button) {
        ButtonLayoutHolder holder = new ButtonLayoutHolder();
        holder.textView = button.findViewById(R.id.type_text);
        holder.imageView = button.findViewById(R.id.type_icon);
        holder.clickView =  button.findViewById(R.id.click_view);
        holder.iconView = button.findViewById(R.id.screen_select);
        button.setTag(holder);
    }

    /**
     * 开始关闭view动画
     * Open操作的逆动画，所有修改过view的属性值都设置回原值
     */
    private void startCloseAnimation() {
        // reverse() plays from the current position back to the start values; the flag tells the
        // end listener to call exit.
        AppLogger.info(TAG, "startCloseAnimation");
        mIsAnimatorReverse = true;
        mOpenAnimator.reverse();
    }

    /**
     * The listener is created once; later shows reuse it and only register again.
     */
    private void startMonitorSystemKey() {
        if (mSystemEventReceiverManager == null) {
            mSystemEventReceiverManager = new SystemEventReceiverManager(mContext,
                    new SystemEventReceiverManager.SystemKeyListener() {

                @Override
                public void onDockShow() {
                    // Dock显示时关闭选择界面
                    exitForSystemEventInterrupt(true);
                }

                @Override
                public void onHomeKeyPressed() {
                    exitForSystemEventInterrupt(true);
                }

                @Override
                public void onRecentKeyPressed() {
                    exitForSystemEventInterrupt(true);
                }
            });
        }
        // Registered on every show; exit unregisters it.
        mSystemEventReceiverManager.registerReceiver();
    }

    /**
     * 开始打开view动画
     */
    private void startOpenAnimation(int bottom, int margin) {
        // The flag is cleared so the end of the forward run does not trigger exit.
        AppLogger.info(TAG, "startOpenAnimation");
        mIsAnimatorReverse = false;
        Animator animatorTransY = getScreenshotTransAnimator(bottom);
        Animator animatorRotateY = getScreenshotRotateAnimator(bottom, margin);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mScreenShotView,
                View.SCALE_X, 1f, SCREENSHOT_SCALE_X);
        Animator animatorScaleY = getScaleAnimatorY(bottom, margin);
        // 底部按钮布局由屏幕底边向上移动，并变为不透明
        ObjectAnimator animatorButtonTransY = ObjectAnimator.ofFloat(mButtonsLayout, View.TRANSLATION_Y, mButtonsLayoutHeight, 0);
        // The buttons rise from one layout height below their place while fading in.
        ObjectAnimator animatorButtonAlpha = ObjectAnimator.ofFloat(mButtonsLayout, View.ALPHA, 0f, 1f);
        mOpenAnimator = new AnimatorSet();
        // The set's duration overrides each child's, so every part runs for the spring's duration.
        mOpenAnimator.setDuration((long)mOpenInterpolator.getDuration());
        // All six animators are chained with with(), so they start together.
        mOpenAnimator.play(animatorTransY).with(animatorScaleX)
                .with(animatorScaleY).with(animatorRotateY)
                .with(animatorButtonTransY).with(animatorButtonAlpha);
        // onAnimationEnd fires after both the forward and the reverse runs; only the reverse run,
        // marked by the flag, leads to exit. A new set is built per open, so listeners do not pile
        // up.
        mOpenAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mIsAnimatorReverse) {
                    exit();
                }
            }
        });
        // Started on the UI thread, because showSelectTypeView posts this whole path to
        // mUiHandler.
        mOpenAnimator.start();
    }

    /**
     * Guards the case where the screen closes before any receiver manager was created.
     */
    private void stopMonitorSystemKey() {
        if (mSystemEventReceiverManager != null) {
            mSystemEventReceiverManager.unregisterReceiver();
        }
    }

    /**
     * 设置按钮布局的底部margin
     * @param margin 按钮layout底部的margin
     */
    private void updateButtonsMargin(int margin) {
        // Sets only the bottom margin; the left, top and right margins are reset to 0.
        ViewGroup.LayoutParams buttonsLayoutPm = mButtonsLayout.getLayoutParams();
        if (buttonsLayoutPm instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)buttonsLayoutPm).setMargins(0, 0, 0, margin);
            mButtonsLayout.setLayoutParams((ViewGroup.MarginLayoutParams)buttonsLayoutPm);
        }
    }
    /**
     * Fills a button's text and icon and sets how its clicks behave for the given type; buttons
     * without a holder are left untouched.
     */
    private  void updateTypeButton(View button, int type) {
        Object holder = button.getTag();
        if (holder instanceof ButtonLayoutHolder) {
            ButtonLayoutHolder h = (ButtonLayoutHolder)holder;
            if ((h.imageView == null) || (h.clickView == null) || (h.iconView == null)) {
                AppLogger.error(TAG, "updateTypeButton: imageView or clickView or iconView is null");
            } else {
                // For type 8 the whole button loses its listener: the icon selects the type, the
                // click view opens the menu, and the menu marker is shown.
                if (type == 8) {
                    button.setOnClickListener(null);
                    h.imageView.setOnClickListener(mViewClickListener);
                    h.clickView.setOnClickListener(mScreenshotTextListener);
                    h.iconView.setVisibility(View.VISIBLE);
                } else {
                    // Other types make the whole button select the type and stop the inner views
                    // from taking clicks.
                    button.setOnClickListener(mViewClickListener);
                    h.imageView.setClickable(false);
                    h.clickView.setClickable(false);
                    h.iconView.setVisibility(View.GONE);
                }
                h.textView.setText(CollectionType.getTypeHint(type));
                h.imageView.setImageResource(CollectionType.getTypeIconRes(type));
                // The sizes are measured for every updated button, so the values kept are those of
                // the last button updated in updateViews.
                h.clickView.measure(0,0);
                mClickViewWidth = h.clickView.getMeasuredWidth();
                mClickViewHeight = h.clickView.getMeasuredHeight();
            }
        }
    }


    /**
     * 根据类型列表来只显示有用的按钮布局
     * @param margin 按钮layout底部的margin
     */
    private void updateViews(int margin) {
        // Repeats the size check of dispatchShowSelectType so the index reads below cannot go out
        // of range.
        if ((mCandidateTypes == null) || (mCandidateTypes.size() < MIN_SELECT_TYPE_TO_SHOW)) {
            AppLogger.warn(TAG, "updateViews,mCandidateTypes is empty or size < 2,return");
            return;
        }
        updateButtonsMargin(margin);
        // 圆角处理
        Bitmap image = BitmapRoundUtils.roundBitmap(mScreenshotImage, getWindowCornerRadius());
        // The screenshot is rounded again on every show, using the cached corner radius.
        mScreenShotView.setImageBitmap(image);
        // Buttons 1 and 2 are always filled; buttons 3 and 4 are shown or hidden to match the list
        // size, and types beyond the fourth are ignored.
        if (mCandidateTypes.size() == 2) {
            mButton3.setVisibility(View.GONE);
            mButton4.setVisibility(View.GONE);
            updateTypeButton(mButton1, mCandidateTypes.get(0));
            updateTypeButton(mButton2, mCandidateTypes.get(1));
        } else if (mCandidateTypes.size() == 3) {
            mButton4.setVisibility(View.GONE);
            mButton3.setVisibility(View.VISIBLE);
            updateTypeButton(mButton1, mCandidateTypes.get(0));
            updateTypeButton(mButton2, mCandidateTypes.get(1));
            updateTypeButton(mButton3, mCandidateTypes.get(2));
        } else if (mCandidateTypes.size() >= 4) {
            // Buttons 3 and 4 must be made visible again because an earlier show with fewer types
            // may have hidden them.
            mButton3.setVisibility(View.VISIBLE);
            mButton4.setVisibility(View.VISIBLE);
            updateTypeButton(mButton1, mCandidateTypes.get(0));
            updateTypeButton(mButton2, mCandidateTypes.get(1));
            updateTypeButton(mButton3, mCandidateTypes.get(2));
            updateTypeButton(mButton4, mCandidateTypes.get(3));
        }
    }

    /**
     * Public entry point; it only posts, so the work happens later on the UI thread and the
     * arguments are reordered for dispatchShowSelectType.
     */
    public void showSelectTypeView(Bitmap bitmap, int bottom,
            int marginBottom, List<Integer> typeList) {
        mUiHandler.post(() -> dispatchShowSelectType(typeList, bitmap, marginBottom, bottom));
    }

    /**
     * Called once per close, from exit, with the type chosen or 0 when the screen was dismissed.
     */
    public interface TypeSelectedCallback {
        /**
         * 当UI上点击了要收藏的类型后回调
         * @param selectedType 当前用户选择的类型
         */
        void onTypeSelected(int selectedType);
    }

    /**
     * 按钮布局的ViewHolder
     */
    public static class ButtonLayoutHolder {
        /**
         * Private fields are still reachable by the enclosing class, which fills them in
         * setButtonLayoutViewHolder.
         */
        private HwTextView textView;
        private HwImageView imageView;
        private LinearLayout clickView;
        private HwImageView iconView;

        /**
         * The private constructor means only the enclosing class creates holders.
         */
        private ButtonLayoutHolder() {}
    }

}
