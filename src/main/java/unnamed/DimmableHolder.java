package unnamed;

/**
 * A list row that can dim part of itself behind a mask while the list is in multi-select.
 */
public interface DimmableHolder {
    void setDimmed(boolean dimmed);
}
