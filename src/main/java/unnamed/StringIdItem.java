/*
 * Represents one entry in a string id section. internInto adds its string data to the writer once
 * and keeps it, and annotate then writes that data's offset as a 4-byte value, with a readable
 * line when the sink annotates. Ordering, equality and hashing all follow the wrapped constant.
 */
package unnamed;

public final class StringIdItem extends IndexedElement implements Comparable {
    /**
     * Stays null until internInto runs; annotate reads its offset, so internInto must come first.
     */
    public StringSection internedItem;
    public final ConstantLong value;

    public StringIdItem(ConstantLong constantLong) {
        if (constantLong == null) {
            // Rejects null up front, so equals, hashCode and compareTo can use value without null
            // checks.
            throw new NullPointerException("value == null");
        }
        this.value = constantLong;
        this.internedItem = null;
    }

    @Override
    public final void internInto(EncodingWriter encodingWriter) {
        // A second call finds internedItem set and adds nothing, so string data is added once per
        // item.
        if (this.internedItem == null) {
            encodingWriter.stringData.add(this.internedItem = new StringSection(this.value));
        }
    }

    @Override
    public final ItemType getItemType() {
        return ItemType.TYPE_STRING_ID_ITEM;
    }

    @Override
    public final int getAlignment() {
        return 4;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when given anything other than a StringIdItem.
        return this.value.compareWith(((StringIdItem) obj).value);
    }

    @Override
    public final void annotate(EncodingWriter encodingWriter, AnnotationSink annotationSink) {
        int offset = this.internedItem.getOffset();
        if (annotationSink.annotates()) {
            StringBuilder builder = new StringBuilder().append(formatIndex()).append(' ');
            String text = this.value.getString();
            // Long strings are cut to 95 characters and marked with an ellipsis
            if (text.length() <= 98) {
                text = "\"" + text + "\"";
            } else {
                text = "\"" + text.substring(0, 95) + "...\"";
            }
            annotationSink.annotate(0, builder.append(text).toString());
            annotationSink.annotate(4, "  string_data_off: ".concat(StringUtil2.toHex(offset)));
        }
        // The offset is written whether or not annotations are recorded.
        annotationSink.writeInt(offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringIdItem)) {
            return false;
        }
        return this.value.equals(((StringIdItem) obj).value);
    }

    @Override
    public final int hashCode() {
        // Hashes the underlying string, while equals uses the constant's own equals.
        return this.value.string.hashCode();
    }
}
