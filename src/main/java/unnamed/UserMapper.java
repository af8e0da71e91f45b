package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The mappings PersonalInfoUserViewModel derives its live data with, picked by kind: 0 turns the
 * person list into whether the toolbar's edit button shows (some person besides oneself and the
 * add entry); 1 and 2 pass the list or the current person on unchanged.
 */
public final class UserMapper implements Function1<Object, Object> {
    public final int kind;

    public UserMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                if (value == null) {
                    return false;
                }
                for (Object holder : (List) value) {
                    PersonalInfoHolder person = (PersonalInfoHolder) holder;
                    if (!person.isAddItem && !person.isSelf) {
                        return true;
                    }
                }
                return false;
            default:
                return value;
        }
    }
}
