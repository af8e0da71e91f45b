// Stand-in for the secure-component SDK's SafeIntent: an Intent whose reads do not throw on malformed extras.
package com.hihonor.secure.android.common.intent;

import android.content.Intent;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** The action, or null where the intent cannot be read. */
    public String a() {
        try {
            return getAction();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
