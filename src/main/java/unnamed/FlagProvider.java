/*
 * Supplies a Boolean object, so an implementation may also return null.
 */
package unnamed;

public interface FlagProvider
{
   Boolean getFlag();
}
