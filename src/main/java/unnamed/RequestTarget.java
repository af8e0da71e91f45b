/*
 * Declares a target for a loading request: it holds its Request2, reports its size through a
 * SizeCallback, and receives drawables for start, failure and clear, plus the finished resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface RequestTarget extends TargetLifecycleListener {
    Request2 getRequest();

    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object resource, ResourceTransition transition);

    void removeCallback(SizeCallback callback);

    void setRequest(Request2 request);
}
