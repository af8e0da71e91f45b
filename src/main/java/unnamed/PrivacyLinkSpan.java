/*
 * Clickable text span whose behaviour depends on which constructor was used. Kind 0 runs a stored
 * Runnable on click and draws the link in a fixed colour without underline. Kind 1 holds an
 * activity. When the clicked view has the online identification privacy id, it starts an explicit
 * Intent for another app's component from that activity. If no such activity exists, it logs an
 * error instead of propagating the exception.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.collectcenter.view.common.PrivacyStatementActivity;

public final class PrivacyLinkSpan extends ClickableSpan {

    public final int kind;
    public final Object target;
    public PrivacyLinkSpan(Runnable runnable) {
        this.kind = 0;
        this.target = runnable;
    }
    public PrivacyLinkSpan(PrivacyStatementActivity privacyStatementActivity) {
        this.kind = 1;
        this.target = privacyStatementActivity;
    }
    @Override
    public final void onClick(View view) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0: {
                ((Runnable) obj).run();
                return;
            }
            default: {
                // For kind 1, a null view makes the click do nothing.
                if (view != null) {
                    int id = view.getId();
                    PrivacyStatementActivity privacyStatementActivity = (PrivacyStatementActivity) obj;
                    if (id == ViewIds.online_identification_privacy_more) {
                        try {
                            Intent intent = new Intent();
                            intent.setClassName("com.hihonor.systemmanager", "com.hihonor.dataprivacycenter.MainActivity");
                            privacyStatementActivity.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                            Logger4.error("PrivacyStatementActivity", "data privacy center ActivityNotFoundException");
                        }
                    } else {
                        throw null;
                    }
                }
                return;
            }
        }
    }
    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Both kinds apply the default link styling first. Only kind 0 then overrides the colour
        // and removes the underline.
        switch (this.kind) {
            case 0: {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#1A73E8"));
                textPaint.setUnderlineText(false);
                return;
            }
            default: {
                super.updateDrawState(textPaint);
                return;
            }
        }
    }
}
