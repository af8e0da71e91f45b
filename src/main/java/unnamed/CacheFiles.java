package unnamed;

import com.hihonor.collectcenter.db.entity.EntityAttach;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines up the attachments that a preview found with the list it was asked for.
 */
public final class CacheFiles {
    private CacheFiles() {
    }

    /**
     * The attachments in the order of keys, one per key that has one; keys are note attachment uuids
     * when local is true, content URIs otherwise. A null list gives an empty one.
     */
    public static ArrayList<EntityAttach> matchAttachments(List<String> keys, List<EntityAttach> attachments,
            boolean local) {
        ArrayList<EntityAttach> matched = new ArrayList<>();
        if (keys == null || attachments == null) {
            return matched;
        }
        for (String key : keys) {
            for (EntityAttach attach : attachments) {
                String value = local ? attach.note_attach_uuid : attach.contentUri;
                if (key != null && key.equals(value)) {
                    matched.add(attach);
                    break;
                }
            }
        }
        return matched;
    }
}
