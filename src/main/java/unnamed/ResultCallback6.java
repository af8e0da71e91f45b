/*
 * Single-method callback that receives one result as an untyped Object.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(Object modelCallResponse);
}
