/*
 * A BiFunction used as a map remapping function; its mode picks the behaviour, and it carries one
 * captured item. Modes 0 and 1 append the item to the list stored under a key, and mode 1 first
 * creates the list when none exists. Any other mode merges two property rows by update time and
 * records each changed row in the captured list.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.devicemanager.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class ListAccumulator implements BiFunction {
    /**
     * Selects the branch of apply: 0 and 1 are list appends, and every other value is the merge by
     * update time.
     */
    public final int mode;
    public final Object item;

    public ListAccumulator(Object item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final Object apply(Object key, Object value) {
        switch (mode) {

            // Mode 0 expects an existing list; a null value here throws NullPointerException,
            // unlike mode 1.
            case 0:
                String socketType = (String) key;
                List value1 = (List) value;
                value1.add((Event) item);

                return value1;

            case 1:
                String personalPropertyName = (String) key;
                List<PersonalInfoPropertyEntity> personalPropertyValues = (List<PersonalInfoPropertyEntity>) value;
                if (personalPropertyValues == null) {
                    personalPropertyValues = new ArrayList<>();
                }
                personalPropertyValues.add((PersonalInfoPropertyEntity) item);

                return personalPropertyValues;
            default:
                // In this mode the captured item is the list that collects changed rows, not a
                // single element.
                PersonalInfoPropertyRow personalInfoPropertyRow = (PersonalInfoPropertyEntity) key;
                PersonalInfoPropertyRow value2 = (PersonalInfoPropertyEntity) value;
                // The newer value wins. For example, a key row with time 100 and a value row with
                // time 200 takes the value and time 200 and is recorded. Equal times leave the key
                // row unchanged and unrecorded.
                if (value2.updateTime > personalInfoPropertyRow.updateTime) {
                    personalInfoPropertyRow.propertyValue = value2.propertyValue;
                    personalInfoPropertyRow.updateTime = value2.updateTime;
                    ((ArrayList) item).add(personalInfoPropertyRow);
                }

                return personalInfoPropertyRow;

        }
    }
}
