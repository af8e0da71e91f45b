/*
 * Builder for a message with major, minor, patch and build numbers, an issue level and a language
 * version. Fields set through mergeFrom are flagged in bitField, and buildPartial copies every
 * value plus those flags into a new ProtoMessage; build also rejects an uninitialized result.
 * mergeFromStream parses a message from a coded stream and merges it, keeping partly parsed data
 * when parsing fails.
 */
package unnamed;

public final class ProtoBuilder extends AbstractMessageBuilder implements ek4 {
    /**
     * Presence flags: 1 major, 2 minor, 4 error level, 8 patch, 16 build number, 32 language
     * version.
     */
    public int bitField;
    public int buildNumber;
    public IssueLevel errorLevel;
    public kp5 languageVersion;
    public int majorVersion;
    public int minorVersion;
    public int patchVersion;

    /**
     * New builders start with ERROR and the kp5 LANGUAGE_VERSION constant, and with no presence
     * flags.
     */
    public static ProtoBuilder create() {
        ProtoBuilder builder = new ProtoBuilder();
        builder.errorLevel = IssueLevel.ERROR;
        builder.languageVersion = kp5.LANGUAGE_VERSION;
        return builder;
    }

    @Override
    public final Object clone() {
        ProtoBuilder builderCreate = create();
        builderCreate.mergeFrom(buildPartial());
        return builderCreate;
    }

    @Override
    public final ElementSource build() {
        ProtoMessage protoMessageBuildPartial = buildPartial();
        if (protoMessageBuildPartial.isInitialized()) {
            return protoMessageBuildPartial;
        }
        throw new rs7();
    }

    @Override
    public final AbstractMessageBuilder mergeFromStream(cl0 codedInputStream, KeyedEntryMap keyedEntryMap) throws ee3 {
        ProtoMessage protoMessage = null;
        ProtoMessage protoMessage2;
        try {
            try {
                ProtoMessage.PARSER.getClass();
                protoMessage2 = new ProtoMessage(codedInputStream);
            } catch (ee3 e) {
                protoMessage = (ProtoMessage) e.a();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure
            if (protoMessage != null) {
                mergeFrom(protoMessage);
            }
            throw th;
        }
        mergeFrom(protoMessage2);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(ao2 abstractMessage) {
        mergeFrom((ProtoMessage) abstractMessage);
        return this;
    }

    /**
     * Every value is copied whether or not it was set; only the flags decide presence. Each
     * builder bit maps to the same message bit, so bitField 5 (major and error level) yields
     * message bits 5.
     */
    public final ProtoMessage buildPartial() {
        ProtoMessage protoMessage = new ProtoMessage(this);
        int i = this.bitField;
        int i2 = (i & 1) == 1 ? 1 : 0;
        int i3 = this.majorVersion;
        protoMessage.setMajorVersion(protoMessage, i3);
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        int i4 = this.minorVersion;
        protoMessage.setMinorVersion(protoMessage, i4);
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        IssueLevel issueLevel = this.errorLevel;
        protoMessage.setErrorLevel(protoMessage, issueLevel);
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        int i5 = this.patchVersion;
        protoMessage.setPatchVersion(protoMessage, i5);
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        int i6 = this.buildNumber;
        protoMessage.setBuildNumber(protoMessage, i6);
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        kp5 versionKind = this.languageVersion;
        protoMessage.setLanguageVersion(protoMessage, versionKind);
        protoMessage.setBitField(protoMessage, i2);
        return protoMessage;
    }

    /**
     * The shared default instance is skipped. Otherwise only fields the message reports as present
     * overwrite this builder and set their flag, and unknown fields are appended.
     */
    public final void mergeFrom(ProtoMessage protoMessage) {
        if (protoMessage == ProtoMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (protoMessage.hasMajorVersion()) {
            int majorVersion = protoMessage.getMajorVersion();
            this.bitField |= 1;
            this.majorVersion = majorVersion;
        }
        if (protoMessage.hasMinorVersion()) {
            int minorVersion = protoMessage.getMinorVersion();
            this.bitField |= 2;
            this.minorVersion = minorVersion;
        }
        if (protoMessage.hasErrorLevel()) {
            IssueLevel errorLevel = protoMessage.getErrorLevel();
            // getClass forces a NullPointerException if the message returns a null enum; the same
            // holds for the language version below.
            errorLevel.getClass();
            this.bitField |= 4;
            this.errorLevel = errorLevel;
        }
        if (protoMessage.hasPatchVersion()) {
            int patchVersion = protoMessage.getPatchVersion();
            this.bitField |= 8;
            this.patchVersion = patchVersion;
        }
        if (protoMessage.hasBuildNumber()) {
            int buildNumber = protoMessage.getBuildNumber();
            this.bitField |= 16;
            this.buildNumber = buildNumber;
        }
        if (protoMessage.hasLanguageVersion()) {
            kp5 languageVersion = protoMessage.getLanguageVersion();
            languageVersion.getClass();
            this.bitField |= 32;
            this.languageVersion = languageVersion;
        }
        this.unknownFields = this.unknownFields.concat(ProtoMessage.getUnknownFields(protoMessage));
    }
}
