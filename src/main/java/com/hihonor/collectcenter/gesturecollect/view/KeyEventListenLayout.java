package com.hihonor.collectcenter.gesturecollect.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import unnamed.AppLogger;

/**
 * 监听窗口key事件布局.
 */
public class KeyEventListenLayout extends FrameLayout {
    private static final String TAG = "KeyEventListenLayout";

    private SystemEventListener mSystemEventListener;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public KeyEventListenLayout(Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public KeyEventListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr attr
     */
    public KeyEventListenLayout(Context context,
                                AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Constructor.
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr attr
     * @param defStyleRes style
     */
    public KeyEventListenLayout(Context context,
                                AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener sees every key event before normal dispatch. It cannot consume events, because
     * the result of super is always returned.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null != mSystemEventListener) {
            mSystemEventListener.onDispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base handling runs first, then the listener is told of the new configuration.
        super.onConfigurationChanged(newConfig);
        AppLogger.info(TAG, "onConfigurationChanged,new config:" + newConfig);
        if (null != mSystemEventListener) {
            mSystemEventListener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops forwarding.
     */
    public void setDispatchKeyEventListener(SystemEventListener systemEventListener) {
        this.mSystemEventListener = systemEventListener;
    }

    /**
     * system event listener.
     */
    public interface SystemEventListener {
        /**
         * on key event dispatch.
         *
         * @param event KeyEvent
         */
        void onDispatchKeyEvent(KeyEvent event);

        /**
         * on configuration changed.
         *
         * @param newConfig Configuration
         */
        void onConfigurationChanged(Configuration newConfig);
    }
}
