package unnamed;

/**
 * Declares nothing of its own; it only gives KeyFrame an abstract subtype.
 */
public abstract class AbstractSidebarBase extends KeyFrame {
}
