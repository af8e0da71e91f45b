package unnamed;

/** Click listener that IntellInfoManagementActivity hands its SwitchItemAdapter (setOnClickListenerEx). */
public interface ViewModelBinder {
}
