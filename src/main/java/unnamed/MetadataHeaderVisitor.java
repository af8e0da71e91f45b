/*
 * Fills a MetadataHeader from annotation arguments as they are visited. applyValue matches the
 * argument name against "k", "mv", "xs", "xi" and "pn" and stores values of the expected type,
 * silently ignoring values of any other type. createState hands "d1" and "d2" to dedicated
 * visitors that receive this instance. The remaining callbacks do nothing.
 */
package unnamed;

public class MetadataHeaderVisitor implements StateTransitionHandler {
    public final MetadataHeader header;

    private MetadataHeaderVisitor(MetadataHeader metadataHeader) {
        this.header = metadataHeader;
    }

    @Override
    public final void applyEvent(Name name, MetadataValue metadataValue) {
    }

    @Override
    public final void applyValue(Name name, Object obj) {
        String b = name.asString();
        if ("k".equals(b)) {
            if (obj instanceof Integer) {
                ProtocolKind.Companion.getClass();
                // The integer is looked up in entryById, and an id with no entry falls back to
                // UNKNOWN, so this branch never stores a null kind.
                ProtocolKind protocolKind = (ProtocolKind) ProtocolKind.entryById.get(Integer.valueOf(((Integer) obj).intValue()));
                if (protocolKind == null) {
                    protocolKind = ProtocolKind.UNKNOWN;
                }
                this.header.kind = protocolKind;
                return;
            }
            return;
        }
        if ("mv".equals(b)) {
            if (obj instanceof int[]) {
                this.header.metadataVersion = (int[]) obj;
                return;
            }
            return;
        }
        if ("xs".equals(b)) {
            if (obj instanceof String) {
                String str = (String) obj;
                // An empty string is ignored, so any value stored earlier stays in place.
                if (str.isEmpty()) {
                    return;
                }
                this.header.extraString = str;
                return;
            }
            return;
        }
        if ("xi".equals(b)) {
            if (obj instanceof Integer) {
                this.header.extraInt = (Integer) obj;
                return;
            }
            return;
        }
        if ("pn".equals(b) && (obj instanceof String)) {
            String str2 = (String) obj;
            if (str2.isEmpty()) {
                return;
            }
            this.header.getClass();
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void transferState(Name name, ClassId classId, Name name2) {
    }

    @Override
    public final AnnotationVisitor createState(Name name) {
        // Only "d1" and "d2" get a nested visitor; any other name gets null.
        String b = name.asString();
        if ("d1".equals(b)) {
            return new D1ValueVisitor(this);
        }
        if ("d2".equals(b)) {
            return new D2ValueVisitor(this);
        }
        return null;
    }

    @Override
    public final StateTransitionHandler withContext(ClassId classId, Name name) {
        return null;
    }

    /**
     * The int argument is ignored, and construction goes through the private constructor.
     */
    public MetadataHeaderVisitor(MetadataHeader metadataHeader, int i) {
        this(metadataHeader);
    }
}
