/*
 * Plain holder for the icon, title text and toggle switch views of one switch item.
 */
package unnamed;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class SwitchItemViewHolder {
    public HwImageView icon;
    public HwTextView title;
    public HwSwitch toggle;
}
