package unnamed;

/**
 * Where a drag over FolderActivity's folder row is held: at its left or its right edge, the side
 * the row scrolls towards.
 */
public enum DragState {
    LEFT,
    RIGHT
}
