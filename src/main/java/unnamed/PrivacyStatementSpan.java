package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The privacy statement link in the main list's privacy bubble: a tap opens the privacy statement.
 */
public class PrivacyStatementSpan extends ClickableSpan {

    public final MainListAdapter owner;

    public PrivacyStatementSpan(MainListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        CollectCenterUtils.jumpToPersonPrivacyPage(owner.activity);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Same link styling as PrivacyDetailSpan: no underline.
        ds.setUnderlineText(false);
    }
}
