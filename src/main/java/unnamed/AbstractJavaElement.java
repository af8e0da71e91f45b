package unnamed;

/**
 * An empty abstract base for JavaElement implementations; it adds no members.
 */
public abstract class AbstractJavaElement implements JavaElement {
}
