/*
 * A clickable span over a keyword in a text view. A click looks up the span's own range in the
 * view's text and shows a popup menu anchored at that range. The menu's entry is chosen by
 * comparing the keyword's type string. The popup's click listener is built from the presenter,
 * keyword, content and type, and a dismiss listener built with the presenter is attached. When
 * drawn, the keyword has no underline.
 */
package unnamed;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;

import com.hihonor.uikit.hniconpubliclife.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 自定义ClickableSpan实现关键词点击功能
 */
public final class KeywordClickableSpan extends ClickableSpan {
    public final String keyword;

    public final String type;

    public final String content;

    public final MarkdownParser presenter;

    public KeywordClickableSpan(MarkdownParser presenter, String keyword, String content, String type) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.content = content;
        this.type = type;
    }

    @Override
    public final void onClick(View widget) {
        // Only text views of the expected class whose text is Spannable are handled; any other
        // click is ignored.
        if (!(widget instanceof HwTextView)) {
            return;
        }
        final HwTextView tv = (HwTextView) widget;
        CharSequence text = tv.getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text;
        // The range comes from this span's own position in the text. A value of -1 means the span
        // is no longer attached, so no popup is shown.
        int start = spannable.getSpanStart(this);
        int end = spannable.getSpanEnd(this);

        if (start < 0 || end < 0) {
            Logger4.info("MarkdownParser", "Invalid span position");
            return;
        }

        DebugLog.log("MarkdownParser", new Object[] {"Keyword clicked: " + keyword + ", type: " + type});
        // 根据关键词类型向弹出菜单添加对应的菜单项
        CustomPopupMenu popup = CustomPopupMenu.create(tv.getContext(), tv, true);
        // Each type is compared with equals against a different fixed literal, so at most one
        // titled item with its icon is added. A null or unrecognised type adds nothing, but the
        // popup is still shown.
        if ("\u7f51\u5740".equals(type)) {
            popup.addTitleItem(R.drawable.icsvg_public_discover_regular, "\u5728\u9ed8\u8ba4\u6d4f\u89c8\u5668\u4e2d\u6253\u5f00");
        }
        if ("\u65e5\u7a0b\u5b89\u6392".equals(type)) {
            popup.addTitleItem(com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_calendar,
                    "\u6dfb\u52a0\u4e3a\u65e5\u7a0b");
        }
        if ("\u5730\u5740".equals(type)) {
            popup.addTitleItem(com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_navigation_regular,
                    "\u5bfc\u822a\u524d\u5f80");
        }
        if ("\u90ae\u7bb1".equals(type)) {
            popup.addTitleItem(com.hihonor.uikit.hniconpublicfile.R.drawable.icsvg_public_email_regular, "\u90ae\u7bb1");
        }
        if ("\u4f1a\u8bae\u4fe1\u606f".equals(type)) {
            popup.addTitleItem(com.hihonor.uikit.hnicongallery.R.drawable.icsvg_hngallery_pro_metering_spot_regular,
                    "\u4f1a\u8bae\u4fe1\u606f");
        }
        if ("\u7535\u8bdd\u4fe1\u606f".equals(type)) {
            popup.addTitleItem(com.hihonor.uikit.hniconpublicdevice.R.drawable.icsvg_public_phone_regular,
                    "\u7535\u8bdd\u4fe1\u606f");
        }
        // The listener carries the same keyword, content and type that this span holds, together
        // with the presenter. It is attached before the popup is shown.
        popup.setOnClickListener(new MultiTaskCallback(presenter, keyword, content, type, 2));
        popup.showAtText(tv, start, end);
        ((PopupWindow) popup).setOnDismissListener(new EmptyDismissListener(presenter));
    }

    /**
     * ClickableSpan's default drawing is not called, so neither the underline nor the link colour
     * is applied to the keyword text.
     */
    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
