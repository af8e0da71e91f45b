/*
 * Filters elements by their membership in a key set, with mode choosing the element type.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.HashSet;
import java.util.Map;
import java.util.function.Predicate;

public final class SetFilterPredicate implements Predicate {
    public final int mode;
    public final HashSet keys;

    public SetFilterPredicate(HashSet hashSet, int i) {
        this.mode = i;
        this.keys = hashSet;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Mode 0 keeps MemoryAttachEntity rows whose dataId is a key, and mode 1 keeps
        // PersonalInfoPropertyEntity rows whose udid is not. Mode 2 keeps map entries whose key is
        // present, and any other mode keeps entries whose key is absent. An element of the wrong
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return this.keys.contains(((MemoryAttachEntity) obj).dataId);
            case 1:
                return !this.keys.contains(((PersonalInfoPropertyEntity) obj).udid);
            case 2:
                return this.keys.contains(((Map.Entry) obj).getKey());
            default:
                return !this.keys.contains(((Map.Entry) obj).getKey());
        }
    }
}
