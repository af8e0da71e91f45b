/*
 * Holds the resource id used for the view tree view model store owner.
 */
package unnamed;

public final class ViewTreeResIds {
    public static int view_tree_view_model_store_owner = 2131363827;

    private ViewTreeResIds() {
    }
}
