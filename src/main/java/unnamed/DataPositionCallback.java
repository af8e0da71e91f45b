package unnamed;

/**
 * What the memory list's view holders ask their adapter (MainListAdapter): the data position of an
 * adapter row, the rows above the data not counted.
 */
public interface DataPositionCallback {
    int toDataPosition(int position);
}
