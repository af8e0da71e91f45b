package unnamed;

import android.widget.PopupWindow;

import com.hihonor.collectcenter.view.common.SmartTextView;

/**
 * The action popup of a recognized link in a SmartTextView: the window, the text view and the
 * link it was opened for. Each action label in it clicks through ActionClickListener3 action 25.
 */
public final class SmartPopupHolder {
    public PopupWindow popupWindow;
    public SmartTextView linkTarget;
    public LinkInfo linkInfo;
}
