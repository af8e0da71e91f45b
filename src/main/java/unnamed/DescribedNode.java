/*
 * Abstract node whose size, listing text and output writing are all handed to the format of its
 * type descriptor; subclasses supply only the value handling.
 */
package unnamed;

public abstract class DescribedNode extends BaseNode {
    public DescribedNode(TypeDescriptor typeDescr, SentinelValue resultType, ValueList value) {
        super(typeDescr, resultType, value);
    }

    @Override
    public final int getSize() {
        return descriptor.format.getSize();
    }

    // name, followed by the annotations and a trailing comment when present
    @Override
    public final String toListingString() {
        String nodeName = descriptor.getName();
        String annotations = descriptor.format.getAnnotations(this);
        String comment = descriptor.format.getComment(this);
        // For example, name ADD with annotations "x, y" and comment "tmp" gives "ADD x, y // tmp";
        // an empty part adds nothing, not even its separator.
        StringBuilder sb = MessageFormats.newBuilderWithCapacity(100, nodeName);
        if (annotations.length() != 0) sb.append(' ').append(annotations);
        if (comment.length() != 0) sb.append(" // ").append(comment);
        return sb.toString();
    }

    @Override
    public final BaseNode withValueOffset(int i) { return withValues(values.withOffset(i)); }

    @Override
    public final void writeTo(AnnotationSink n) {
        descriptor.format.write(n, this);
    }
}
