/*
 * Calls JavaScript functions inside a BaseWebView and quotes Java strings as JavaScript string
 * literals. On a configuration change it calls onConfigurationChanged under the hinoteBridge
 * prefix.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.hihonor.collectcenter.view.preview.webview.BaseWebView;

import java.io.IOException;
import java.io.StringWriter;

public class JsWebBridge implements ConfigurationListener {
    public final BaseWebView webView;

    public JsWebBridge(BaseWebView baseWebView) {
        this.webView = baseWebView;
    }

    public static String escapeJs(String s) {
        String value;
        // A null or empty input gives the two-character literal of an empty string.
        if (TextUtils.isEmpty(s)) {
            return "\"\"";
        }
        JsonEscaper escaper = JsonEscapers.instance;
        escaper.getClass();
        if (s == null) {
            value = null;
        } else {
            try {
                // Starts at twice the input length, since escaped characters grow the output.
                StringWriter stringWriter = new StringWriter(s.length() * 2);
                int length = s.length();
                int i = 0;
                while (i < length) {
                    // A result of 0 means the escaper handled nothing at i, so the char is copied
                    // as is; a surrogate pair is copied whole so it is not split.
                    int escapeAt = escaper.escapeAt(i, stringWriter, s);
                    if (escapeAt == 0) {
                        char charAt = s.charAt(i);
                        stringWriter.write(charAt);
                        i++;
                        if (Character.isHighSurrogate(charAt) && i < length) {
                            char charAt2 = s.charAt(i);
                            if (Character.isLowSurrogate(charAt2)) {
                                stringWriter.write(charAt2);
                                i++;
                            }
                        }
                    } else {
                        for (int codePointIndex = 0; codePointIndex < escapeAt; codePointIndex++) {
                            // Skips as many code points as the escaper reported, counting a
                            // surrogate pair as two chars.
                            i += Character.charCount(Character.codePointAt(s, i));
                        }
                    }
                }
                value = stringWriter.toString();
            } catch (IOException e) {
                // StringWriter itself does not throw; this only satisfies the escaper's
                // IOException signature.
                throw new RuntimeException(e);
            }
        }
        return MiscUtils.concat3("\"", value, "\"");
    }

    public final void evaluateScript(String script, String prefix, ValueCallback callback) {
        WebView view = this.webView;
        if (view == null) {
            Logger4.c("JsWebBridge", "BaseWebView Object == null");
        } else if (TextUtils.isEmpty(script)) {
            Logger4.f("JsWebBridge", "script == null");
        } else {
            // For example a prefix "hinoteBridge." gives
            // "javascript:hinoteBridge.onConfigurationChanged(...)"; the callback may be null.
            view.evaluateJavascript("javascript:" + prefix + script, callback);
        }
    }

    @Override
    public void onConfigurationChanged(EditorDisplayConfig config) {
        // The config is inserted through its toString, with no quoting.
        evaluateScript("onConfigurationChanged(" + config + ")", "hinoteBridge.", null);
    }
}
