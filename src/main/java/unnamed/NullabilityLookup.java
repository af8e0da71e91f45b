/*
 * Given an ElementKey, finds the annotation state registered for that key itself or for its direct
 * parent and returns its value, or null when none matches. Matching entries are copied, in the
 * iteration order of annotationStates, into a LinkedHashMap. When more than one entry matches, the
 * one whose tail relative to the lookup key is shortest wins.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NullabilityLookup implements CloseObserver {
    public final JavaNullabilityAnnotations owner;

    public NullabilityLookup(JavaNullabilityAnnotations javaNullabilityAnnotations) {
        this.owner = javaNullabilityAnnotations;
    }

    @Override
    public final Object invoke(Object obj) {
        ElementKey elementKey = (ElementKey) obj;
        JavaNullabilityAnnotations javaNullabilityAnnotations = this.owner;
        CommonUtils3.requireNonNullParameter(javaNullabilityAnnotations, "this$0");
        CommonUtils3.requireNonNull(elementKey);
        Object annotationStates = javaNullabilityAnnotations.annotationStates;
        Map map = new LinkedHashMap<>();
        Iterator it = ((Map) annotationStates).entrySet().iterator();
        Object obj2;
        while (true) {
            boolean hasNext = it.hasNext();
            // Reset on every pass, so a root key compares its parent as null, and an empty
            // iteration ends with null as the result.
            obj2 = null;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            ElementKey elementState = (ElementKey) entry.getKey();
            if (!elementKey.equals(elementState)) {
                CommonUtils3.requireNonNullParameter(elementState, "packageName");
                // A root key has no parent, so only an entry equal to the key itself can match it.
                if (!elementKey.isRoot()) {
                    obj2 = elementKey.parent();
                }
                if (!CommonUtils3.equalsNullSafe(obj2, elementState)) {
                    continue;
                }
            }
            map.put(entry.getKey(), entry.getValue());
        }
        // No match turns the map into null, which skips the selection and returns null.
        if (map.isEmpty()) {
            map = null;
        }
        if (map != null) {
            Iterator it2 = map.entrySet().iterator();
            Object next;
            if (!it2.hasNext()) {
                next = null;
            } else {
                next = it2.next();
                if (it2.hasNext()) {
                    // keep the entry with the shortest remaining name (the most specific one)
                    int length = ExportFileHelper.tail((ElementKey) ((Map.Entry) next).getKey(), elementKey).asString().length();
                    do {
                        Object next2 = it2.next();
                        int length2 = ExportFileHelper.tail((ElementKey) ((Map.Entry) next2).getKey(), elementKey).asString().length();
                        // The comparison is strict, so when lengths tie the earlier entry is kept;
                        // with tail lengths 3 then 1, the second entry is chosen.
                        if (length > length2) {
                            next = next2;
                            length = length2;
                        }
                    } while (it2.hasNext());
                }
            }
            Map.Entry entry2 = (Map.Entry) next;
            if (entry2 != null) {
                obj2 = entry2.getValue();
            }
        }
        return obj2;
    }
}
