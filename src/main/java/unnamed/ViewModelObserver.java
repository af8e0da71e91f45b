package unnamed;

/**
 * What CollectToolBarControl hears from its list view model, as SelectionObserver does for
 * SelectionToolBarController: entering and leaving select mode switch the bar, and each change of
 * the selected count retitles it and re-enables the menu.
 */
public final class ViewModelObserver implements ListCallback {
    public final CollectToolBarControl control;

    public ViewModelObserver(CollectToolBarControl control) {
        this.control = control;
    }

    @Override
    public void onEnterSelectMode() {
        CollectToolBarControl.updateSelectionMode(control, true);
    }

    @Override
    public void onExitSelectMode() {
        CollectToolBarControl.updateSelectionMode(control, false);
    }

    @Override
    public void onSelectNumChanged(int count) {
        control.updateSelectedTitle(count);
        control.refreshMenuStatus(count);
    }
}
