/*
 * Implements several filters in one Predicate, with mode choosing which field of the tested object
 * is compared with the stored argument. The type the object is cast to depends on the mode, so
 * passing the wrong type for a mode throws ClassCastException. Most modes compare strings with
 * TextUtils.equals, where two nulls count as equal.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int mode;
    public final String argument;

    public FilterPredicate(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Nothing constructs mode 0.
        switch (this.mode) {
            case 1:
                String prefix = (String) obj;
                // The argument is tested for starting with the tested string, not the reverse;
                // argument "abcdef" matches the object "abc".
                return this.argument.startsWith(prefix);
            case 2:
                PersonalInfoHolder holder = (PersonalInfoHolder) obj;
                // A holder with no entity never matches.
                return holder.entity != null && this.argument.equals(holder.entity.personalUuid);
            case 3:
                return TextUtils.equals(this.argument, ((PersonalInfoPropertyEntity) obj).referenceId);
            case 4:
                return TextUtils.equals(this.argument, ((PersonalInfoPropertyEntity) obj).propertyKey);
            case 5:
                return TextUtils.equals(this.argument, ((PersonalInfoPropertyEntity) obj).referenceId);
            case 6:
                PersonalInfoEntity person = (PersonalInfoEntity) obj;
                // Entries whose name equals their relation are excluded even when the name
                // matches; name "x" with relation "x" fails.
                return !TextUtils.equals(person.name, person.relation) && TextUtils.equals(this.argument, person.name);
            case 7:
                PersonalInfoEntity person2 = (PersonalInfoEntity) obj;
                String name2 = this.argument;
                // A null or empty argument never matches, even if the name or relation is also
                // empty.
                return !TextUtils.isEmpty(name2) && (TextUtils.equals(person2.name, name2) || TextUtils.equals(name2, person2.relation));
            case 8:
                PersonalInfoPropertyEntity property = (PersonalInfoPropertyEntity) obj;
                return TextUtils.equals(property.propertyKey, this.argument);
            case 9:
                return ((WorkSpaceItemEntity) obj).item_uuid.equals(this.argument);
            default:
                DeviceInfo info = (DeviceInfo) obj;
                // A null device or a device with a null udid never matches; any mode without its
                // own case reaches this branch.
                return info != null && info.getUdidId() != null && info.getUdidId().equals(this.argument);
        }
    }
}
