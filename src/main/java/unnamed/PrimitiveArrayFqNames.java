/*
 * Builds, once at class load, an ordered set of class ids. It starts with one array name for each
 * ArrayKind, then adds the names from NameGroup FIRST, SECOND and THIRD, and maps each through
 * ClassIdMapper.fromName. The LinkedHashSet keeps first-seen order and drops repeated ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class PrimitiveArrayFqNames {
    public static final LinkedHashSet fqNames;

    static {
        Iterable iterable = ArrayKind.ALL;
        // Sized up front to the number of kinds, one array name each.
        ArrayList arrayList = new ArrayList<>(CollectionSizeHelper.collectionSize(iterable));
        for (ArrayKind arrayKind : (Iterable<ArrayKind>) iterable) {
            CommonUtils3.requireNonNullParameter(arrayKind, "primitiveType");
            arrayList.add(BuiltinNames.ARRAY.arrayFqName(arrayKind.getTypeName()));
        }
        ArrayList plus = CollectionUtils3.plus(CollectionUtils3.plus(CollectionUtils3.plus(arrayList, NameGroup.FIRST.toFqNames()), NameGroup.SECOND.toFqNames()), NameGroup.THIRD.toFqNames());
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        for (QualifiedName fqName : (ArrayList<QualifiedName>) plus) {
            linkedHashSet.add(ClassIdMapper.fromName(fqName));
        }
        fqNames = linkedHashSet;
    }
}
