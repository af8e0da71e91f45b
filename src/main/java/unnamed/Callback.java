/*
 * Single no-argument listener whose onCompleted method implementers run when notified.
 */
package unnamed;

public interface Callback {
    void onCompleted();
}
