/*
 * Sorts PersonalInfoPropertyEntity items first by a code looked up from the property key in
 * PersonalInfoRepository.propertyKeyCodes. Ties stay equal except for one literal key, whose
 * entries are further ordered by a sub-category code, then by non-blank detail text first, then by
 * text or category order. Both constructor maps are keyed by the entity objects, so lookups follow
 * the entities' equals and hashCode.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.Comparator;
import java.util.HashMap;

public final class PersonalInfoComparator implements Comparator {
    public final HashMap subCategories;
    public final HashMap detailTexts;

    public PersonalInfoComparator(HashMap subCategories, HashMap detailTexts) {
        this.subCategories = subCategories;
        this.detailTexts = detailTexts;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        int compareTo;
        int compare;
        PersonalInfoPropertyEntity firstEntity = (PersonalInfoPropertyEntity) obj;
        PersonalInfoPropertyEntity secondEntity = (PersonalInfoPropertyEntity) other;
        HashMap hashMap = this.subCategories;
        HashMap texts = this.detailTexts;
        HashMap<String, Integer> keyCodes = PersonalInfoRepository.propertyKeyCodes;
        // Unknown keys get 7; for example, codes 2 and 5 return a negative result, so the first
        // entity sorts earlier.
        int intValue = keyCodes.getOrDefault(firstEntity.propertyKey, 7).intValue();
        int otherIntValue = keyCodes.getOrDefault(secondEntity.propertyKey, 7).intValue();
        if (intValue != otherIntValue) {
            return Integer.compare(intValue, otherIntValue);
        }
        // Only the first entity's key is checked. Any other key ends the comparison here as equal.
        if (!"\u5730\u5740".equals(firstEntity.propertyKey)) {
            return 0;
        }
        String firstCategory = (String) hashMap.getOrDefault(firstEntity, "");
        String secondCategory = (String) hashMap.getOrDefault(secondEntity, "");
        HashMap<String, Integer> typeCodes = PersonalInfoRepository.subCategoryTypeCodes;
        // A category missing from the map, or a missing entry stored as "", takes 99 unless that
        // string has a code.
        int firstTypeCode = typeCodes.getOrDefault(firstCategory, 99).intValue();
        int secondTypeCode = typeCodes.getOrDefault(secondCategory, 99).intValue();
        if (firstTypeCode != secondTypeCode) {
            return Integer.compare(firstTypeCode, secondTypeCode);
        }
        String firstText = (String) texts.getOrDefault(firstEntity, "");
        String secondText = (String) texts.getOrDefault(secondEntity, "");
        // Text that is empty after trimming, such as "  ", counts as having no text.
        boolean z = !firstText.trim().isEmpty();
        // entries with text come before entries without
        if (z != (!secondText.trim().isEmpty())) {
            if (z) {
                compare = -1;
            } else {
                compare = 1;
            }
            return compare;
        } else if (z) {
            compareTo = firstText.compareTo(secondText);
        } else {
            compareTo = firstCategory.compareTo(secondCategory);
        }
        return compareTo;
    }
}
