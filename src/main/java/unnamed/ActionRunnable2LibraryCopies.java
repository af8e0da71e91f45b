package unnamed;

// Kinds of ActionRunnable2 that were copies of library internals, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app builds
// an ActionRunnable2 of these kinds: Firebase components' one-time provider and lazy provider set
// (kinds 16 and 17), WorkManager's constraint tracker and constraint tracking worker (kinds 18 and
// 19), and Material's date picker invalid-format error (kind 24). This file stays out of the build
// (see README).

import android.content.Context;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ActionRunnable2LibraryCopies {
    public Object target; // ActionRunnable2.target
    public Object payload; // ActionRunnable2.payload

    // Shows the "invalid date format" error with the expected pattern and an example date.
    private final void showInvalidFormatError() {
        Object[] formatArgs = new Object[1];
        com.google.android.material.datepicker.f watcher = (com.google.android.material.datepicker.f) this.target;
        TextInputLayout textInputLayout = watcher.a;
        Context context = textInputLayout.getContext();
        String invalidFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format);
        String useLine = String.format(context.getString(MaterialStrings.mtrl_picker_invalid_format_use),
                ((String) this.payload).replace(' ', '\u00a0'));
        String exampleFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format_example);
        Date date = new Date(CalendarHelper.todayCalendar().getTimeInMillis());
        formatArgs[0] = watcher.c.format(date).replace(' ', '\u00a0');
        textInputLayout.setError(invalidFormat + "\n" + useLine + "\n" + String.format(exampleFormat, formatArgs));
        watcher.b();
    }

    // (cases 16 to 19 and 24 of ActionRunnable2.run)
    public final void run(int kind) {
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 16:
                OnceProvider onceProvider = (OnceProvider) target;
                ValueProvider2 newProvider = (ValueProvider2) payload;
                // This check runs outside the lock, so two calls racing past it are not excluded
                // here. The swap of the pending handler and the provider happens under the lock.
                if (onceProvider.provider != OnceProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                EventNotifier eventNotifier;
                synchronized (onceProvider) {
                    eventNotifier = onceProvider.pendingHandler;
                    onceProvider.pendingHandler = null;
                    onceProvider.provider = newProvider;
                }
                eventNotifier.getClass();
                return;
            case 17:
                LazyProviderSet lazyProviderSet = (LazyProviderSet) target;
                ValueProvider2 pendingProvider = (ValueProvider2) payload;
                synchronized (lazyProviderSet) {
                    // A null values list means the set is not filled yet, so the provider is
                    // queued. Otherwise it is resolved now, and its get() runs while the lock is
                    // held.
                    if (lazyProviderSet.values == null) {
                        lazyProviderSet.pendingProviders.add(pendingProvider);
                    } else {
                        lazyProviderSet.values.add(pendingProvider.get());
                    }
                }
                return;
            case 18:
                List listeners = (List) target;
                ConstraintTracker constraintTracker = (ConstraintTracker) payload;
                CommonUtils3.requireNonNullParameter(constraintTracker, "this$0");
                // Every listener receives the same current state. Each listener must be a
                // StateController; the cast fails otherwise. lastState is set before notifyState
                // is called.
                for (StateListener listener : (List<StateListener>) listeners) {
                    Object currentState = constraintTracker.e;
                    StateController controller = (StateController) listener;
                    controller.lastState = currentState;
                    controller.notifyState(controller.callback, currentState);
                }
                return;
            case 19:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                ListenableFuture listenableFuture = (ListenableFuture) payload;
                CommonUtils3.requireNonNullParameter(constraintTrackingWorker, "this$0");
                // The flag check and the update of the future run under the same lock, so the two
                // branches cannot interleave with another holder of that lock.
                synchronized (constraintTrackingWorker.f) {
                    if (constraintTrackingWorker.g) {
                        PendingFuture pendingFuture = constraintTrackingWorker.h;
                        CommonUtils3.requireNonNullNamed(pendingFuture, "future");
                        String tag = ConstraintTrackingTag.TAG;
                        pendingFuture.set(new RetryResult());
                    } else {
                        constraintTrackingWorker.h.setFuture(listenableFuture);
                    }
                }
                return;
            case 24:
                showInvalidFormatError();
                return;
        }
    }
}
