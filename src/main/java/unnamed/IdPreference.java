/*
 * Preference whose getId reports the itemId field, which is 0 until assigned, instead of an id of
 * its own.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;

public final class IdPreference extends Preference {
    public long itemId;

    @Override
    public final long getId() {
        return this.itemId;
    }

    @Override
    public final void onBindViewHolder(hj5 holder) {
        super.onBindViewHolder(holder);
    }

    public IdPreference(Context context) {
        super(context);
    }
}
