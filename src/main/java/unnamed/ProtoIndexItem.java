/*
 * Method-id item: addContents registers the defining class, member name and prototype with the
 * writer's type, string and prototype sections, and getProtoIndex later reads the prototype's
 * index. The check calls require addContents before the prototype section is prepared and
 * getProtoIndex after.
 */
package unnamed;

import java.util.Objects;
import java.util.TreeMap;

public final class ProtoIndexItem extends IndexedMemberItem {
    
    @Override
    public final void addContents(EncodingWriter encodingWriter) {
        encodingWriter.typeIds.internType(definingClass);
        ConstantLong name = this.reference.nameAndType.name;
        encodingWriter.stringIds.internString(name);
        MethodPrototype prototype = ((TypeSignature) this.reference).prototype;
        PrototypeSection protoIds = encodingWriter.protoIds;
        // The lock makes lookup and insert one step, so callers sharing a prototype get a single
        // PrototypeItem, and an existing entry is kept.
        synchronized (protoIds) {
            Objects.requireNonNull(prototype, "prototype == null");
            protoIds.checkNotPrepared();
            PrototypeItem existing = (PrototypeItem) ((TreeMap) protoIds.items).get(prototype);
            if (existing == null) {
                PrototypeItem created = new PrototypeItem(prototype);
                ((TreeMap) protoIds.items).put(prototype, created);
            }
        }
    }

    @Override
    public final ItemType2 itemType() {
        return ItemType2.TYPE_METHOD_ID_ITEM;
    }

    @Override
    public final int getProtoIndex(EncodingWriter encodingWriter) {
        PrototypeSection protoIds = encodingWriter.protoIds;
        MethodPrototype prototype = ((TypeSignature) this.reference).prototype;
        Objects.requireNonNull(prototype, "prototype == null");
        protoIds.checkPrepared();
        IndexedElement item = (PrototypeItem) ((TreeMap) protoIds.items).get(prototype);
        if (item != null) {
            return item.getIndex();
        }
        // A prototype never added through addContents has no entry and fails here.
        throw new IllegalArgumentException("not found");
    }

    @Override
    public final String getProtoIndexName() {
        return "proto_idx";
    }

    public ProtoIndexItem(MemberRefConstant reference) {
        super(reference);
    }
}
