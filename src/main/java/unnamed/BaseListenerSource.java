/*
 * Abstract base that adds no members to the BlockCipher interface.
 */
package unnamed;

public abstract class BaseListenerSource implements BlockCipher {

}
