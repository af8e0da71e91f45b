/*
 * Handles a JSON string result and decides whether to add a time button to the magic-text view. It
 * returns early on empty input, on a gone, destroyed or finishing activity, or on a collected
 * manager. Only a true "time" value makes it build a ServiceBean, hand it to the manager and show
 * the view.
 */
package com.hihonor.collectcenter.magicservice.function;

import android.app.Activity;
import android.text.TextUtils;

import com.hihonor.collectcenter.magicservice.MagicTextEngineManager;
import com.hihonor.collectcenter.magicservice.bean.ServiceBean;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.StringResources;
import unnamed.StringFormatter;

public class EntityResultFunction implements Consumer<String> {
    private static final String KEY_TIME_ENTITY = "time";

    private static final String TAG = "EntityResultFunction";

    /**
     * Weak references keep this callback from holding the manager or activity alive; accept treats
     * a cleared reference as a no-op.
     */
    private final WeakReference<MagicTextEngineManager> magicTextEngineManagerWeakReference;

    private final WeakReference<Activity> contextWeakReference;

    @Override
    public void accept(String result) {
        Logger.info(TAG, "EntityResultFunction accept result :" + result);
        if (TextUtils.isEmpty(result)) {
            Logger.error(TAG, "EntityResultFunction accept result is empty");
            return;
        }
        Activity activity = contextWeakReference.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Logger.error(TAG, "activity is destroyed");
            return;
        }
        MagicTextEngineManager magicTextEngineManager = magicTextEngineManagerWeakReference.get();
        if (magicTextEngineManager == null) {
            Logger.error(TAG, "magicTextEngineManager is null");
            return;
        }
        // Defaults to false, so a parse failure ends in the early return below.
        boolean isShowTimeBtn = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // JSONObject.get throws JSONException for a missing key, leaving false; for example,
            // {"time":true} shows the button and {} does not.
            isShowTimeBtn = (Boolean) jsonObject.get(KEY_TIME_ENTITY);
        } catch (JSONException e) {
            Logger.error(TAG, "magicTextEngineManager JSONException");
        }
        StringFormatter.logBooleanValue("showMagicTextView isShowTimeBtn:", TAG, isShowTimeBtn);
        if (!isShowTimeBtn) {
            return;
        }

        // 显示时间按钮
        ServiceBean timeBean = new ServiceBean();
        timeBean.setServiceName(activity.getString(StringResources.create_time));
        timeBean.setSortType(1);
        magicTextEngineManager.setMagicTextList(timeBean);
        magicTextEngineManager.showMagicTextView(true);
    }

    /**
     * Callers must keep their own strong references; otherwise a later accept may find both
     * references cleared and do nothing.
     */
    public EntityResultFunction(Activity activity, MagicTextEngineManager magicTextEngineManager) {
        this.contextWeakReference = new WeakReference<>(activity);
        this.magicTextEngineManagerWeakReference = new WeakReference<>(magicTextEngineManager);
    }
}
