/*
 * Static helpers that connect ContentPayload and listener objects to the platform View
 * content-receiving API. A payload is converted to a ContentInfo before dispatch, and any changed
 * result is wrapped back into a payload.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentPayload onReceiveContent(View view, ContentPayload payload) {
        ContentInfo platform = payload.impl.toPlatform();
        Objects.requireNonNull(platform);
        ContentInfo performReceiveContent = view.performReceiveContent(platform);
        // Null from the view means it consumed all of the content, so nothing is left to return.
        if (performReceiveContent == null) {
            return null;
        }
        // When the view returns the same ContentInfo untouched, the caller's payload is reused
        // instead of being wrapped again.
        if (performReceiveContent == platform) {
            return payload;
        }
        return new ContentPayload(new ContentPayload.PlatformWrapper(performReceiveContent));
    }

    public static void setReceiveContentListener(View view, String[] mimeTypes, ContentReceiveListener listener) {
        // A null listener clears the view's receiver rather than wrapping null in an adapter.
        if (listener == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new OnReceiveContentAdapter(listener));
        }
    }
}
