package com.hihonor.android.content;

import android.content.Intent;

/**
 * Stand-in for the system's intent extension: the vendor flags have no meaning to stock Android,
 * so they are kept in an extra of the intent.
 */
public final class IntentExEx {
    private static final String EXTRA_HW_FLAGS = "com.hihonor.android.content.extra.HW_FLAGS";

    private IntentExEx() {
    }

    public static Intent addHwFlags(Intent intent, int flags) {
        return intent.putExtra(EXTRA_HW_FLAGS, intent.getIntExtra(EXTRA_HW_FLAGS, 0) | flags);
    }
}
