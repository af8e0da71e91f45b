package unnamed;

public final class BooleanApplier implements ResultConsumer {

  public final int mode;
  public final boolean value;

  public BooleanApplier(boolean value, int mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public final void accept(Object dataCallback) {
    // The mode never changes the result: every mode passes the stored value to setValue.
    switch (this.mode) {
      case 0:
        ((DataCallback) dataCallback).setValue(value);
        return;
      default:
        ((DataCallback) dataCallback).setValue(value);
        return;
    }
  }
}
