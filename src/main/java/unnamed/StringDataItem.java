/*
 * A section item for one string constant, written as a ULEB128 count of UTF-16 units, the
 * constant's encoded bytes and a zero terminator. The size given to the superclass matches exactly
 * what writeTo emits, and align writes nothing. Items sort by the constant's content through
 * compareContent.
 */
package unnamed;

public final class StringDataItem extends SectionItem {
    public final ConstantLong constant;

    public StringDataItem(ConstantLong constantLong) {
        // For example, a 3-character string encoded in 5 bytes gives a size of 1 + 5 + 1 = 7,
        // because a length under 128 takes a single ULEB128 byte.
        super(1, AppUtils.computeVarintSize(constantLong.string.length()) + constantLong.bytes.size + 1);
        this.constant = constantLong;
    }

    @Override
    public final void align(EncodingWriter encodingWriter) {
    }

    @Override
    public final ItemType2 getType() {
        return ItemType2.TYPE_STRING_DATA_ITEM;
    }

    @Override
    public final int compareTo(SectionItem sectionItem) {
        // The cast requires every item compared against this one to be a StringDataItem too.
        return this.constant.compareContent(((StringDataItem) sectionItem).constant);
    }

    @Override
    public final void writeTo(EncodingWriter encodingWriter, AnnotationSink annotationSink) {
        RandomAccessReader randomAccessReader = this.constant.bytes;
        int length = this.constant.string.length();
        // Annotations cover the length prefix and then the bytes plus terminator as one span,
        // matching the two parts of the computed size.
        if (annotationSink.annotates()) {
            annotationSink.annotate(AppUtils.computeVarintSize(length), "utf16_size: ".concat(StringUtil2.formatInt(length)));
            annotationSink.annotate(randomAccessReader.size + 1, this.constant.toHumanString());
        }
        annotationSink.writeUleb128(length);
        int cursor = annotationSink.cursor;
        int end = randomAccessReader.size + cursor;
        // A growable sink is enlarged to fit the bytes; a fixed one throws when the bytes would
        // run past its array.
        if (annotationSink.growable) {
            annotationSink.ensureCapacity(end);
        } else if (end > annotationSink.data.length) {
            AnnotationSink.throwIndexOutOfBounds();
            throw null;
        }
        if (annotationSink.data.length - cursor < randomAccessReader.size) {
            throw new IndexOutOfBoundsException("(out.length - offset) < size()");
        }
        // The bytes are copied straight into the sink's array at the cursor, so the cursor has to
        // be advanced by hand before the terminating zero is written.
        System.arraycopy(randomAccessReader.data, 0, annotationSink.data, cursor, randomAccessReader.size);
        annotationSink.cursor = end;
        annotationSink.writeByte(0);
    }
}
