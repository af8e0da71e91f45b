/*
 * Wraps one class metadata record with the name resolver, type table and annotation source kept by
 * the superclass. The constructor derives the class id, kind and inner flag once from the record's
 * name and flags, and the qualified name is read back from that class id.
 */
package unnamed;

public final class ClassDescriptor extends ProtoDescriptor {
    public final ElementKey classId;

    public final ClassProto classProto;
    public final ClassKind kind;

    public final ClassDescriptor outerClass;
    public final boolean isInner;

    public ClassDescriptor(ClassProto classProto, NameResolver nameResolver, ConvertedResult typeTable, AnnotationSource annotationSource, ClassDescriptor outerClass) {
        super(nameResolver, typeTable, annotationSource);
        this.classProto = classProto;
        this.outerClass = outerClass;
        this.classId = ExportFileHelper.getClassId(nameResolver, this.classProto.getFqName());
        // A flag that decodes to null falls back to CLASS, so kind is never null.
        ClassKind classKind = (ClassKind) ProtoFlags.classKindFlag.get(this.classProto.getFlags());
        this.kind = classKind == null ? ClassKind.CLASS : classKind;
        this.isInner = ProtoFlags.innerFlag.get(this.classProto.getFlags());
    }

    @Override
    public final QualifiedName getQualifiedName() {
        return this.classId.asQualifiedName();
    }
}
