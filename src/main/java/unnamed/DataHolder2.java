package unnamed;

public class DataHolder2 {
    // Delegating constructor; the int argument is not used.
    public DataHolder2(ValueHolder holder, int marker) {
        this(holder);
    }

    private DataHolder2(ValueHolder holder) {
        // Reads holder.value, so a null holder throws NullPointerException; nothing is stored.
        int value = holder.value;
    }
}
