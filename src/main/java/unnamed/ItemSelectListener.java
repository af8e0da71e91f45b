package unnamed;

/**
 * Told which row of a condition list was picked.
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
