/*
 * Predicate that tests whether a PersonalInfoPropertyEntity shares a key field with the entity
 * given at construction. matchMode chooses which field is compared.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.function.Predicate;

public final class PropertyMatcher implements Predicate {
    public final PersonalInfoPropertyEntity entity;

    public final int matchMode;

    public PropertyMatcher(PersonalInfoPropertyEntity entity, int i) {
        this.matchMode = i;
        this.entity = entity;
    }

    // Mode 0 matches on referenceId, any other mode on propertyValue.
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.matchMode;
        PersonalInfoPropertyEntity other = (PersonalInfoPropertyEntity) obj;
        switch (i) {
            case 0:
                // A candidate with an empty or null key never matches, even when the stored
                // entity's key is also empty. For example, two null referenceIds give false.
                return !TextUtils.isEmpty(other.referenceId) && TextUtils.equals(other.referenceId, this.entity.referenceId);
            default:
                return !TextUtils.isEmpty(other.propertyValue) && TextUtils.equals(other.propertyValue, this.entity.propertyValue);
        }
    }
}
