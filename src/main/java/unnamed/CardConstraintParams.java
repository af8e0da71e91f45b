package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * What PersonInfoLayoutHelper.dealConstraint needs to lay out one collected personal-info card:
 * the section type, the layout params it rewrites, the views whose params it reads, and whether
 * the card is expanded (its source line is shown).
 */
public final class CardConstraintParams {
    public String type;
    public ConstraintLayout.LayoutParams titleParams;
    public ConstraintLayout.LayoutParams fromParams;
    public ConstraintLayout.LayoutParams navigationParams;
    public View addressView;
    public View contentView;
    public boolean isExpanded;
    public int orientation;
    /** Lines the subtitle takes at the card's width. */
    public int lineCount;
}
