package unnamed;

// A method moved out of CollectManager2 because nothing calls it and it needs RxJava operators
// that the app's own Rx classes (Observable, Schedulers) do not have: an observable of the
// BackgroundTask result, subscribed on a scheduler of its own (t74.a) and timed in seconds on
// the computation scheduler (RxJava's timeInterval, t15). This file stays out of the build (see
// README).

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CollectManager2LibraryCopies {
    public final nz4 createTimedObservable() {
        nz4 source = Observable.fromCallable(new BackgroundTask(2)).n(t74.a).observeOn(MainScheduler.get());
        TimeUnit unit = TimeUnit.SECONDS;
        ke6 scheduler = te6.a();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        return x96.c(new t15(source, unit, scheduler));
    }
}
