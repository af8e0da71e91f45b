/*
 * Abstract class that declares nothing itself; every member it has comes from AbstractKeySpec.
 */
package unnamed;

public abstract class AbstractCollector extends AbstractKeySpec {
}
