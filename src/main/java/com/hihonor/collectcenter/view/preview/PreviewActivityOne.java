/*
 * Sets activityIndex to 1 before the base onCreate, whose init passes it to PreViewActivityHelper.
 */
package com.hihonor.collectcenter.view.preview;

import android.os.Bundle;

public class PreviewActivityOne extends PreviewBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        this.activityIndex = 1;
        super.onCreate(savedInstanceState);
    }
}
