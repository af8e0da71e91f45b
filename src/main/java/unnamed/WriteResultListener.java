package unnamed;

import android.content.Context;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handler of the proxied PrintDocumentAdapter.WriteResultCallback of an html-to-pdf conversion:
 * onWriteFinished hands the pdf's uri to the write callback, a failed or cancelled write reports
 * onError. Every call returns null.
 */
public final class WriteResultListener implements InvocationHandler {
    public final WriteCallback callback;
    public final Context context;
    public final Uri resultUri;

    public WriteResultListener(WriteCallback callback, Context context, Uri resultUri) {
        this.callback = callback;
        this.context = context;
        this.resultUri = resultUri;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("onWriteFinished")) {
            Logger4.info("PdfFileUtils", "onWriteFinished");
            callback.onWriteFinished(context, resultUri);
        } else if (name.equals("onWriteFailed") || name.equals("onWriteCancelled")) {
            Logger4.error("PdfFileUtils", name);
            callback.onError();
        }
        return null;
    }
}
