/*
 * Wraps an Intent in an IntentHolder and can attach calling information to it as a nested Bundle
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class IntentWrapper {
    public final IntentHolder intentHolder;

    public IntentWrapper(BaseListener listener) {
        this(new Intent());
    }

    public IntentWrapper(Intent intent) {
        this.intentHolder = IntentHolder.of(intent);
    }

    public void setCallingInfo(EmptyImpl callingInfo) {
        // A null callingInfo leaves the Intent unchanged. Otherwise the data is written into a new
        // Bundle stored under the __CallingInfo__ key, replacing any earlier value.
        if (callingInfo != null) {
            Intent intent = this.intentHolder.intent;
            Bundle bundle = new Bundle();
            BundleDeserializer.writeToBundle(bundle, callingInfo);
            intent.putExtra("__CallingInfo__", bundle);
        }
    }
}
