package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.collectcenter.view.common.PrivacyChangeDetailActivity;

/**
 * "View changes" in the changed agreements dialog: opens the changes of what the dialog is about
 * (both agreements, the user agreement or the privacy statement).
 */
public final class DetailLinkSpan extends ClickableSpan {
    public final Context context;

    public DetailLinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        int type = PrivacyDialogHelper.privacyDialogType;
        Intent intent = new Intent(this.context, PrivacyChangeDetailActivity.class);
        intent.putExtra("agrType", type == 1 ? -10000 : (type == 2 ? 1685 : 1686));
        CollectCenterUtils.startActivitySafely(this.context, intent, false);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
