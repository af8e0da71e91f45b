/*
 * Opens preview slot 0: previewIndex is set before super.onCreate, which builds the PreviewContext
 * from it.
 */
package com.hihonor.collectcenter.view.preview.previewpad;

import android.os.Bundle;

public class PreviewActivityZero extends PreviewBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        previewIndex = 0;
        super.onCreate(savedInstanceState);
    }
}
