package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Requests window insets the first time a view is attached.
 */
public final class OneShotAttachListener implements View.OnAttachStateChangeListener {
	
	 @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first makes later attaches do nothing.
        view.removeOnAttachStateChangeListener(this);
        // reading the map makes sure the helper class is initialized
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        WindowInsetsHelper.requestInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
	
}
