package unnamed;

/**
 * Adds no members to WhileNode. Only its type sets it apart.
 */
public final class EmptyHolder extends WhileNode {
}
