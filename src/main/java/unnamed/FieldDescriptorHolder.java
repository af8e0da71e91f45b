package unnamed;

final public class FieldDescriptorHolder {
    /**
     * Static key sets shared by all instances; the shape data and four tags are set per instance.
     */
    public static final TaggedHolder OUTER_KEYS = TaggedHolderLibraryCopies.ofQuoted("ef");
    public static final TaggedHolder INNER_KEYS = TaggedHolderLibraryCopies.ofQuoted("nm", "v");
    public ShapeData shapeData;
    public FieldTag firstTag;
    public FieldTag secondTag;
    public FieldTag thirdTag;
    public FieldTag fourthTag;
}
