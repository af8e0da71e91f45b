/*
 * Predicate that matches ItemSetEntity objects whose uuid equals that of the entity given at
 * construction; both kind branches run the same test.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;

import java.util.function.Predicate;

public final class ItemSetUuidPredicate implements Predicate {
    public final int kind;
    public final ItemSetEntity entity;

    public ItemSetUuidPredicate(ItemSetEntity itemSetEntity, int kind) {
        this.kind = kind;
        this.entity = itemSetEntity;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Input that is not an ItemSetEntity throws ClassCastException, and a tested entity with a
        // null uuid throws NullPointerException.
        ItemSetEntity other = (ItemSetEntity) obj;
        switch (this.kind) {
            case 0:
                return other.uuid.equals(this.entity.uuid);
            default:
                return other.uuid.equals(this.entity.uuid);
        }
    }
}
