/*
 * Settings screen that lists the AI-key memory features the device reports as enabled. Tapping a
 * row opens the external service chooser for that feature. onCreate styles the window, installs
 * the toolbar with a tip view and "more" button, applies padding, and wires the recycler to the
 * adapter. It then calls checkSupportedAIKey, which queries a content provider and stores seven
 * press states in static fields. Rows are built from those statics: a feature is shown when any of
 * its press states equals 1. A row click goes from onItemClick to setItemClick. That method picks
 * a press method from the same statics and hands it to launchServiceChooser. The statics start at
 * -1 and keep their last values across instances.
 */
package com.hihonor.collectcenter.settings;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CollectCenterUtils;
import unnamed.CollectItemClickListener;
import unnamed.CollectSettingAdapter;
import unnamed.DimenIds;
import unnamed.IndexListener;
import unnamed.ItemHolderInfo;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.OnClickDispatcher;
import unnamed.StringFormatter;
import unnamed.TouchConsumer;
import unnamed.ViewIds;
import unnamed.ViewPaddingHelper;
import unnamed.WindowWidthHelper;

public class AIkeyFlashingActivity extends FragmentActivity implements CollectItemClickListener, IndexListener {

    private static final String TAG = "AIkeyFlashingActivity";

    // AI Key state
    public static int sShorthandSinglePressState = -1;
    /**
     * Each state holds the provider's int for one feature:press pair, or -1 if it was never
     * queried or not returned. Only the value 1 is treated as enabled here.
     */
    public static int sShorthandDoublePressState = -1;
    public static int sShorthandLongPressState = -1;
    public static int sPhotoRecordSinglePressState = -1;
    public static int sPhotoRecordDoublePressState = -1;
    public static int sPhotoRecordLongPressState = -1;
    public static int sVoiceRecordLongPressState = -1;

    // view
    public AIkeyFlashingActivity activity = null;
    /**
     * The toolbar also serves as the action bar and hosts tipView at its end.
     */
    public HwToolbar toolbar;

    public HwRecyclerView recyclerView;
    public CollectSettingAdapter adapter;

    public PopupMenu popupMenu = null;
    /**
     * Inflated in onCreate; contains the "more" button that gets moreClickListener.
     */
    public View tipView = null;

    // data
    public ArrayList<ItemHolderInfo> items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.aikey_global_memory_switch_settings);

        Window window = getWindow();
        // Status bar, navigation bar and window background all use the same card colour, so the
        // screen edges blend.
        window.setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        window.setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        window.setBackgroundDrawableResource(R.color.magic_color_bg_cardview);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // ALWAYS lets the window draw into the display cutout area in every orientation.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        getWindow().setAttributes(lp);

        activity = this;
        toolbar = (HwToolbar) findViewById(ViewIds.hw_toolbar);
        setActionBar(toolbar);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so its layout comes from lParams when it is added to the
        // toolbar.
        tipView = inflater.inflate(LayoutIds.activity_setting_tip, null, false);

        ActionBar.LayoutParams lParams = new ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.WRAP_CONTENT);

        lParams.gravity = Gravity.END;
        if (toolbar != null) {
            toolbar.addView(tipView, lParams);
        }

        if (getActionBar() != null) {
            getActionBar().setTitle("AI键闪记");
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // moreClickListener is a field initializer, so it is already set by the time onCreate
        // runs.
        HwImageView more = tipView.findViewById(ViewIds.setting_more);
        if (more != null) {
            more.setOnClickListener(moreClickListener);
        }

        // In freeform mode the toolbar gets top padding of custom_dp_30; otherwise its padding is
        // cleared.
        if (CollectCenterUtils.isFreeformMode(this)) {
            int paddingValue = getResources().getDimensionPixelSize(DimenIds.custom_dp_30);
            toolbar.setPadding(0, paddingValue, 0, 0);
        } else {
            toolbar.setPadding(0, 0, 0, 0);
        }

        View contentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentLayout != null) {
            // The same padding helper runs again in onConfigurationChanged, so padding follows
            // window size changes.
            ViewPaddingHelper viewPaddingHelper = new ViewPaddingHelper(contentLayout, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(viewPaddingHelper);
        }

        adapter = new CollectSettingAdapter();
        recyclerView = (HwRecyclerView) findViewById(ViewIds.fragment_collect_setting_recyclerview);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setOnTouchListener(new TouchConsumer(0));
            recyclerView.setAdapter(adapter);
        }

        // This activity receives both full item clicks and single-line item clicks.
        adapter.setOnItemClickListener(this);
        adapter.setOnSingleLineItemClickListener(this);

        // Must run before the rows are built, because every row condition below reads the statics
        // it sets. If the query fails, earlier values (or -1) are used.
        checkSupportedAIKey(this);
        Logger4.logDebug(TAG, "initCollectData");
        items = new ArrayList<>();

        // Example: single -1, double 1, long -1 → the condition is true and the screen-recognition
        // row is added.
        if (sShorthandSinglePressState == 1 || sShorthandDoublePressState == 1 || sShorthandLongPressState == 1) {
            ItemHolderInfo entity0 = new ItemHolderInfo(activity);
            entity0.name = "ai_key_screen_recognition_record";
            entity0.title = "识屏记";
            entity0.text = "识别并记忆屏幕内容";
            entity0.index = 26;
            items.add(entity0);
        }

        // The voice feature has only a long-press state, so that state alone decides this row.
        if (sVoiceRecordLongPressState == 1) {
            ItemHolderInfo entity1 = new ItemHolderInfo(activity);
            entity1.name = "ai_key_random_memory";
            entity1.title = "随口记";
            entity1.text = "长按语音输入，松手完成记忆";
            entity1.index = 27;
            items.add(entity1);
        }

        if (sPhotoRecordDoublePressState == 1 || sPhotoRecordSinglePressState == 1 || sPhotoRecordLongPressState == 1) {
            ItemHolderInfo entity2 = new ItemHolderInfo(activity);
            entity2.name = "ai_key_photo_notes";
            entity2.title = "拍照记";
            entity2.text = "拍照后自动记忆";
            entity2.index = 28;
            items.add(entity2);
        }
        // With no enabled feature, setData is never called and the adapter keeps its initial
        // contents.
        if (!items.isEmpty()) {
            adapter.setData(items);
        }
        CollectCenterUtils.updateFullScreenFlag(AIkeyFlashingActivity.this);
        // The decor fits system windows only outside freeform mode, matching the toolbar padding
        // chosen above.
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(AIkeyFlashingActivity.this));
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The up arrow closes the screen; the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that may still be showing avoids leaking its window past the
        // activity.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    public final OnClickDispatcher moreClickListener = new OnClickDispatcher(this, 0);

    @Override
    public final void finish() {
        super.finish();
        // A pending transition set right after super.finish() replaces the default exit animation.
        this.overridePendingTransition(34209803, 34209805);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger4.logDebug(TAG, "ggd onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        View contentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentLayout != null) {
            ViewPaddingHelper viewPaddingHelper = new ViewPaddingHelper(contentLayout, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(viewPaddingHelper);
        }
        // Runs after re-padding, on every configuration change.
        CollectCenterUtils.tryFinishActivity(this);
    }

    // ai键闪记

    public static void checkSupportedAIKey(Context context) {
        // A null context leaves all seven statics untouched.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();

        try {
            // Each key has the form "feature:pressMethod", and the same seven keys are read back
            // from the result.
            bundle.putStringArrayList(
                    "features",
                    new ArrayList<>(
                            Arrays.asList(
                                    "ai_shorthand:single_press",
                                    "ai_shorthand:double_press",
                                    "ai_shorthand:long_press",
                                    "ai_shorthand_photo_record:single_press",
                                    "ai_shorthand_photo_record:double_press",
                                    "ai_shorthand_photo_record:long_press",
                                    "ai_shorthand_voice_record:long_press")));

            // ContentResolver.call throws IllegalArgumentException when no provider has this
            // authority. That case is caught below, and the statics keep their previous values.
            Bundle result = context.getContentResolver().call(
                    Uri.parse("content://com.hihonor.magickey.provider.AiKeyFeatureStateProvider"),
                    "queryFeatureState",
                    null,
                    bundle);

            if (result != null) {
                // Only code 200 updates the statics, and each one is updated independently. A key
                // missing from the result becomes -1, which hides its row.
                if (result.getInt("code", -1) == 200) {
                    sShorthandSinglePressState = result.getInt("ai_shorthand:single_press", -1);
                    sShorthandDoublePressState = result.getInt("ai_shorthand:double_press", -1);
                    sShorthandLongPressState = result.getInt("ai_shorthand:long_press", -1);
                    sPhotoRecordSinglePressState = result.getInt("ai_shorthand_photo_record:single_press", -1);
                    sPhotoRecordDoublePressState = result.getInt("ai_shorthand_photo_record:double_press", -1);
                    sPhotoRecordLongPressState = result.getInt("ai_shorthand_photo_record:long_press", -1);
                    sVoiceRecordLongPressState = result.getInt("ai_shorthand_voice_record:long_press", -1);
                }
            } else {
                Logger4.logError(TAG, "result is null");
            }
        } catch (IllegalArgumentException e) {
            Logger4.logError(TAG, "AI Key Feature State Provider not available: " + e.getMessage());
        }
    }
    /**
     * Opens the external service chooser with pressMethod passed as a query parameter. It returns
     * true only when an activity was found and started. For example, "double_press" becomes
     * pressMethod=double_press next to fixed jumpSource and showServiceId values. A null context
     * returns false at once.
     */
    public static boolean launchServiceChooser(Context context, String pressMethod){
        Logger4.logError(TAG, "pressMethod = " + pressMethod);
        if (context == null) {
            Logger4.logError(TAG, "Context is null");
            return false;
        }

        try {
            Uri uri = Uri.parse("magickey://com.hihonor.magickey/servicechoose")
                    .buildUpon()
                    .appendQueryParameter("jumpSource", "yoyo_memories")
                    .appendQueryParameter("pressMethod", pressMethod)
                    .appendQueryParameter("showServiceId", "ai_shorthand")
                    .build();

            // The chooser lives in another app, and start(Context) may pass a non-activity
            // context, hence the new-task flag below.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 添加 FLAG_ACTIVITY_NEW_TASK 标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 检查目标 Activity 是否存在
            PackageManager packageManager = context.getPackageManager();
            // Checking resolution first avoids ActivityNotFoundException; when no handler exists,
            // the method logs the failure and returns false.
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
                Logger4.logDebug(TAG, "Successfully started AI Key ServiceChoose activity");
                return true;
            } else {
                Logger4.logError(TAG, "No activity found to handle intent: magickey://com.hihonor.magickey/servicechoose");
            }
        } catch (SecurityException e) {
            Logger4.logError(TAG, "Security exception: " + e.getMessage());
        }
        return false;
    }

    public static void start(Context context) {
        // Always uses "long_press", whatever the stored states are.
        launchServiceChooser(context, "long_press");
    }

    @Override
    public final void onIndexChanged(int position) {
        // Single-line index changes are only logged.
        StringFormatter.logInfoWithCount(position, "onSingLineItemClick position = ", TAG);
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // Reads the adapter's own list rather than this.items. Positions outside 0..size-1 are
        // logged and ignored.
        ArrayList<ItemHolderInfo> items = this.adapter.items;
        if (position >= 0 && position < items.size()) {
            ItemHolderInfo item0 = items.get(position);
            this.setItemClick(item0);
        } else {
            Logger4.logDebug(TAG, "position Out of range");
        }
    }

    @Override
    public final void onCheckedChanged(RecyclerView.ViewHolder viewHolder, int position, boolean isChecked) {
        // Switch toggles are only logged; nothing is saved.
        StringFormatter.logBooleanValue("onCheckedChanged isChecked = ", TAG, isChecked);
    }

    // 跳三方页面提供跳转方法
    public void setItemClick(ItemHolderInfo preference) {
        String key = preference.name;
        Logger4.logDebug(TAG, "onPreferenceClick preference.key: " + key);
        // Screen recognition uses single, then double, then long press, and defaults to
        // "single_press" when none is 1. Example: single -1, double 1, long 1 → "double_press".
        if ("ai_key_screen_recognition_record".equals(key)) {
            String value = "single_press";
            if (sShorthandSinglePressState == 1) {
                value = "single_press";
            } else if (sShorthandDoublePressState == 1) {
                value = "double_press";
            } else if (sShorthandLongPressState == 1) {
                value = "long_press";
            }
            boolean isToService = launchServiceChooser(this,value);
            Logger4.logError(TAG, "isToService = " + isToService);
        } else if ("ai_key_random_memory".equals(key)) {
            // Random memory always uses "long_press", the only voice state queried.
            String value = "long_press";
            boolean isToService = launchServiceChooser(this,value);
            Logger4.logError(TAG, "isToService = " + isToService);
        } else if ("ai_key_photo_notes".equals(key)) {
            // Photo notes check double before single, unlike the screen-recognition order, and
            // default to "double_press". Example: double -1, single 1 → "single_press".
            String value = "double_press";
            if (sPhotoRecordDoublePressState == 1) {
                value = "double_press";
            } else if (sPhotoRecordSinglePressState == 1) {
                value = "single_press";
            } else if (sPhotoRecordLongPressState == 1) {
                value = "long_press";
            }
            boolean isToService = launchServiceChooser(this,value);
            Logger4.logError(TAG, "isToService = " + isToService);
        } else {
            // An unrecognised row name still opens the chooser, using "single_press".
            Logger4.logError(TAG,"UNKNOWN_MOTION");
            String value = "single_press";
            boolean isToService = launchServiceChooser(this,value);
            Logger4.logError(TAG, "isToService = " + isToService);
        }
    }
}
