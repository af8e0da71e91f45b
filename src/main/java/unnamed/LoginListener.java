/*
 * Single-method callback that receives an AccountInfo through loginResult.
 */
package unnamed;

public interface LoginListener {
    void loginResult(AccountInfo accountInfo);
}
