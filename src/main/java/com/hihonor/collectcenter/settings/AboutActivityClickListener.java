/*
 * Link span whose click makes the owning AboutActivity open the agreement page for the index given
 * at construction.
 */
package com.hihonor.collectcenter.settings;

import android.view.View;

public final class AboutActivityClickListener extends AboutActivity.LinkSpan {
    public final AboutActivity activity;
    public final int index;

    public AboutActivityClickListener(AboutActivity aboutActivity, int index) {
        // LinkSpan is an inner class of AboutActivity, so the outer instance must be supplied to
        // its constructor with this qualified super call.
        aboutActivity.super();
        this.activity = aboutActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int userAgreementIndex = AboutActivity.USER_AGREEMENT_INDEX;
        this.activity.jumpToAgreementPage(this.index);
    }
}
