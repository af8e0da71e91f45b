/*
 * Decides whether the magic text feature may run for one activity. A system property must be true
 * and the activity must still be reachable. After that, a status string containing support limits
 * the feature to a fixed set of preview activity classes, while any other status allows every
 * activity. The activity is held weakly, so a collected activity yields false.
 */
package com.hihonor.collectcenter.magicservice.magictext;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityEight;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityFive;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityFour;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityNine;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityOne;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivitySeven;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivitySix;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityThree;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityTwo;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityZero;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.function.Function;

import unnamed.RxSource;

/**
 * MagicText开关
 */
public class MagicTextEnableFunction implements Function<String, Boolean> {

    private static final String TAG = "MagicTextEnagbleFunction";

    /**
     * Default used when apply receives a null or empty status; it contains support, so the default
     * path enforces the activity whitelist.
     */
    private static final String ENABLE_SWITCH = "support|suspension";

    /**
     * Matched by exact class name, so subclasses of these activities are refused; Set.of throws at
     * class load if a name appears twice.
     */
    private static final Set<String> SUPPORT_MAGICTEXT_ACTIVITYS = Set.of(
            PreviewActivity.class.getName(),
            PreviewActivityZero.class.getName(), PreviewActivityOne.class.getName(),
            PreviewActivityTwo.class.getName(),
            PreviewActivityThree.class.getName(), PreviewActivityFour.class.getName(),
            PreviewActivityFive.class.getName(),
            PreviewActivitySix.class.getName(), PreviewActivitySeven.class.getName(),
            PreviewActivityEight.class.getName(),
            PreviewActivityNine.class.getName()
    );

    private Bundle mData;

    private WeakReference<Activity> activityWeakReference;

    public MagicTextEnableFunction(Activity activity,Bundle data) {
        mData = data;
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * MagicText开关是否打开
     */
    @Override public Boolean apply(String enableStatue) {
        // Example: a null status takes the default, so a PreviewActivity passes and any other
        // activity fails; the status suspension alone lets any live activity pass.
        return enableMagicText(
                activityWeakReference.get(),
                TextUtils.isEmpty(enableStatue) ? ENABLE_SWITCH : enableStatue, mData);
    }

    /**
     * @return MagicText能力开关，true:开启能力 false:关闭能力
     */
    private static boolean enableMagicText(Activity activity, String enableStatue, Bundle data) {
        // Checked first; a missing or false property disables the feature regardless of status or
        // activity.
        if (!SystemPropertiesEx.getBoolean("msc.honorlens.magictext_capability", false)) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        boolean supportExpand = false;
        if (bySupport(enableStatue)) {
            String name = activity.getClass().getName();
            supportExpand = SUPPORT_MAGICTEXT_ACTIVITYS.contains(name);
            if (!supportExpand) {
                RxSource.e(TAG, "enableMagicText：：refuse in[" + name + "] supportExpand:" + supportExpand);

                return false;
            }
        }

        return true;
    }

    /**
     * 判断是否设置可使用此功能的场景(添加参数值)以及功能条件
     */
    private static boolean bySupport(String enableStatue) {
        // A substring test, so any status containing support anywhere, including the default,
        // triggers the whitelist check.
        return !TextUtils.isEmpty(enableStatue) && enableStatue.contains("support");
    }

}
