package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The listener of the list view models (ShowListViewModel, ScheduleListViewModel): the screens
 * register one with the view model's ListenerManager, and the view model's ListenerConsumer actions call
 * the method of the event. Each screen overrides the events it shows; the others do nothing.
 */
public interface ListCallback {
    /** The number of selected items changed. */
    default void onSelectNumChanged(int count) {
    }

    /** Whether every item is selected changed. */
    default void onSelectAllChanged(boolean allSelected) {
    }

    /** The item at position was deselected. */
    default void onPrimary(int position) {
    }

    /** The item at position was selected. */
    default void onSecondary(int position) {
    }

    /** Select-all was turned off, so no item is selected any more. */
    default void onSelectionCleared() {
    }

    default void onEnterSelectMode() {
    }

    default void onExitSelectMode() {
    }

    /** The user asked to delete the items with these ids; realSize counts the items in folders. */
    default void onDeleted(int realSize, ArrayList<String> deleteList, boolean hasDistributedCollect) {
    }

    /** The list layout (single column or staggered) is to be switched. */
    default void onViewOptionChanged() {
    }

    default void onEnterSearchMode() {
    }

    default void onExitSearchMode() {
    }

    default void onSearchFocusChanged(boolean hasFocus) {
    }

    default void onSearchOpened() {
    }

    default void onSearchClosed() {
    }

    default void onSearchDismissed(String query) {
    }

    default void onQueryChanged(String query) {
    }

    default void onEditModeChanged(boolean isVisible) {
    }

    default void onVisibilityChanged(boolean isVisible) {
    }

    /** The items of the list changed. */
    default void onDataChanged(List list) {
    }

    /** A page of items was loaded. */
    default void onDataLoaded(List list) {
    }

    default void onLoaded(List list) {
    }

    default void onLoadComplete() {
    }

    /** The items of the recommended folder; empty when it has none or loading failed. */
    default void setRecommendList(List list) {
    }

    default void setFolderTitle(String title) {
    }

    default void restoreMenu() {
    }

    default void updateAutoCollectMode(boolean autoCollectMode) {
    }

    default void onFilterChanged(int filtersTime, HashSet<Integer> filtersType, HashSet<String> filtersDevice) {
    }

    default void onValidChanged(boolean valid) {
    }
}
