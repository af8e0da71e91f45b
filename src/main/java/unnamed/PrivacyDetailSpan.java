/*
 * A clickable text span that opens the privacy change detail screen from the adapter's activity,
 * clears the stored detail-dot flag and asks the adapter to refresh its bubble. It also draws its
 * text without an underline.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.collectcenter.view.common.PrivacyChangeDetailActivity;

/**
 *  PrivacyDetailSpan 查看隐私设置变更详情点击跳转
 */
public class PrivacyDetailSpan extends ClickableSpan {

    public final MainListAdapter owner;

    public PrivacyDetailSpan(MainListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // agrType = 1686 ：查看隐私清单变更详情
        intent.putExtra("agrType", 1686);
        intent.setClass(owner.activity, PrivacyChangeDetailActivity.class);
        CollectCenterUtils.startActivitySafely(owner.activity, intent, false);
        // The flag is written before updatePrivacyBubble runs, so that refresh comes after the dot
        // state has changed.
        AppUtils2.putPrefBoolean(owner.activity, "collectcenter", "detail_dot_show", false);
        owner.updatePrivacyBubble();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the link colour and an underline, and only the underline is turned off
        // afterwards.
        ds.setUnderlineText(false);
    }

}
