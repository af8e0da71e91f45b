package unnamed;

// EmptyHolder's other side, moved here unchanged: a script-interpreter WhileNode subtype (the
// expression AST that NodeVisitor walks, library internals) that adds no members. Nothing on the
// app's paths uses EmptyHolder as a node. This file stays out of the build (see README).

/**
 * Adds no members to WhileNode. Only its type sets it apart.
 */
public final class EmptyHolderLibraryCopies extends WhileNode {
}
