package unnamed;

import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders personal info properties for display: address properties, which have a type and a name,
 * by type and then by name; the others, which have neither, keep their order after them.
 */
public final class AddressPropertyComparator implements Comparator<PersonalInfoPropertyEntity> {
    public final Map<PersonalInfoPropertyEntity, String> dataType;
    public final Map<PersonalInfoPropertyEntity, String> propertyName;

    public AddressPropertyComparator(Map<PersonalInfoPropertyEntity, String> dataType,
            Map<PersonalInfoPropertyEntity, String> propertyName) {
        this.dataType = dataType;
        this.propertyName = propertyName;
    }

    @Override
    public int compare(PersonalInfoPropertyEntity first, PersonalInfoPropertyEntity second) {
        boolean firstAddress = dataType.containsKey(first);
        boolean secondAddress = dataType.containsKey(second);
        if (firstAddress != secondAddress) {
            return firstAddress ? -1 : 1;
        }
        if (!firstAddress) {
            return 0;
        }
        int byType = dataType.get(first).compareTo(dataType.get(second));
        if (byType != 0) {
            return byType;
        }
        return propertyName.getOrDefault(first, "").compareTo(propertyName.getOrDefault(second, ""));
    }
}
