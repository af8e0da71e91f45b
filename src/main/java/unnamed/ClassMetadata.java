/*
 * Immutable value that holds a class proto together with its name resolver, binary metadata
 * version and source element. The constructor passes each argument through
 * CommonUtils3.requireNonNullParameter before storing it. equals, hashCode and toString all work
 * over the same four fields, so two instances built from equal parts compare and hash alike.
 */
package unnamed;

public final class ClassMetadata {
    public final ClassProto classProto;
    public final NameResolver nameResolver;
    public final BinaryVersion metadataVersion;
    public final AnnotationSource sourceElement;

    public ClassMetadata(NameResolver nameResolver, ClassProto classProto, BinaryVersion metadataVersion, AnnotationSource sourceElement) {
        CommonUtils3.requireNonNullParameter(nameResolver, "nameResolver");
        CommonUtils3.requireNonNullParameter(classProto, "classProto");
        CommonUtils3.requireNonNullParameter(metadataVersion, "metadataVersion");
        CommonUtils3.requireNonNullParameter(sourceElement, "sourceElement");
        this.nameResolver = nameResolver;
        this.classProto = classProto;
        this.metadataVersion = metadataVersion;
        this.sourceElement = sourceElement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassMetadata)) {
            return false;
        }
        ClassMetadata classMetadata = (ClassMetadata) obj;
        if (!CommonUtils3.equalsNullSafe(this.nameResolver, classMetadata.nameResolver)) {
            return false;
        }
        if (!CommonUtils3.equalsNullSafe(this.classProto, classMetadata.classProto)) {
            return false;
        }
        if (!CommonUtils3.equalsNullSafe(this.metadataVersion, classMetadata.metadataVersion)) {
            return false;
        }
        if (!CommonUtils3.equalsNullSafe(this.sourceElement, classMetadata.sourceElement)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes with multiplier 31. With hashes r, p, v and s for resolver, proto,
        // version and source, it returns ((r*31 + p)*31 + v)*31 + s, so r=1, p=2, v=3, s=4 gives
        // 31810.
        return this.sourceElement.hashCode() + ((this.metadataVersion.hashCode() + ((this.classProto.hashCode() + (this.nameResolver.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ClassData(nameResolver=" + this.nameResolver + ", classProto=" + this.classProto + ", metadataVersion=" + this.metadataVersion + ", sourceElement=" + this.sourceElement + ')';
    }
}
