/*
 * A protocol-buffer style message with two optional integer fields, name and desc, whose presence
 * is tracked in bitField0_ (bit 1 for name, bit 2 for desc). The stream constructor parses known
 * fields and keeps unrecognised ones as unknown fields. writeTo emits only the fields whose bits
 * are set, followed by the unknown fields. getSerializedSize computes the size once and caches it,
 * and the static setters and getUnknownFields expose the private state to other classes in the
 * package.
 */
package unnamed;

import java.io.IOException;

public final class MemoryItemInfo extends AbstractMessage implements MessageOrBuilder {
    public static final MessageParser PARSER = new MessageParser(0);
    public static final MemoryItemInfo DEFAULT_INSTANCE = new MemoryItemInfo();
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call and returns true from
     * then on.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 marks the size as not yet computed; any other value is returned as is.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private int name_;
    private int desc_;
    private int bitField0_;

    public static void setName(MemoryItemInfo memoryItemInfo, int name_) {
        memoryItemInfo.name_ = name_;
    }

    public static void setDesc(MemoryItemInfo memoryItemInfo, int desc_) {
        memoryItemInfo.desc_ = desc_;
    }

    public static void setBitField0(MemoryItemInfo memoryItemInfo, int bitField0_) {
        memoryItemInfo.bitField0_ = bitField0_;
    }

    public static UnknownFieldSet getUnknownFields(MemoryItemInfo memoryItemInfo) {
        return memoryItemInfo.unknownFields;
    }

    @Override
    public AbstractMessageBuilder toBuilder() {
        MessageBuilder messageBuilder = new MessageBuilder(0);
        messageBuilder.mergeFrom(this);
        return messageBuilder;
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // A field counts only when its presence bit is set. For example, bitField0_ 3 counts both
        // fields, while 2 counts desc alone.
        if ((this.bitField0_ & 1) == 1) {
            i2 = 0 + CodedOutputStream.b(1, this.name_);
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.b(2, this.desc_);
        }
        // Unknown fields read during parsing add their own size. Because the total is cached,
        // later changes through the static setters do not alter the returned value.
        int size = this.unknownFields.size() + i2;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) {
        // Called only to make sure the size is cached before the fields are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.m(1, this.name_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.m(2, this.desc_);
        }
        codedOutputStream.r(this.unknownFields);
    }

    public MemoryItemInfo() {
        this.unknownFields = UnknownFieldSet.a;
    }

    public MemoryItemInfo(MessageBuilder messageBuilder) {
        this.unknownFields = messageBuilder.unknownFields;
    }

    public MemoryItemInfo(CodedInputStream codedInputStream) {
        try {
            boolean done = false;
            this.name_ = 0;
            this.desc_ = 0;
            ByteStringOutput byteStringOutput = new ByteStringOutput();
            CodedOutputStream output = CodedOutputStream.j(byteStringOutput, 1);
            while (!done) {
                try {
                    try {
                        // lets the checked exception be caught although the calls do not declare it
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // In protobuf wire format, tag 0 ends input, tag 8 is field 1 and tag 16
                        // is field 2, both wire type 0. Any other tag is passed with the output
                        // stream to codedInputStream.q, and a false result ends the loop.
                        int tag = codedInputStream.n();
                        if (tag != 0) {
                            if (tag == 8) {
                                // The presence bit is set even when the value read is zero, so
                                // hasName can tell an explicit zero from an absent field.
                                this.bitField0_ |= 1;
                                this.name_ = codedInputStream.k();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.desc_ = codedInputStream.k();
                                continue;
                            }
                            if (codedInputStream.q(tag, output)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        e.b(this);
                        throw e;
                    } catch (IOException e) {
                        // Plain I/O failures are rewrapped, so callers see only
                        // InvalidProtocolBufferException.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.b(this);
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        output.i();
                    } catch (IOException unused) {
                    } finally {
                        // The unknown fields collected so far are stored even when parsing fails,
                        // before the exception propagates.
                        this.unknownFields = byteStringOutput.toByteString();
                    }
                    throw th;
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                output.i();
            } catch (IOException unused2) {
            } finally {
                // On normal completion, the collected unknown-field bytes become this message's
                // unknown fields.
                this.unknownFields = byteStringOutput.toByteString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final int getDesc() {
        return this.desc_;
    }

    public final int getName() {
        return this.name_;
    }

    @Override
    public AbstractMessageBuilder newBuilderForType() {
        return new MessageBuilder(0);
    }

    public final boolean hasDesc() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) == 1;
    }

    static {
        // The shared default instance has both values zero and no presence bits set.
        DEFAULT_INSTANCE.name_ = 0;
        DEFAULT_INSTANCE.desc_ = 0;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
