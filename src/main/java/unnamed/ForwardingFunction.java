/*
 * A single function object whose type code picks the call. Code 0 passes a string to the target
 * holder's header-click handler. Code 1 passes a layout listener to the exposure helper. Any other
 * code stores the argument as the target live data's value and returns the unit result.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolder;
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper;
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper$2;

public final class ForwardingFunction implements CloseObserver {
    public final int type;
    public final Object target;

    public ForwardingFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return LocalAiViewHolder.onHeaderClick((LocalAiViewHolder) this.target, (String) obj);
            case 1:
                return RecyclerViewExposureHelper$2.a((RecyclerViewExposureHelper) this.target, (ViewTreeObserver.OnGlobalLayoutListener) obj);
            default:
                ((MergedLiveData) this.target).setValue(obj);
                return UnitResult.INSTANCE;
        }
    }
}
