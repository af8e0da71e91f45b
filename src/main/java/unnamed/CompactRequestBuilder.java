/*
 * Builds CompactRequest messages in the protobuf builder style. Each field has a presence bit in
 * bitField: mode 1, flags 2, primaryValue 4, level 8, secondaryValue 16, count 32. mergeFrom takes
 * only the fields the other message reports as present, buildPartial copies every value into a new
 * CompactRequest along with those bits, and build adds an isInitialized check that throws
 * UninitializedMessageException.
 */
package unnamed;

public final class CompactRequestBuilder extends AbstractBuilder {
    public int bitField;
    public int mode;
    public int flags;
    public int level;
    public ValueMessage primaryValue;
    public ValueMessage secondaryValue;
    public int count;

    @Override
    public final Object clone() {
        CompactRequestBuilder builder = new CompactRequestBuilder();
        builder.secondaryValue = builder.primaryValue = ValueMessage.DEFAULT_INSTANCE;
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final BuiltMessage build() {
        CompactRequest result = buildPartial();

        if (!result.isInitialized()) {
            throw new UninitializedMessageException();
        }

        return result;
    }

    @Override
    public final MessageBuilder mergeFrom(CodedInputStream input, KeyedEntryMap extension) throws InvalidProtocolBufferException {

        CompactRequest parsedMessage = null;
        try {
            parsedMessage = new CompactRequest(input, extension);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (CompactRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(AbstractMessage other) {
        mergeFrom((CompactRequest) other);
        return this;
    }

    /**
     * Values are copied whether set or not; only the presence bits decide which fields count as
     * set. For example, bitField 5 (mode and primaryValue) gives the result a bit field of 5.
     */
    public final CompactRequest buildPartial() {
        CompactRequest result = new CompactRequest(this);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        CompactRequest.setMode(result, mode);
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        CompactRequest.setFlags(result, flags);
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        CompactRequest.setPrimaryValue(result, primaryValue);
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        CompactRequest.setLevel(result, level);
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        CompactRequest.setSecondaryValue(result, secondaryValue);
        if ((from_bitField & 32) == 32) {
            to_bitField |= 32;
        }
        CompactRequest.setCount(result, count);
        CompactRequest.setBitField(result, to_bitField);
        return result;
    }

    public final void mergeFrom(CompactRequest other) {
        // The shared default instance has nothing set, so merging it is skipped.
        if (other == CompactRequest.DEFAULT_INSTANCE) {
            return;
        }
        if (other.hasMode()) {
            int value = other.getMode();
            bitField |= 1;
            mode = value;
        }
        if (other.hasFlags()) {
            int value = other.getFlags();
            bitField |= 2;
            flags = value;
        }
        if (other.hasPrimaryValue()) {
            ValueMessage value = other.getPrimaryValue();
            ValueMessage current;
            // A primaryValue already set here and not the default is merged field by field with
            // the incoming one through a ValueMessage builder; otherwise the incoming value
            // replaces it.
            if ((bitField & 4) == 4 && (current = primaryValue) != ValueMessage.DEFAULT_INSTANCE) {
                ValueMessageBuilder builder = ValueMessage.newBuilder(current);
                builder.mergeFrom(value);
                primaryValue = builder.buildPartial();
            } else {
                primaryValue = value;
            }
            bitField |= 4;
        }
        if (other.hasLevel()) {
            int value = other.getLevel();
            bitField |= 8;
            level = value;
        }
        if (other.hasSecondaryValue()) {
            ValueMessage value = other.getSecondaryValue();
            ValueMessage current;
            if ((bitField & 16) == 16 && (current = secondaryValue) != ValueMessage.DEFAULT_INSTANCE) {
                ValueMessageBuilder builder = ValueMessage.newBuilder(current);
                builder.mergeFrom(value);
                secondaryValue = builder.buildPartial();
            } else {
                secondaryValue = value;
            }
            bitField |= 16;
        }
        if (other.hasCount()) {
            int value = other.getCount();
            bitField |= 32;
            count = value;
        }
        // Extensions are merged, and unknown fields from the other message are appended after this
        // builder's own.
        super.mergeExtensions(other);
        this.unknownFields = this.unknownFields.concat(
                CompactRequest.getUnknownFields(other)
        );
    }
}
