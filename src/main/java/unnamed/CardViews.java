/*
 * Plain holder for a card's content group, its two text views and its title.
 */
package unnamed;

import androidx.constraintlayout.widget.Group;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class CardViews {

    public Group contentGroup;

    public HwTextView primaryText;

    public HwTextView secondaryText;

    public String title;
}
