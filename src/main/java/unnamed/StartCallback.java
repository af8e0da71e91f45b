/*
 * Single-method callback that receives a StartRequest through start.
 */
package unnamed;

public interface StartCallback {
    void start(StartRequest request);
}
