/*
 * Callback interface that receives the new index when an index changes.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int index);
}
