package unnamed;

/** Helper that IntellInfoManagementActivity attaches to its SwitchItemAdapter. */
public final class ViewModelHelper {
    public final SwitchItemAdapter adapter;

    public ViewModelHelper(SwitchItemAdapter adapter) {
        this.adapter = adapter;
    }
}
