/*
 * Implemented by types that give a String through getName2.
 */
package unnamed;

public interface NamedValue
{
   String getName2();
}
