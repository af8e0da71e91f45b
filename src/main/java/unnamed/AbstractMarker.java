/*
 * Declares an empty abstract base class that implements ManagedResource and adds no members.
 */
package unnamed;

public abstract class AbstractMarker
    implements ManagedResource
{

}
