/*
 * Stores every value from the source and fans it out to the observers registered so far.
 * subscribeActual first replays the stored values under this object's lock, then either ends the
 * observer or registers it. Only the call that first finds connected false subscribes this object
 * to the source. The terminal callbacks record done, notify the registered observers and drop
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes to its source once, when the first observer arrives, and replays every value and
 * the terminal event to each observer, later ones included.
 */
public final class CachedObservable<T> extends Observable<T> implements Observer<T> {
    public final Observable<T> source;

    private final List<Object> values = new ArrayList<>();
    /**
     * observers and disposables are parallel lists: entry i of one belongs to entry i of the
     * other.
     */
    private final List<Observer> observers = new ArrayList<>();
    private final List<Observable.BooleanDisposable> disposables = new ArrayList<>();
    private boolean connected;
    private boolean done;
    private Throwable error;

    public CachedObservable(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer observer) {
        Observable.BooleanDisposable disposable = new Observable.BooleanDisposable();
        observer.onSubscribe(disposable);
        boolean connect;
        synchronized (this) {
            for (Object value : values) {
                // Disposing during the replay stops it, and the observer is never registered.
                if (disposable.disposed) {
                    return;
                }
                observer.onNext(value);
            }
            // After a terminal event, a late observer gets the full replay plus the stored error
            // or completion, and is not registered.
            if (done) {
                if (!disposable.disposed) {
                    if (error != null) {
                        observer.onError(error);
                    } else {
                        observer.onComplete();
                    }
                }
                return;
            }
            observers.add(observer);
            disposables.add(disposable);
            // Deciding under the lock means two racing first observers cannot both subscribe the
            // source; the subscribe itself runs after the lock is released.
            connect = !connected;
            connected = true;
        }
        if (connect) {
            source.subscribe(this);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public synchronized void onNext(T value) {
        values.add(value);
        for (int i = 0; i < observers.size(); i++) {
            if (!disposables.get(i).disposed) {
                observers.get(i).onNext(value);
            }
        }
    }

    @Override
    public synchronized void onError(Throwable throwable) {
        error = throwable;
        done = true;
        for (int i = 0; i < observers.size(); i++) {
            if (!disposables.get(i).disposed) {
                observers.get(i).onError(throwable);
            }
        }
        // Later observers are served from values, done and error alone.
        observers.clear();
        disposables.clear();
    }

    @Override
    public synchronized void onComplete() {
        done = true;
        for (int i = 0; i < observers.size(); i++) {
            if (!disposables.get(i).disposed) {
                observers.get(i).onComplete();
            }
        }
        observers.clear();
        disposables.clear();
    }
}
