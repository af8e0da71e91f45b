/*
 * Protocol-buffer-style message with one repeated string field, field number 1, plus the unknown
 * fields it preserves. The parsing constructor reads tags until the input ends. It gathers each
 * field-1 value into a list created on first use, then freezes that list as an unmodifiable view
 * in finally. Every other field is copied into the unknown-field bytes. getSerializedSize caches
 * its result, and writeTo calls it before writing each string as tag, length and bytes, followed
 * by the unknown fields.
 */
package unnamed;

import java.io.IOException;

public final class StringListMessage extends ProtoMessage implements StringListMessageOrBuilder {

    public static final MessageParser PARSER = new MessageParser(20);

    public static final StringListMessage DEFAULT_INSTANCE;

    private LazyStringList string_;

    private final ByteSequence unknownFields;

    private byte memoizedIsInitialized;

    private int memoizedSerializedSize;

    public StringListMessage() {
        // -1 marks both memo fields as not yet computed.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    public StringListMessage(CodedInputStream input) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean done = false;
        boolean mutable = false;
        // The shared empty list stays in place until the first string arrives, so a message
        // without strings never allocates its own list.
        this.string_ = LazyStringArrayList.EMPTY;
        ByteStringOutput unknownFieldsOutput = new ByteStringOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);

        try {
            while(!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 signals the end of the input.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type 2: (1 << 3) | 2 =
                        // 10.
                        case 10:
                            ByteChunk string = input.readBytes();
                            if (!mutable) {
                                this.string_ = new LazyStringArrayList();
                                mutable = true;
                            }

                            this.string_.w(string);
                            break;
                        default:
                            // skipField returning false, as on an end-group tag, also stops the
                            // loop.
                            if (!input.skipField(tag, unknownFieldsCodedOutput)) {
                                done = true;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message is attached so the catcher can see what was read
                    // before the error.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                }
            }
        } finally {
            // This runs on error too, so even a partial message ends with an unmodifiable list and
            // its unknown fields set.
            if (mutable) {
                this.string_ = this.string_.getUnmodifiableView();
            }

            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteSequence();
            }

        }

    }

    /**
     * string_ is left null here, so getSerializedSize and writeTo throw until it is assigned, for
     * example through setStringList.
     */
    public StringListMessage(ListBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public static LazyStringList getStringList(StringListMessage message) {
        return message.string_;
    }

    public static void setStringList(StringListMessage message, LazyStringList listValue) {
        message.string_ = listValue;
    }

    public static ByteSequence getUnknownFields(StringListMessage message) {
        return message.unknownFields;
    }

    static {
        // The no-argument constructor leaves string_ null, so the default instance gets the shared
        // empty list here.
        DEFAULT_INSTANCE = new StringListMessage();
        DEFAULT_INSTANCE.string_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final AbstractMessageBuilder toBuilder() {
        ListBuilder builder = new ListBuilder(3);
        // The builder starts from the empty list and then merges this message's contents in.
        builder.list = LazyStringArrayList.EMPTY;
        builder.mergeFourth(this);
        return builder;
    }

    public final String getString(int index) {
        return (String)this.string_.get(index);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            int dataSize = 0;

            for(int i = 0; i < this.string_.size(); ++i) {
                ByteSequence bs = this.string_.getByteString(i);
                int lengthSize = CodedOutputStream.f(bs.size());
                dataSize += lengthSize + bs.size();
            }

            size = 0 + dataSize;
            // One tag byte is added per string, since tag 10 fits in a single byte.
            size += this.string_.size();
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // The result is unused. The call only makes sure the size cache is filled before writing.
        this.getSerializedSize();

        for(int i = 0; i < this.string_.size(); ++i) {
            ByteSequence bs = this.string_.getByteString(i);
            // Field 1 with wire type 2 produces the tag 10 that the parsing constructor matches.
            output.writeTag(1, 2);
            output.u(bs.size());
            output.writeRawBytes(bs);
        }

        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final AbstractMessageBuilder newBuilderForType() {
        ListBuilder builder = new ListBuilder(3);
        builder.list = LazyStringArrayList.EMPTY;
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            // An unset memo (-1) resolves to true and is cached as 1.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }
}
