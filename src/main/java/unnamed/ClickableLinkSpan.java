package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.view.common.SmartTextView;
import com.hihonor.uikit.hwresources.R;

/**
 * The "go to close" link of the delete dialog's auto-collect hint: opens the collect scenes
 * settings, where auto collecting is switched off. The link takes the theme's link colour from
 * styleContext. Built with a LinkInfo instead, it is a link that a SmartTextView recognized
 * (MultiTaskRunnable task 14): a click opens that link's action popup.
 */
public final class ClickableLinkSpan extends ClickableSpan {
    public final Context context;
    public final Context styleContext;
    public final LinkInfo linkInfo;

    public ClickableLinkSpan(Context context, Context styleContext) {
        this.context = context;
        this.styleContext = styleContext;
        this.linkInfo = null;
    }

    public ClickableLinkSpan(LinkInfo linkInfo) {
        this.context = null;
        this.styleContext = null;
        this.linkInfo = linkInfo;
    }

    @Override
    public void onClick(View widget) {
        if (linkInfo != null) {
            SmartPopupHolder.show((SmartTextView) widget, linkInfo);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), CollectScenesSettings.class.getName());
        intent.putExtra("collect_tutorial_type", 17);
        intent.putExtra("is_app_setting", true);
        ActivityLifecycleListener.getInstance().needCloseBackActivity = true;
        CollectCenterUtils.startActivityWithOptions(context, intent, false);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        if (styleContext == null) {
            return;
        }
        textPaint.setColor(styleContext.getColor(R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
    }
}
