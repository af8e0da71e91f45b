/*
 * Shows a one-time upgrade prompt screen for YOYO Memory. onCreate sets the orientation, hides the
 * navigation bar, inflates the layout, picks a device-specific looping Lottie animation and a
 * text, hands the text view to a background task, and wires the confirm button. It then writes a
 * flag into Settings.System, which YoYoMemoryUpgradeProvider reads under the same key to report
 * whether this page has been shown. When a launched activity returns, onActivityResult passes the
 * result back as OK and finishes the page.
 */
package com.hihonor.collectcenter.ota;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;

import unnamed.CollectCenterUtils;
import unnamed.CollectionContract;
import unnamed.CommonUtilMethod;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MultiTaskRunnable;
import unnamed.ScreenUtils;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.ViewClickHandler;
import unnamed.ViewIds;

/**
 * YOYO记忆升级提示页面
 */
public class YoYoMemoryUpgradeActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set to this in onCreate. onActivityResult resolves the activity to finish from this field,
     * so it is null until onCreate has run.
     */
    public YoYoMemoryUpgradeActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info("YoYoMemoryUpgradeActivity", "onCreate");
        // This weak reference is passed to the background text task together with the text view.
        WeakReference<YoYoMemoryUpgradeActivity> weakRef = new WeakReference<>(this);
        this.activity = this;

        // 折叠屏不限制方向，其他设备竖屏
        setRequestedOrientation(ScreenUtils.isFoldScreen() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 获取当前窗口对象的参数。
        Window window = getWindow();
        // The flags are OR'ed into the existing systemUiVisibility so that bits already set on the
        // window are kept.
        WindowManager.LayoutParams params = window.getAttributes();
        // 隐藏导航栏，并使用粘性沉浸模式
        params.systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);//将修改后的窗口参数应用到窗口

        // 创建布局
        setContentView(LayoutIds.activity_memory_upgrade);

        // Both getters are checked before the status bar is tinted with the page background color.
        if (getWindow() != null && getResources() != null) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg));
        }

        // 设置Lottie动画
        LottieAnimationView animView = findViewById(ViewIds.upgrade_lottie_anim_view);
        if (animView != null) {
            String assetsPath = "images/";
            String animUrl;
            // 根据机型展示Lottie动画
            if (CommonUtilMethod.isLargeScreen(this)) {
                animUrl = "collection_oobe_pad_3_fingers_colorfulimages.json";
            } else if (CommonUtilMethod.isFoldDisplay(this)) {
                animUrl = "collection_oobe_foldable_3_fingers_colorfulimages.json";
            } else {
                animUrl = "collection_oobe_phone_3_fingers_colorfulimages.json";
            }
            // Images referenced by the animation JSON are resolved under the images/ assets
            // folder, so this is set before the animation is loaded.
            animView.setImageAssetsFolder(assetsPath);
            animView.setAnimation(animUrl);
            // With INFINITE the animation loops until the view stops it.
            animView.setRepeatCount(ValueAnimator.INFINITE);
            animView.playAnimation();
        }

        // 刷新文案
        TextView textView = (HwTextView) findViewById(ViewIds.hwTextView2);
        if (textView != null) {
            // The debug flag selects the AI variant of the text, and release builds get the
            // variant without AI.
            if (CollectionContract.debugMode) {
                textView.setText(StringResources2.rom_upgrade_content_new_with_ai);
            } else {
                textView.setText(StringResources2.rom_upgrade_content_new_no_ai_no_embedding);
            }
            TaskExecutor.getInstance().execute(new MultiTaskRunnable(this, weakRef, textView, 25));
        }

        HwButton confirmButton = findViewById(ViewIds.upgrade_confirm_button);
        confirmButton.setOnClickListener(new ViewClickHandler(this, 12));
        // 记录升级提示页已展示
        if (Settings.System.canWrite(CollectCenterApplication.baseInstance)) {
            Settings.System.putInt(getContentResolver(), "com_hihonor_collectcenter_ota_YoYoMemoryUpgradeActivity", 1);
        }
    }

    @Override
    public final void onActivityResult(int rc, int rCode, Intent intent) {
        // Any returned result is passed on as OK, whatever rCode was.
        setResult(Activity.RESULT_OK, intent);
        // The activity is looked up from the stored field, and the tag string is passed along with
        // it.
        CollectCenterUtils.finishSafely(
                CollectCenterUtils.getActivityFromContext(activity), "YoYoMemoryUpgradeActivity"
        );
        Logger4.info("YoYoMemoryUpgradeActivity", "onActivityResult");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation rule is applied again here, so a configuration change such as folding
        // re-evaluates whether portrait is forced.
        super.onConfigurationChanged(newConfig);
        // 折叠屏不限制方向，其他设备竖屏
        setRequestedOrientation(ScreenUtils.isFoldScreen() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
