/*
 * Function that pulls one field out of its input, chosen by kind: a Size's width or height boxed
 * as Integer, a WorkSpaceItemEntityMini's item_uuid, or an ItemSetEntity's name.
 */
package unnamed;

import android.util.Size;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public final int kind;

    public FieldExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
              return Integer.valueOf(((Size) obj).getWidth());
            case 1:
              return Integer.valueOf(((Size) obj).getHeight());
            case 2:
              return ((WorkSpaceItemEntityMini) obj).item_uuid;
            case 3:
            // Kind 3 and every unlisted kind cast to ItemSetEntity, so any other input type throws
            // ClassCastException.
            default:
              return ((ItemSetEntity) obj).name;
        }
    }
}
