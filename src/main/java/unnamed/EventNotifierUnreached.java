package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.common.NetWorkChangeReceiver;
import java.util.Map;

// EventNotifier's animated-value updater, SearchQuery type filter and bill-config callback, moved
// here because nothing calls them: no code uses EventNotifier as an AnimatedViewUpdater,
// QueryEqualityCheck, QueryFilter or bill-config listener (those types are written nowhere), and
// their kinds 0-2, 12 and 13 are never constructed. This file stays out of the build (see README).

public final class EventNotifierUnreached implements AnimatedViewUpdater, QueryEqualityCheck, QueryFilter {
    public final int kind;

    public EventNotifierUnreached(int i) {
        this.kind = i;
    }

    @Override
    public final void applyAnimatedValue(ValueAnimator valueAnimator, View view) {
        // Kind 0 moves the view vertically, 1 scales both axes by the same value, and any other
        // kind sets alpha. The animated value must be a Float.
        switch (this.kind) {
            case 0:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                Float floatValue = (Float) valueAnimator.getAnimatedValue();
                view.setScaleX(floatValue.floatValue());
                view.setScaleY(floatValue.floatValue());
                return;
            default:
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 12 passes type 2, while kind 13 and every other kind pass type 1.
        switch (this.kind) {
            case 12:
                return ((SearchQuery) obj).type == 2;
            case 13:
                return ((SearchQuery) obj).type == 1;
            default:
                return ((SearchQuery) obj).type == 1;
        }
    }

    @Override
    public final void onBillConfig(Map map, BillConfigData billConfigData) {
        // Only reads the receiver instance; the config is not used.
        NetWorkChangeReceiver receiver = NetWorkChangeReceiver.instance;
    }
}
