/*
 * Abstract subtype of KeyFrame that adds no members of its own.
 */
package unnamed;

public abstract class AbstractKeyParameterSpec extends KeyFrame {}
