package unnamed;

/**
 * Hears the delete button of a user row in the personal info edit list.
 */
public interface PersonalInfoCallback {
    void onDelete(PersonalInfoHolder user);
}
