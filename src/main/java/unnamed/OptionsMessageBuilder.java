/*
 * Protobuf-style builder for OptionsMessage with three optional fields: number, flags and scope.
 * Their presence is tracked in bitField with bit 0x1 for number, 0x2 for flags and 0x4 for scope.
 * mergeFields copies only the fields the other message marks as present and sets the matching
 * bits. buildPartial copies all three values and the presence bits into a new message. build
 * refuses an uninitialized result, and mergeFromStream parses a message and merges it, even a
 * partial one, when parsing fails.
 */
package unnamed;

public final class OptionsMessageBuilder extends AbstractMessageBuilder implements MessageOrBuilder {
    /**
     * Presence bits are set only by mergeFields; writing the public fields directly does not mark
     * them as present.
     */
    public int bitField;

    public int number;
    public int flags;
    public ScopeType scope;

    /**
     * The defaults are number -1 and scope PACKAGE, with no presence bits set. buildPartial on a
     * fresh builder therefore carries these values but a bit field of 0.
     */
    public static OptionsMessageBuilder newInstance() {
        OptionsMessageBuilder builder = new OptionsMessageBuilder();
        builder.number = -1;
        builder.scope = ScopeType.PACKAGE;

        return builder;
    }

    /**
     * Creates a deep copy of this {@code Builder}.
     */
    @Override
    public final Object clone() {
        // The copy goes through buildPartial and mergeFields, so only present fields are copied
        // and unknown fields are concatenated onto the new builder.
        OptionsMessageBuilder builder = newInstance();
        builder.mergeFields(buildPartial());

        return builder;
    }

    @Override
    public final ElementSource build() {
        OptionsMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return result;
    }

    @Override
    public final AbstractMessageBuilder mergeFromStream(CodedInputStream input, KeyedEntryMap extensionRegistry) throws InvalidProtocolBufferException {
        OptionsMessage message = null;
        try {
            OptionsMessage.parser.getClass();
            message = new OptionsMessage(input);
        } catch (InvalidProtocolBufferException e) {
            // The partial message left by the failed parse is merged in the finally block before
            // the exception reaches the caller.
            message = (OptionsMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (message != null) {
                mergeFields(message);
            }
        }

        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(AbstractMessage message) {
        mergeFields((OptionsMessage) message);
        return this;
    }

    /**
     * All three values are always copied, but a value is marked present only when its bit is set.
     * For example, bitField 0x5 yields number and scope as present, while flags is copied
     * unmarked.
     */
    public final OptionsMessage buildPartial() {
        OptionsMessage r = new OptionsMessage(this);
        int bitField = this.bitField;
        int bitField_ = 0;
        if ((bitField & 0x1) == 0x1) {
            bitField_ |= 0x1;
        }
        OptionsMessage.setNumber(r, this.number);
        if ((bitField & 0x2) == 0x2) {
            bitField_ |= 0x2;
        }
        OptionsMessage.setFlags(r, this.flags);
        if ((bitField & 0x4) == 0x4) {
            bitField_ |= 0x4;
        }
        OptionsMessage.setScope(r, this.scope);
        OptionsMessage.setBitField(r, bitField_);

        return r;
    }

    public final void mergeFields(OptionsMessage other) {
        // The default instance is skipped entirely, so even its unknown fields are not merged.
        if (other == OptionsMessage.DEFAULT_INSTANCE) {
            return;
        }

        // All fields are set if the related presence bits present.
        if (other.hasNumber()) {
            int value = other.getNumber();
            this.bitField |= 0x1;
            this.number = value;
        }

        if (other.hasFlags()) {
            int value = other.getFlags();
            this.bitField |= 0x2;
            this.flags = value;
        }

        if (other.hasScope()) {
            ScopeType value = other.getScope();
            // getClass() throws NullPointerException for a null scope before any builder state
            // changes.
            value.getClass();
            this.bitField |= 0x4;
            this.scope = value;
        }

        // The other message's unknown fields are appended to this builder's existing ones, not
        // used to replace them.
        unknownFields = unknownFields.concat(OptionsMessage.getUnknownFields(other));
    }
}
