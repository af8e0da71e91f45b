package unnamed;

public final class BooleanApplier implements ListenerConsumer {

  public final int mode;
  public final boolean value;

  public BooleanApplier(boolean value, int mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public final void applyTo(Object dataCallback) {
    // The mode never changes the result: every mode passes the stored value to onSelectAllChanged.
    switch (this.mode) {
      case 0:
        ((ListCallback) dataCallback).onSelectAllChanged(value);
        return;
      default:
        ((ListCallback) dataCallback).onSelectAllChanged(value);
        return;
    }
  }
}
