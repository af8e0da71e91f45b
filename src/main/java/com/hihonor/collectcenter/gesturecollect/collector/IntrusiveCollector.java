/*
 * Base for collectors that ask the target app itself for its page content. performCollect checks
 * the callback, context, args and the package and activity names, then builds a request Bundle. It
 * sends that Bundle, with a random token and a Messenger backed by CollectHandler on the main
 * looper, through ActivityManagerEx.requestContentNode. Subclasses add their own keys through
 * addExtraContentNodeData, which runs last while the Bundle is built. After the request,
 * handleYouTubAnimation may start a capture animation for one package.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;

import java.security.SecureRandom;

import unnamed.AppUtils2;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;

/**
 * 侵入采集器
 */
public abstract class IntrusiveCollector implements Collector {
    private static final String TAG = "IntrusiveCollector";
    public static final String YOUTUBE_PACKAGE_NAME = "com.google.android.youtube";
    private Context mContext;
    /**
     * Sent as collectType in every request; set once in the constructor.
     */
    private int mCollectType;

    public IntrusiveCollector(Context context, int collectType) {
        mContext = context;
        mCollectType = collectType;
    }

    /**
     * 拼装RequestContentNode请求的数据
     */
    private Bundle getRequestContentNodeData(Bundle args) {
        Bundle intent = new Bundle();
        intent.putBoolean("isCollectCenter", true);
        intent.putInt("collectType", mCollectType);
        intent.putString("contentRequestPackage",
                args.getString("contentRequestPackage"));//传递应用包名

        // Trigger-collect fields are copied only for TRIGGER_COLLECT. The trigger type is read
        // from collect_type in args and written as triggerCollectType.
        if (args.getInt("contentRequestType") == ContentRequestType.TRIGGER_COLLECT.ordinal()) {
            //内容捕捉
            intent.putInt("triggerCollectType", args.getInt("collect_type"));
            intent.putStringArrayList("pageContent",
                    args.getStringArrayList("pageContent"));
            intent.putBundle("extras",
                    args.getBundle("extras"));
            intent.putInt("is_cancel_auto_collect",
                    args.getInt("is_cancel_auto_collect"));
        }
        intent.putString("transparentValue",
                args.getString("transparentValue"));
        // Runs after the base keys are set, so a subclass that puts the same key overwrites the
        // base value.
        addExtraContentNodeData(intent, args);
        return intent;
    }

    /**
     * 添加额外的数据传输
     */
    public void addExtraContentNodeData(Bundle intent, Bundle args) {
    }

    /**
     * 执行采集任务
     *
     * @param sourceBitmap 截图
     * @param args         采集参数
     * @param callback     采集结束回调
     */
    @Override
    public void performCollect(Bitmap sourceBitmap, Bundle args, CollectCallback callback) {
        Logger4.logDebug(TAG, "performCollect");
        // With no callback nothing can be reported, so this returns silently. Every later
        // precondition failure reports onCollectCompleted(0) before returning.
        if (callback == null) {
            Logger4.logWarn(TAG, "performCollect,callback is null,return");
            return;
        }
        if (mContext == null) {
            Logger4.logWarn(TAG, "performCollect,mContext is null,return");
            callback.onCollectCompleted(0);
            return;
        }
        if (args == null) {
            Logger4.logWarn(TAG, "performCollect,args is null,return");
            callback.onCollectCompleted(0);
            return;
        }
        String packageName = args.getString("packagename");
        String activityName = args.getString("activityname");
        // Both names are needed to build the target ComponentName; a null in either ends the
        // collect.
        if (packageName == null || activityName == null) {
            Logger4.logWarn(TAG, "performCollect,packageName or activityName is null,return");
            callback.onCollectCompleted(0);
            return;
        }
        //使用Looper.getMainLooper()保证回调处理在主线程执行
        Messenger messenger = new Messenger(new CollectHandler(Looper.getMainLooper()));
        ComponentName targetActivity = new ComponentName(packageName, activityName);
        // 请求内容节点
        Bundle extraArgs = getRequestContentNodeData(args);
        // A value in the range 0 to Integer.MAX_VALUE - 1, so it is never negative.
        int token = new SecureRandom().nextInt(Integer.MAX_VALUE);
        // Saved under picture_collect/token before requestContentNode, so the stored value matches
        // the token sent with this request. A later call overwrites it.
        AppUtils2.putPrefInt(mContext, "picture_collect", "token", token);
        extraArgs.putParcelable("messenger", messenger);
        extraArgs.putBoolean("requestTargetActivity", true);
        boolean isSuccess = ActivityManagerEx.requestContentNode(targetActivity, extraArgs, token);
        // A failed request reports 0 but does not return, so the animation step below still runs.
        if (!isSuccess) {
            Logger4.logDebug(TAG, "requestContentNode fail,return");
            callback.onCollectCompleted(0);
        }
        handleYouTubAnimation(sourceBitmap, args, packageName);
    }

    /**
     * 处理youtube截屏动效
     *
     * @param sourceBitmap 截图
     * @param args         采集json对象
     * @param packageName  包名
     */
    private void handleYouTubAnimation(Bitmap sourceBitmap, Bundle args, String packageName) {
        if (args == null || packageName == null) {
            return;
        }
        if (!TextUtils.equals(packageName, YOUTUBE_PACKAGE_NAME)) {
            return;
        }
        // The animation runs only for the package in YOUTUBE_PACKAGE_NAME, outside
        // CONTENT_EXTRACT, for trigger types other than 1, and only outside the hidden space. Type 2
        // runs it without a card.
        if (args.getInt("contentRequestType", 0) != ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            int triggerType = args.getInt("triggerCollectType", 0);
            if (triggerType == 1) {
                //不支持动画
                return;
            }
            if (!CollectCenterUtils.isNotInHiddenSpace(mContext)) {
                return;
            }
            boolean noCard = triggerType == 2;
            LightAnimationManager.getInstance().startAnimation(sourceBitmap, noCard);
        }
    }

}
