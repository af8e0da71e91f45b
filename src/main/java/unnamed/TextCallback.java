/*
 * Single-method interface, so a lambda can supply the handler for the String result.
 */
package unnamed;

public interface TextCallback {
    void onResult(String text);
}
