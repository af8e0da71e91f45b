// Stand-in for the system's content sensor interface (an Android framework extension of the device, outside code, no
// registry serves it): what the system's content sensor calls on an app that collects screen content. The app
// implements it; on this machine no content sensor calls it.
package android.contentsensor;

import android.app.Activity;
import android.os.Bundle;

public interface IContentSensorManager {
    void copyNode(Bundle data);

    void updateToken(int token, Activity activity);

    void processImageAndWebView(Bundle data);
}
