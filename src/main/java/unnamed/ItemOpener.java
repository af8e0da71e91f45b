/*
 * Single-method contract taking an int position; OriginalPreviewCallback implements it.
 */
package unnamed;

public interface ItemOpener {
    void openItemAt(int position);
}
