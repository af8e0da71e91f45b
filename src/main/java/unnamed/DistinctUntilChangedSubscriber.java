package unnamed;

/**
 * An Observer that only emits items from an upstream source that are
 * distinct from their immediate predecessors, according to a comparer.
 */
public final class DistinctUntilChangedSubscriber extends FuseableObserver {
  public final EventNotifier comparer;

  /** The last value, null if not defined. */
  public Object lastValue;

  /** Whether a value has been received yet. */
  public boolean hasValue;

  public DistinctUntilChangedSubscriber(Observer actual, EventNotifier comparator) {
    super(actual);
    this.comparer = comparator;
  }

  @Override
  public final void onNext(Object t) {
    if (done) {
      return;
    }

    // When fused (sourceMode nonzero), filtering happens in poll. Here onNext only forwards the
    // signal.
    if (sourceMode != 0) {
      actual.onNext(t);
      return;
    }

    boolean emit;
    try {
      if (hasValue) {
        emit = !comparer.test(lastValue, t);
        // lastValue is updated even for a suppressed item. Each item is therefore compared with
        // the one just before it, not with the last one emitted.
        lastValue = t;
        if (!emit) {
          return;
        }
      } else {
        hasValue = true;
        lastValue = t;
      }
    } catch (Throwable ex) {
      DisplayUtils.throwIfFatal(ex);
      upstream.dispose();
      fail(ex);
      return;
    }

    actual.onNext(t);
  }

  @Override
  public final Object poll() {
    // Skips duplicates until a distinct value arrives. A null from the queue means it is empty.
    for (;;) {
      Object v = qd.poll();
      if (v == null) {
        return null;
      }

      if (!hasValue) {
        hasValue = true;
        lastValue = v;
        return v;
      }

      if (!comparer.test(lastValue, v)) {
        lastValue = v;
        return v;
      }

      lastValue = v;
    }
  }
}
