/*
 * Immutable wrapper around one Intent, created through the of factory.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;

    private IntentHolder(Intent intent) {
        this.intent = intent;
    }

    public static IntentHolder of(Intent intent) {
        return new IntentHolder(intent);
    }
}
