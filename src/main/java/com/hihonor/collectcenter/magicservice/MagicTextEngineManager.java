/*
 * Wires an OCR text-recognition engine, reached only through reflection on
 * MagicTextAgent.magicTextEngine, to a screenshot preview, and drives a floating button with a
 * horizontal menu of service items. initView must run first to capture the views, then
 * initMagicTextEngine creates a session, starts detection on the bitmap and sets the mask
 * geometry. showMagicTextView later reveals the menu. An OpenTimeDownTimer closes the menu after 3
 * seconds of inactivity unless highlighting is on. Touch, click and status callbacks reuse the
 * stored session id, and destroyMagicTextEngine ends the session and releases the engine.
 */
package com.hihonor.collectcenter.magicservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.collectcenter.magicservice.animator.AiRecommendItemAnimator;
import com.hihonor.collectcenter.magicservice.bean.ServiceBean;
import com.hihonor.collectcenter.magicservice.function.EntityResultFunction;
import com.hihonor.collectcenter.magicservice.function.OcrResultFunction;
import com.hihonor.collectcenter.magicservice.magictext.MagicTextEnableFunction;
import com.hihonor.collectcenter.magicservice.shopping.ShoppingManager;
import com.hihonor.collectcenter.magicservice.view.MagicTextAdapter;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

import unnamed.BitmapBinderStub;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtils2;
import unnamed.DeferredUiAction;
import unnamed.DistributedFilesManagerUtils;
import unnamed.ExportData;
import unnamed.MagicTextAgent;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.StringUtil2;
import unnamed.RxSource;
import unnamed.ViewIds;

public class MagicTextEngineManager implements MagicTextAdapter.OnItemClickListener {
    private static final String ACTION_SEND = "android.intent.action.SEND";
    private static final String CALL_CALENDAR_CLASS_NAME = "com.hihonor.calendar.ocr.screenshot.smart.SmartScanActivity";
    private static final String CALL_CALENDAR_PACKAGE_NAME = "com.hihonor.calendar";
    private static final String IMAGE_TYPE = "image/*";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CONTENT_TYPE = "content_type";
    private static final String TAG = "MagicTextEngineManager";
    /**
     * Set once in the static block and shared by all instances; it selects which createSession
     * overload is used and whether OCR and entity callbacks, ViewStatusHelper and ShoppingManager
     * are set up.
     */
    private static boolean mIsNotSupportOCR = false;
    private HwCardView mCardView;
    private RelativeLayout mContentLayout;
    private HwImageView mContentView;
    private Context mContext;
    private HwImageView mMagicBtn;
    private MagicTextAdapter mMagicTextAdapter;
    private MagicTextAgent mMagicTextEngineAgent;
    private HwRecyclerView mRecyclerView;
    private ViewStatusHelper mViewStatusHelper;
    /**
     * Stays null until initMagicTextEngine gets a ViewGroup parent, and becomes "" when session
     * creation fails; highlight and touch forwarding skip a null or empty id.
     */
    private String mMagicTextSessionId = null;
    /**
     * Menu items without duplicates, keyed by getSortType, handed to a new adapter each time
     * openService runs.
     */
    private ArrayList<ServiceBean> mSupportTypeList = new ArrayList<>();
    /**
     * While true, the timer's onFinish leaves the menu open; onItemClick toggles it and
     * closeService clears it.
     */
    private boolean mIsHighLight = false;
    private Bitmap mBitmap = null;
    /**
     * Bound to the main looper so posts from a background thread in showMagicTextView run on the
     * UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Auto-close timer with a 3000 ms total and interval, so start() schedules onFinish about 3
     * seconds later and cancel() stops it.
     */
    private OpenTimeDownTimer mTimeDownTimer = new OpenTimeDownTimer(3000L);

    /**
     * Both constructor arguments are the same value, so the countdown has a single interval and
     * one onFinish per start().
     */
    public class OpenTimeDownTimer extends CountDownTimer {
        public OpenTimeDownTimer(long j) {
            super(j, j);
        }

        /**
         * Only logs the remaining milliseconds; closing happens in onFinish.
         */
        @Override
        public void onTick(long j) {
            MessageFormats.logInfoLong(j, "onTick: Change to half trans timer start: ", "MagicTextEngineManager");
        }

        /**
         * Unless highlighting is on, closes the menu and clears the button's selected state so the
         * next click reopens it.
         */
        @Override
        public void onFinish() {
            if (MagicTextEngineManager.this.mIsHighLight) {
                return;
            }
            Logger4.info("MagicTextEngineManager", "onTick: Change to half trans timer onFinish:");
            MagicTextEngineManager.this.closeService();
            if (MagicTextEngineManager.this.mMagicBtn == null || !MagicTextEngineManager.this.mMagicBtn.isSelected()) {
                return;
            }
            MagicTextEngineManager.this.mMagicBtn.setSelected(false);
        }
    }

    /**
     * Lets code outside the class trigger the private notifyUiChange path.
     */
    public static void runNotifyUiChange(MagicTextEngineManager magicTextEngineManager, boolean z) {
        magicTextEngineManager.notifyUiChangeFromLambda(z);
    }

    static {
        // API levels 34 and below leave z true; combined with the region check, the one-argument
        // createSession path is taken when either holds.
        boolean z = true;
        if (Build.VERSION.SDK_INT > 34) {
            z = false;
        }
        mIsNotSupportOCR = z || DistributedFilesManagerUtils.isNotChinaRegion();
    }

    /**
     * Must be called before initMagicTextEngine, which reads mCardView and mContentView to compute
     * rectangles and would throw on null views.
     */
    public void initView(FrameLayout frameLayout, HwCardView rectCard, HwImageView bitmapRenderView) {
        this.mContentView = bitmapRenderView;
        this.mCardView = rectCard;
        this.mRecyclerView = (HwRecyclerView) frameLayout.findViewById(ViewIds.rv_magic_menu_list);
        this.mContentLayout = (RelativeLayout) frameLayout.findViewById(ViewIds.cl_magic_menu_root);
        this.mMagicBtn = (HwImageView) frameLayout.findViewById(ViewIds.magic_floating);
    }

    /**
     * Throws IllegalArgumentException if any argument is null.
     */
    public void initMagicTextEngine(Activity activity, ViewParent parent, Bitmap bitmap, ExportData exportData) {
        if (activity == null || parent == null || bitmap == null || exportData == null) {
            throw new IllegalArgumentException();
        }
        this.mContext = activity;
        this.mBitmap = bitmap;
        // The agent is built only once per instance and reused on later calls until
        // destroyMagicTextEngine sets it to null.
        if (this.mMagicTextEngineAgent == null) {
            MagicTextAgent magicTextAgent = new MagicTextAgent(activity);
            this.mMagicTextEngineAgent = magicTextAgent;
            magicTextAgent.setEnableFunction(new MagicTextEnableFunction(activity, null));
            this.mMagicTextEngineAgent.init(activity);
        }
        Logger4.info("MagicTextEngineManager", "initMagicTextEngine");
        // If parent is not a ViewGroup no session is created, and mMagicTextSessionId keeps its
        // earlier value.
        if (parent instanceof ViewGroup) {
            String sessionId = "";
            MagicTextAgent agent = this.mMagicTextEngineAgent;
            ViewGroup group = (ViewGroup) parent;
            // The reflected call runs only when the agent is enabled; a missing method or a failed
            // call is logged and leaves the session id as "".
            if (mIsNotSupportOCR) {
                RxSource.info("MagicTextAgent", "MagicTextAgent::createSession");
                if (agent.isEnabled()) {
                    Object engine = agent.magicTextEngine;
                    try {
                        sessionId = (String) StringUtil2.invokeMethod(engine,
                                engine.getClass().getDeclaredMethod("createSession", ViewGroup.class), group);
                    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        RxSource.error("MagicTextLoader", e.getMessage());
                    }
                }
                this.mMagicTextSessionId = sessionId;
            } else {
                RxSource.info("MagicTextAgent", "MagicTextAgent::createSession");
                if (agent.isEnabled()) {
                    Object engine = agent.magicTextEngine;
                    try {
                        sessionId = (String) StringUtil2.invokeMethod(engine,
                                engine.getClass().getDeclaredMethod("createSession", ViewGroup.class, boolean.class, boolean.class),
                                group, Boolean.TRUE, Boolean.FALSE);
                    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        RxSource.error("MagicTextLoader", e.getMessage());
                    }
                }
                this.mMagicTextSessionId = sessionId;
                this.mMagicTextEngineAgent.setOcrResultFunction(new OcrResultFunction(activity, this));
                this.mMagicTextEngineAgent.setEntityResultFunction(new EntityResultFunction(activity, this));
            }
        }
        // Both rectangles are taken from the current view sizes, so views must already be laid out
        // for them to be non-empty.
        Rect targetRect = getTargetRect(this.mCardView);
        Rect bitmapRenderRect = getBitmapRenderRect(this.mContentView);
        MagicTextAgent agent = this.mMagicTextEngineAgent;
        RxSource.info("MagicTextAgent", "MagicTextAgent::detectWithUI::" + this.mMagicTextSessionId);
        // Starts detection on the bitmap, passing the session id, exportData.uuid, 0, the agent's
        // read and write functions and true; errors are logged, not thrown.
        if (agent.isEnabled()) {
            Object engine = agent.magicTextEngine;
            Function dataReadFunction = agent.dataReadFunction;
            Consumer dataWriteFunction = agent.dataWriteFunction;
            try {
                Method detectMethod = engine.getClass().getDeclaredMethod("detectWithUi", String.class, Bitmap.class,
                        String.class, int.class, Function.class, Consumer.class, boolean.class);
                StringUtil2.invokeMethod(engine, detectMethod, this.mMagicTextSessionId, bitmap, exportData.uuid, 0,
                        dataReadFunction, dataWriteFunction, Boolean.TRUE);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                RxSource.error("MagicTextLoader", e.getMessage());
            }
        }
        // Mask geometry and overlay 544 are applied even if detection was skipped because the
        // agent was disabled.
        this.mMagicTextEngineAgent.updateMaskViewRect(this.mMagicTextSessionId, targetRect, bitmapRenderRect);
        this.mMagicTextEngineAgent.setMaskOverlay(544, this.mMagicTextSessionId);
        // mViewStatusHelper is set only here, so updateStatus and the preference write in
        // destroyMagicTextEngine do nothing on the other path.
        if (!mIsNotSupportOCR) {
            this.mViewStatusHelper = ViewStatusHelper.getInstance(activity);
            ShoppingManager shoppingManager = new ShoppingManager(this.mContext);
            shoppingManager.setBitmap(this.mBitmap);
            shoppingManager.setMagicTextEngineManager(this);
            shoppingManager.setUri(exportData.uri);
            shoppingManager.parseBitmap();
        }
    }

    /**
     * Offsets the view's size by its start and top padding; for example padding 16 and 8 with a
     * 1000x2000 view gives Rect(16, 8, 1016, 2008).
     */
    private Rect getBitmapRenderRect(HwImageView imageView) {
        int paddingTop = imageView.getPaddingTop();
        int paddingStart = imageView.getPaddingStart();
        return new Rect(paddingStart, paddingTop, imageView.getWidth() + paddingStart, imageView.getHeight() + paddingTop);
    }

    /**
     * Same padding offset as getBitmapRenderRect, applied to the card that bounds the mask.
     */
    private Rect getTargetRect(HwCardView hwCardView) {
        int paddingTop = hwCardView.getPaddingTop();
        int paddingStart = hwCardView.getPaddingStart();
        return new Rect(paddingStart, paddingTop, hwCardView.getWidth() + paddingStart, hwCardView.getHeight() + paddingTop);
    }

    private void notifyUiChangeFromLambda(boolean z) {
        notifyUiChange(z);
    }

    /**
     * Needs mMagicBtn set by initView, since it is dereferenced without a null check.
     */
    private void notifyUiChange(boolean z) {
        View view = this.mContentLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.mMagicBtn.setSelected(true);
        openService();
        // Each click cancels the pending auto-close first; opening restarts the timer inside
        // openService, while closing leaves it stopped.
        this.mMagicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                MagicTextEngineManager.this.mTimeDownTimer.cancel();
                boolean isSelected = MagicTextEngineManager.this.mMagicBtn.isSelected();
                if (isSelected) {
                    MagicTextEngineManager.this.closeService();
                } else {
                    MagicTextEngineManager.this.openService();
                }
                MagicTextEngineManager.this.mMagicBtn.setSelected(!isSelected);
            }
        });
    }

    /**
     * The first bean seen for a given sort type wins, and later beans with the same type are
     * dropped; for example adding types 0, 1, 0 leaves two items.
     */
    public void setMagicTextList(ServiceBean serviceBean) {
        for (int i = 0; i < this.mSupportTypeList.size(); i++) {
            if (this.mSupportTypeList.get(i).getSortType() == serviceBean.getSortType()) {
                return;
            }
        }
        this.mSupportTypeList.add(serviceBean);
        Logger4.info("MagicTextEngineManager", "setMagicTextList :" + this.mSupportTypeList.size() + ", hascode:" + hashCode());
    }

    /**
     * Acts only on true; on the main thread it runs at once, otherwise after a 100 ms delay.
     */
    public void showMagicTextView(boolean z) {
        if (z) {
            if (CommonUtils2.isMainThread()) {
                notifyUiChange(z);
            } else {
                // Clears every pending message on the handler, so several background calls within
                // the delay collapse into the last one.
                this.mMainHandler.removeCallbacksAndMessages(null);
                this.mMainHandler.postDelayed(new DeferredUiAction(this, z, 4), 100L);
            }
        }
    }

    /**
     * Proceeds only when both the recycler view and the timer exist; every call rebuilds the
     * adapter, layout manager and animator and restarts the timer.
     */
    private void openService() {
        if (this.mRecyclerView == null && this.mTimeDownTimer != null) {
            Logger4.error("MagicTextEngineManager", "openService param error");
            return;
        }
        OpenTimeDownTimer openTimeDownTimer2 = this.mTimeDownTimer;
        if (openTimeDownTimer2 == null) {
            Logger4.error("MagicTextEngineManager", "mTimeDownTimer is null");
            return;
        }
        openTimeDownTimer2.start();
        this.mMagicTextAdapter = new MagicTextAdapter(this.mContext, this.mRecyclerView);
        this.mRecyclerView.setAdapter(this.mMagicTextAdapter);
        // Orientation 0 is horizontal and true reverses the layout, so items are laid out from the
        // end side.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, 0, true));
        this.mMagicTextAdapter.setOnItemClickListener(this);
        Logger4.info("MagicTextEngineManager", "showMagicTextView mSupportTypeList size: " + this.mSupportTypeList.size() + ", :" + hashCode());
        AiRecommendItemAnimator aiRecommendItemAnimator = new AiRecommendItemAnimator(this.mContext);
        this.mRecyclerView.setItemAnimator(aiRecommendItemAnimator);
        this.mMagicTextAdapter.setData(this.mSupportTypeList);
        // ACTION_DOWN (0) pauses the auto-close, while ACTION_UP (1) and ACTION_CANCEL (3) restart
        // it; returning false keeps the recycler view's own scrolling and clicks working.
        this.mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MagicTextEngineManager.this.mTimeDownTimer == null) {
                    Logger4.info("MagicTextEngineManager", "mTimeDownTimer is null");
                    return false;
                }
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1 && action != 3) {
                        return false;
                    }
                    MagicTextEngineManager.this.mTimeDownTimer.start();
                    return false;
                }
                MagicTextEngineManager.this.mTimeDownTimer.cancel();
                return false;
            }
        });
    }

    /**
     * Rounds the float rectangle, adds the view's start padding to left and its end padding to
     * right, and keeps top and bottom. For example (10.4, 20.6, 300.5, 500) with 16 on both sides
     * becomes (26, 21, 317, 500).
     */
    public void updateMaskViewRect(RectF rectF) {
        if (this.mMagicTextEngineAgent != null && rectF != null && this.mContentView != null) {
            Rect rect = new Rect();
            rectF.round(rect);
            int roundedLeft = rect.left;
            rect.left = this.mContentView.getPaddingStart() + roundedLeft;
            int roundedRight = rect.right;
            rect.right = this.mContentView.getPaddingEnd() + roundedRight;
            this.mMagicTextEngineAgent.updateMaskViewRect(this.mMagicTextSessionId, getTargetRect(this.mCardView), rect);
            return;
        }
        Logger4.error("MagicTextEngineManager", "updateMaskViewRect param error");
    }

    private void closeService() {
        // Does nothing until openService has built an adapter. It clears the engine highlight and
        // resets mIsHighLight.
        if (this.mMagicTextAdapter != null && this.mRecyclerView != null) {
            this.mMagicTextAdapter.hideMagicMenu();
            this.mIsHighLight = false;
            setMagicTextHighLight(false);
        }
    }

    /**
     * Forwards the event to the engine's handleOnTouchEvent only when an agent and a non-empty
     * session exist; reflection failures are logged.
     */
    public void handleOnTouchEvent(MotionEvent motionEvent) {
        if (this.mMagicTextEngineAgent != null && !TextUtils.isEmpty(this.mMagicTextSessionId)) {
            MagicTextAgent agent = this.mMagicTextEngineAgent;
            if (agent.isEnabled()) {
                Object engine = agent.magicTextEngine;
                try {
                    StringUtil2.invokeMethod(engine,
                            engine.getClass().getDeclaredMethod("handleOnTouchEvent", String.class, MotionEvent.class),
                            this.mMagicTextSessionId, motionEvent);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    RxSource.error("MagicTextLoader", e.getMessage());
                }
            }
        }
    }

    /**
     * Acts only when the menu layout is visible and the button and status helper exist; it sets
     * the button to the opposite of the stored closed flag and opens or closes the menu to match.
     */
    public void updateStatus() {
        View view = this.mContentLayout;
        if (view != null && view.getVisibility() == View.VISIBLE && this.mMagicBtn != null && this.mViewStatusHelper != null) {
            boolean isClose = this.mViewStatusHelper.getIsClose();
            this.mMagicBtn.setSelected(!isClose);
            if (isClose) {
                closeService();
            } else {
                openService();
            }
        }
    }

    /**
     * Cancels the timer, then calls destroySession with the current id followed by release on the
     * engine, each guarded and logged on failure.
     */
    public void destroyMagicTextEngine() {
        OpenTimeDownTimer openTimeDownTimer = this.mTimeDownTimer;
        if (openTimeDownTimer != null) {
            openTimeDownTimer.cancel();
        }
        if (this.mMagicTextEngineAgent != null) {
            Logger4.info("MagicTextEngineManager", "release magicTextAgent");
            MagicTextAgent agent = this.mMagicTextEngineAgent;
            RxSource.info("MagicTextAgent", "MagicTextAgent::destroySession");
            if (agent.isEnabled()) {
                Object engine = agent.magicTextEngine;
                try {
                    StringUtil2.invokeMethod(engine, engine.getClass().getDeclaredMethod("destroySession", String.class),
                            this.mMagicTextSessionId);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    RxSource.error("MagicTextLoader", e.getMessage());
                }
            }
            RxSource.info("MagicTextAgent", "MagicTextAgent::release");
            if (agent.isEnabled()) {
                Object engine = agent.magicTextEngine;
                try {
                    StringUtil2.invokeMethod(engine, engine.getClass().getDeclaredMethod("release"));
                } catch (NoSuchMethodException | SecurityException | InvocationTargetException | IllegalAccessException e) {
                    RxSource.error("MagicTextLoader", e.getMessage());
                }
            }
            // Clearing the agent makes a later initMagicTextEngine build and init a fresh one.
            this.mMagicTextEngineAgent = null;
        }
        // Saves whether the button is selected under the preference key that ViewStatusHelper
        // reads when it is built.
        ViewStatusHelper viewStatusHelper = this.mViewStatusHelper;
        if (viewStatusHelper != null && this.mContext != null && this.mMagicBtn != null) {
            viewStatusHelper.releaseHelper(this.mContext, this.mMagicBtn.isSelected());
        }
    }

    /**
     * Needs both a context and the bitmap; it sends an ACTION_SEND image intent to the calendar's
     * scan activity.
     */
    private void gotoCalendarActivity() {
        Context context = this.mContext;
        if (context == null || this.mBitmap == null) {
            Logger4.error(TAG, "gotoCalendarActivity param error");
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setClassName("com.hihonor.calendar", CALL_CALENDAR_CLASS_NAME);
        intent.putExtra(KEY_CONTENT_TYPE, IMAGE_TYPE);
        Bundle bundle = new Bundle();
        // The bitmap goes across as a binder rather than as bytes in the extras; getBitmap returns
        // whatever mBitmap holds when the receiver asks.
        bundle.putBinder(KEY_CONTENT, new BitmapBinderStub() {
            {
                attachInterface(this, "com.hihonor.vision.common.transfer.BitmapBinder");
            }

            @Override
            public Bitmap getBitmap() {
                return MagicTextEngineManager.this.mBitmap;
            }
        });
        intent.putExtras(bundle);
        intent.setType(IMAGE_TYPE);
        // Starts the activity only if some activity resolves the intent, so a missing calendar app
        // produces no launch.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            CollectCenterUtils.startActivitySafely(this.mContext, intent, true);
        }
    }

    /**
     * Sort type 1 opens the calendar, 0 toggles highlighting, and any other value is only logged.
     */
    @Override
    public void onItemClick(ServiceBean serviceBean) {
        if (serviceBean == null) {
            Logger4.error("MagicTextEngineManager", "onItemClick param error");
            return;
        }
        Logger4.info("MagicTextEngineManager", "onItemClick");
        int sortType = serviceBean.getSortType();
        if (sortType != 0) {
            if (sortType != 1) {
                Logger4.error("MagicTextEngineManager", "onItemClick default");
                return;
            } else {
                gotoCalendarActivity();
                return;
            }
        }
        // When highlighting turns on the auto-close is cancelled so the menu stays open, and when
        // it turns off the 3 second countdown starts again.
        this.mIsHighLight = !this.mIsHighLight;
        setMagicTextHighLight(this.mIsHighLight);
        OpenTimeDownTimer openTimeDownTimer = this.mTimeDownTimer;
        if (openTimeDownTimer == null) {
            Logger4.error("MagicTextEngineManager", "mTimeDownTimer is null");
        } else if (this.mIsHighLight) {
            openTimeDownTimer.cancel();
        } else {
            openTimeDownTimer.start();
        }
    }

    /**
     * Skipped when there is no agent or session; otherwise it sets overlay 576 for on and 320 for
     * off.
     */
    private void setMagicTextHighLight(boolean z) {
        if (this.mMagicTextEngineAgent == null || TextUtils.isEmpty(this.mMagicTextSessionId)) {
            Logger4.error("MagicTextEngineManager", "setMagicTextHighLight param error");
            return;
        }
        int i = z ? 576 : 320;
        this.mMagicTextEngineAgent.setMaskOverlay(i, this.mMagicTextSessionId);
    }
}
