/*
 * Callback that receives a single int index through onIndex.
 */
package unnamed;

public interface IndexListener4 {
    void onIndex(int index);
}
