/*
 * WebView that loads the bundled static/index.html from the app assets, with JavaScript and DOM
 * storage on and scrollbars hidden. Each touch is fed to two GestureDetectors, whose long-press
 * and double-tap callbacks reach the WebImageTouchHandler. An ACTION_UP that handleTouchEvent
 * accepts is reported as an image click before WebView handles the event normally. Its
 * WebViewClient passes page-finished to the OnPageLoadListener and keeps a fixed set of key chords
 * for the host instead of the page.
 */
package com.hihonor.collectcenter.view.preview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.JsWebBridge;
import unnamed.Logger4;
import unnamed.OnPageLoadListener;
import unnamed.WebImageTouchHandler;

public class BaseWebView extends WebView {
    /**
     * Because it is 0, onSingleTapUp keeps returning false.
     */
    public static final int NO_OP_FLAG = 0;
    /**
     * Notified from onPageFinished on every finished load while it is set.
     */
    public OnPageLoadListener pageLoadListener;
    public WebImageTouchHandler imageClickListener;
    /**
     * Only onLongPress does anything: it passes the press to handleLongClickWebImage when
     * handleTouchEvent accepts the event. Every other callback declines.
     */
    public final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // NO_OP_FLAG is 0, so this is always false and single taps are not consumed.
            return (NO_OP_FLAG > 0) && null != null;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            if (imageClickListener != null && imageClickListener.handleTouchEvent(event)) {
                imageClickListener.handleLongClickWebImage(event);
            }
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }
    });
    /**
     * getContext() is usable here because field initializers run after the WebView constructor has
     * stored the context. The true result is ignored by onTouchEvent.
     */
    public final GestureDetector doubleTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (imageClickListener != null) {
                imageClickListener.handleDoubleClick(e);
            }
            return true;
        }
    });

    public BaseWebView(final Context context) {
        this(context, null);
    }

    public BaseWebView(final Context context, final AttributeSet attrs) {
        // Every constructor funnels into the three-argument one, which does all setup.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public BaseWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger4.info("BaseWebView", "BaseWebView init");
        // 隐藏垂直滚动条
        setVerticalScrollBarEnabled(false);
        // 隐藏水平滚动条
        setHorizontalScrollBarEnabled(false);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setAllowFileAccess(true);
        getSettings().setGeolocationEnabled(false);
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished();
                }
            }

            // 返回 true 的按键交由宿主处理，不再传给网页
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                int keyCode = event.getKeyCode();
                // Java precedence groups this as (Back or Escape, with Alt) or SysRq, so SysRq is
                // claimed whatever modifiers are held.
                if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
                        && event.isAltPressed() || keyCode == KeyEvent.KEYCODE_SYSRQ) {
                    return true;
                }
                // The left operand reduces to Ctrl being held, so this branch covers any Ctrl
                // chord plus Back or Escape with or without Ctrl.
                if ((event.isCtrlPressed() && (event.isCtrlPressed() || event.isShiftPressed()))
                        || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    // Sym, Function or Alt held alongside hands the event to the page. Alt with
                    // Back or Escape never gets here, having matched the first test.
                    if (event.isSymPressed() || event.isFunctionPressed() || event.isAltPressed()) {
                        return false;
                    }
                    // Example: Ctrl+S, a plain Back and Shift+Back all return true and stay with
                    // the host, while Ctrl+A falls to default and reaches the page.
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                        case KeyEvent.KEYCODE_5:
                        case KeyEvent.KEYCODE_B:
                        case KeyEvent.KEYCODE_E:
                        case KeyEvent.KEYCODE_L:
                        case KeyEvent.KEYCODE_U:
                        case KeyEvent.KEYCODE_SPACE:
                        case KeyEvent.KEYCODE_ESCAPE:
                        case KeyEvent.KEYCODE_I:
                        case KeyEvent.KEYCODE_J:
                        case KeyEvent.KEYCODE_R:
                        case KeyEvent.KEYCODE_S:
                        case KeyEvent.KEYCODE_Y:
                        case KeyEvent.KEYCODE_Z:
                        case KeyEvent.KEYCODE_COMMA:
                        case KeyEvent.KEYCODE_PERIOD:
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
        Logger4.info("BaseWebView", "loadUrl index.html");
        // Loaded last so the client and settings above already apply to this page.
        loadUrl("file:///android_asset/static/index.html");
    }

    private void onImageClickEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (imageClickListener != null) {
                Logger4.info("BaseWebView", "onImageClickEvent onClickWebPageImage");
                imageClickListener.onClickWebPageImage(event);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        doubleTapDetector.onTouchEvent(event);
        // An image tap is reported here, yet the event still continues to WebView below, so the
        // page receives it too.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (imageClickListener != null && imageClickListener.handleTouchEvent(event)) {
                onImageClickEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    // 增加图片预览监听
    public void setOnImageAttachListener(WebImageTouchHandler imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * The bridge is neither stored nor attached to the page.
     */
    public void setWebBridge(JsWebBridge webBridge) {
    }

    /**
     * At 100 percent progress the listener runs at once and is never stored, any earlier listener
     * is dropped, and later loads will not call it. Otherwise it waits for the next
     * onPageFinished. The listener must be non-null when progress is already 100.
     */
    public void setWebViewClientListener(OnPageLoadListener listener) {
        if (getProgress() == 100) {
            listener.onPageFinished();
            pageLoadListener = null;
        } else {
            this.pageLoadListener = listener;
        }
    }
}
