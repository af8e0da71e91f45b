/*
 * Abstract base that implements CoroutineScopeHolder and declares no members of its own.
 */
package unnamed;

public abstract class AbstractMarkerSource implements CoroutineScopeHolder {
}
