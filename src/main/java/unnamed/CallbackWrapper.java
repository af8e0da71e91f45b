/*
 * Lets one holder of a position, a type code and a target serve as five different listener and
 * supplier interfaces. Each method casts target to the type it needs and passes position along.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.RemoteException;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

import java.util.ArrayList;

/**
 * One object serves several callback interfaces. Each method reads target and position in its own
 * way, and only accept branches on type.
 */
public final class CallbackWrapper implements HwAdvancedNumberPicker.OnValueChangeListener, ListenerConsumer, SupplierEx, ThrowingConsumer, OnWidthChangedListener {
    /**
     * Read only by accept, where 4 picks the ShowListFragment path.
     */
    public final int type;

    public final Object target;

    /**
     * Its meaning depends on the method: the minimum width in update, the element id reported in
     * accept, the index in applyTo, and the argument to isSupportAbilityRemote in get.
     */
    public final int position;

    public CallbackWrapper(final int position, final int type, final Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    /**
     * Type 1: the voice memo capsule (target, a RocketView) widens to its smallest size (position)
     * plus the width its level meter now takes, animated over 150 ms.
     */
    @Override
    public void update(int barCount) {
        RocketView rocketView = (RocketView) this.target;
        // Without a capsule parent or layout params there is no starting width, so the method
        // returns without animating.
        if (rocketView.capsuleParent == null || rocketView.capsuleParent.getLayoutParams() == null) {
            return;
        }
        // For example, a current width of 200 with position 120 and barCount 48 animates from 200
        // down to 168.
        ValueAnimator animator = ValueAnimator.ofInt(rocketView.capsuleParent.getLayoutParams().width,
                this.position + barCount);
        animator.setDuration(150L);
        animator.addUpdateListener(animation -> RocketView.updateContainerWidth(rocketView, animation));
        animator.start();
    }

    @Override
    public void accept(Object param1) {
        try {
            final Throwable error = (Throwable) param1;
            switch (this.type) {
                case 4: {
                    final ShowListFragment fragment = (ShowListFragment) this.target;
                    if (!"ERROR_handleMergeNewFolder".equals(error.getMessage())) {
                        throw error;
                    }
                    ToastUtils.showToast(StringResources2.rename_repetitive_warning);
                    // requireActivity throws IllegalStateException when the fragment is detached,
                    // and the catch below rethrows that too.
                    final int index = ReportHelper.getWindowType(fragment.requireActivity());
                    ReportHelper.reportUserElementAction(null, this.position, 100, index);
                    return;
                }
                // Every type other than 4 treats target as a ShowMainListFragment.
                default: {
                    final ShowMainListFragment fragment = (ShowMainListFragment) this.target;
                    if (!"ERROR_handleMergeNewFolder".equals(error.getMessage())) {
                        throw error;
                    }
                    ToastUtils.showToast(StringResources2.rename_repetitive_warning);
                    final int index = ReportHelper.getWindowType(fragment.requireActivity());
                    ReportHelper.reportUserElementAction(null, this.position, 100, index);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw only lets this line compile.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void applyTo(Object param1) {
        // Hands the target list to the listener with position as the index and false as the last
        // flag.
        final ItemListener listener = (ItemListener) param1;
        final ArrayList items = (ArrayList) this.target;
        listener.onItemsChanged(this.position, items, false);
    }

    @Override
    public Object get() throws RemoteException {
        // A RemoteException from the client passes straight to the caller.
        return ((SearchServiceClient) this.target).isSupportAbilityRemote(this.position);
    }

    @Override
    public void onValueChange(final HwAdvancedNumberPicker param1, final int param2, final int param3) {
        HwAdvancedNumberPicker.a((HwAdvancedNumberPicker) this.target, this.position, param1, param2, param3);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is never checked, and T is inferred as RuntimeException at
        // the call site, so checked throwables escape without wrapping.
        throw (T) thrown;
    }
}
