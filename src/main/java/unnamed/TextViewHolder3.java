package unnamed;

import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Full-screen list card of a text item (item_type 6 and 13) or a video excerpt (item_type 14):
 * the name above, the text below. An excerpt's text is HTML and shows its first h-text element.
 */
public final class TextViewHolder3 extends ItemBaseContentHolder {
    public final HwTextView nameView;
    public final HwTextView textView;

    public TextViewHolder3(View view) {
        super(view);
        this.nameView = (HwTextView) view.findViewById(ViewIds.holder_name);
        this.textView = (HwTextView) view.findViewById(ViewIds.holder_primary_title);
    }

    @Override
    public void setName(WorkSpaceItemEntity item) {
        if (nameView != null) {
            nameView.setText(item.item_name);
        }
    }

    @Override
    public void setContent(WorkSpaceItemEntity item) {
        super.setContent(item);
        if (textView == null) {
            return;
        }
        if (item.item_type != 14 || item.text == null) {
            textView.setText(item.text);
            return;
        }
        Element element = Jsoup.parse(item.text).selectFirst("h-text");
        textView.setText(element != null ? element.text() : "");
    }
}
