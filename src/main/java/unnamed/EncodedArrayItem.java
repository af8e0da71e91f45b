/*
 * Represents an encoded array as a section item of dex output. place encodes the array once into a
 * buffer trimmed to its exact length and records that size. writeTo then either emits those cached
 * bytes or, when annotations are wanted, encodes the array again with annotations. Ordering and
 * hashing both use the wrapped array value, so items with equal arrays compare and hash the same.
 */
package unnamed;

public final class EncodedArrayItem extends SectionItem {
    public final ImmutableArrayValue encodedArray;
    public byte[] encodedBytes;

    public EncodedArrayItem(ImmutableArrayValue immutableArrayValue) {
        super(1, -1);
        encodedArray = immutableArrayValue;
        // Stays null until place runs. The plain, non-annotating path of writeTo depends on it
        // being set.
        encodedBytes = null;
    }

    @Override
    public final void addContents(EncodingWriter encodingWriter) {
        // Delegates to ValueEncoder so that the values inside the array are added to the writer.
        ValueEncoder.addContents(encodingWriter, encodedArray);
    }

    @Override
    public final ItemType2 itemType() {
        return ItemType2.TYPE_ENCODED_ARRAY_ITEM;
    }

    @Override
    public final int compareContents(SectionItem other) {
        EncodedArrayItem encodedArrayItem = (EncodedArrayItem) other;
        // Casts without a check, so other must also be an EncodedArrayItem.
        return encodedArray.compareTo(encodedArrayItem.encodedArray);
    }

    @Override
    public final int hashCode() {
        return encodedArray.hashCode();
    }

    @Override
    public final void place(DexWriter dexWriter, int offset) {
        AnnotationSink annotationSink = new AnnotationSink();
        ValueEncoder annotationVisitor = new ValueEncoder(
                dexWriter.file, annotationSink);
        // Passes false here, while the annotating branch of writeTo passes true.
        annotationVisitor.writeArray(encodedArray, false);
        // Copies only the first cursor bytes of the sink's buffer. That length becomes the item's
        // write size, so a three-byte encoding reports a size of 3 whatever the buffer's capacity.
        byte[] result = new byte[annotationSink.cursor];
        System.arraycopy(annotationSink.data, 0, result, 0, annotationSink.cursor);
        encodedBytes = result;
        setWriteSize(result.length);
    }

    @Override
    public final void writeTo(EncodingWriter encodingWriter, AnnotationSink annotationSink) {
        // When annotating, the cached bytes are not used. The array is encoded again so that each
        // value is annotated as it is written.
        if (annotationSink.annotates()) {
            StringBuilder sb = new StringBuilder(20);
            sb.append(offsetString());
            sb.append(" encoded array");
            annotationSink.annotate(0, sb.toString());
            ValueEncoder encodedValueAnnotationVisitor = new ValueEncoder(
                encodingWriter, annotationSink);
            encodedValueAnnotationVisitor.writeArray(encodedArray, true);
        } else {
            // place must have run before this, or encodedBytes is still null.
            annotationSink.write(encodedBytes);
        }
    }

}
