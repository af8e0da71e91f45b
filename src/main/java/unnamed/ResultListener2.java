/*
 * Callback receiving one AsnVector result.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(AsnVector vector);
}
