/*
 * Section item for a type_list, which lists TypeEntry objects held by an ArrayStack. writeTo
 * interns each type in the writer's type table, and dump writes a 4-byte count followed by each
 * entry's 2-byte index from that same table. compareTo orders lists by their descriptors, and
 * hashCode combines the descriptor hashes.
 */
package unnamed;

/**
 * {@code type_list} section item.
 */
public final class TypeListItem extends SectionItem {
    /** {@code non-null;} referenced object */
    public final ItemProvider item;

    /**
     * Constructs an instance.
     *
     * @param item {@code non-null;} item this instance represents
     */
    public TypeListItem(ItemProvider item) {
        // The byte size 4 + 2n matches what dump writes. For example, three types take 4 + 3·2 =
        // 10 bytes.
        super(4, ((ArrayStack) item).elements.length * 2 + 4);

        this.item = item;
    }

    @Override
    public final void writeTo(EncodingWriter writer) {
        // registers every listed type in the writer's type table
        TypeIdTable typeIds = writer.typeIds;
        ItemProvider items = item;
        int length = ((ArrayStack) items).elements.length;

        // Interning each entry lets dump find it later with the same table's indexOf.
        for (int i = 0; i < length; i++) {
            TypeEntry one = (TypeEntry) items.getItemAt(i);
            typeIds.intern(one);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final ItemType2 getItemType() {
        return ItemType2.TYPE_TYPE_LIST;
    }

    /** {@inheritDoc} */
    @Override
    public final int compareTo(SectionItem sectionItem) {
        TypeListItem other = (TypeListItem) sectionItem;

        ItemProvider items = this.item;

        ConstantsHolder constants = ConstantsHolder.instance;
        int sz1 = ((ArrayStack) items).elements.length;

        ItemProvider items2 = other.item;
        int sz2 = ((ArrayStack) items2).elements.length;
        int minSz = Math.min(sz1, sz2);

        // Lists are compared element by element by descriptor, and the first difference decides
        // the result.
        for (int i = 0; i < minSz; i++) {
            TypeEntry one = (TypeEntry) items.getItemAt(i);

            TypeEntry two = (TypeEntry) items2.getItemAt(i);

            int result = one.descriptor.compareTo(two.descriptor);
            if (result != 0) {
                return result;
            }
        }

        // When one list is a prefix of the other, the shorter list sorts first. For example, [I,
        // J] against [I] returns 1.
        if (sz1 == sz2) {
            return 0;
        } else if (sz1 < sz2) {
            return -1;
        } else {
            return 1;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final int hashCode() {
        int result = 0;

        ItemProvider items = this.item;
        ConstantsHolder constants = ConstantsHolder.instance;
        int sz = ((ArrayStack) items).elements.length;

        for (int i = 0; i < sz; i++) {
            TypeEntry one = (TypeEntry) items.getItemAt(i);

            // Polynomial hash over the descriptor hashes with multiplier 31, so lists with equal
            // descriptors in the same order hash the same. An empty list hashes to 0.
            result = (result * 31) + one.descriptor.hashCode();
        }

        return result;
    }

    /** {@inheritDoc} */
    @Override
    public final void dump(EncodingWriter writer, AnnotationSink sink) {
        TypeIdTable file = writer.typeIds;
        ItemProvider items = item;
        int size = ((ArrayStack) items).elements.length;
        boolean annotates = sink.annotates();

        // Annotations are emitted only when the sink wants them. The numbers passed to annotate
        // match the 4-byte count and the 2-byte indexes written below.
        if (annotates) {
            sink.annotate(0, offsetString() + " type_list");
            sink.annotate(4, "  size: " + StringUtil2.formatSize(size));
            for (int i = 0; i < size; i++) {
                TypeEntry one = (TypeEntry) items.getItemAt(i);
                String idxStr = StringUtil2.formatIndex(file.indexOf(one));
                sink.annotate(2, "  " + idxStr + " // " + one.describe());
            }
        }

        sink.writeInt(size);
        // Each entry is written as a short holding its index in the writer's type table.
        for (int i = 0; i < size; i++) {
            TypeEntry one = (TypeEntry) items.getItemAt(i);
            sink.writeShort(file.indexOf(one));
        }
    }
}
