package unnamed;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.view.floatball.GestureCollectionManager;
import com.hihonor.uikit.hwrecyclerview.card.HnCardDefaultItemAnimator;

import java.util.Comparator;

/**
 * One Comparator class serves several call sites: kind picks the ordering. Kind 13 orders
 * (bitmap, bounds) pairs in reading order, 14 orders view holders by adapter position, 15 by
 * item Y, and the no-argument form (and kind 16) orders schedule entries by time, earliest first.
 */
public final class ViewHolderComparator implements Comparator {
    public final int kind;

    public ViewHolderComparator() {
        this(0);
    }

    public ViewHolderComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 13:
                return GestureCollectionManager.comparePairs((Pair) left, (Pair) right);
            case 14:
                return HnCardDefaultItemAnimator.compareHolderAdapterPosition(
                        (RecyclerView.ViewHolder) left, (RecyclerView.ViewHolder) right);
            case 15:
                return HnCardDefaultItemAnimator.compareHolderY(
                        (RecyclerView.ViewHolder) left, (RecyclerView.ViewHolder) right);
            default:
                return Long.compare(((ScheduleBean.DataBean) left).getTimestampMillis(),
                        ((ScheduleBean.DataBean) right).getTimestampMillis());
        }
    }
}
