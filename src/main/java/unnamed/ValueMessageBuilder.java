/*
 * Builder for ValueMessage with a kind, seven scalar values, a nested message, a repeated list, an
 * enum value and a size. bitField marks which fields were set, plus bit 256 for whether listValues
 * is a private ArrayList. mergeFrom and mergeFromStream accumulate values; scalars overwrite,
 * nested messages merge, lists append. buildPartial or build then produces the message,
 * renumbering presence bits because the list-ownership bit is not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValueMessageBuilder extends AbstractMessageBuilder
        implements MessageOrBuilder {

    /**
     * Without create, listValues would be null and mergeFrom would throw NullPointerException;
     * here it starts as the shared empty list, with valueKind BYTE, the default nested message and
     * no bits set.
     */
    public static ValueMessageBuilder create() {
        ValueMessageBuilder msgBuilder = new ValueMessageBuilder();
        msgBuilder.valueKind = ValueKind.BYTE;
        msgBuilder.messageValue = NestedMessage.DEFAULT_INSTANCE;
        msgBuilder.listValues = Collections.emptyList();
        return msgBuilder;
    }

    @Override
    public final Object clone() {
        // Copies through a partial build; the frozen list is shared by both builders until either
        // appends and makes its own copy.
        ValueMessageBuilder msgBuilder = create();
        msgBuilder.mergeFrom(buildPartial());
        return msgBuilder;
    }

    @Override
    public final ElementSource build() {
        // Returns the message only if isInitialized passes, otherwise throws
        // UninitializedMessageException.
        ValueMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final AbstractMessageBuilder mergeFromStream(CodedInputStream codedInputStream, KeyedEntryMap keyedEntryMap) throws InvalidProtocolBufferException {
        ValueMessage partial = null;
        ValueMessage parsed;
        try {
            try {
                // declares the checked exception for the catch below
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                ValueMessage.PARSER.getClass();
                parsed = new ValueMessage(codedInputStream, keyedEntryMap);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the fields parsed before the failure, merges them into this builder below,
                // and still rethrows.
                partial = (ValueMessage) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    /**
     * Bits 1–128 mark valueKind to messageValue as set, 256 marks listValues owned and mutable,
     * 512 marks enumValue set and 1024 marks sizeValue set.
     */
    public int bitField;

    public ValueKind valueKind;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public int intValue;
    public int uintValue;
    public int fixedValue;
    public NestedMessage messageValue;
    public List listValues;
    public int enumValue;
    public int sizeValue;

    /**
     * Scalars are copied whether set or not; the bits alone tell the message which were set.
     */
    public final ValueMessage buildPartial() {
        ValueMessage message = new ValueMessage(this);
        int builderBits = bitField;
        // Builder bits 1–128 carry over unchanged. Builder 512 becomes message 256 and builder
        // 1024 becomes message 512, since 256 is only list ownership. For example, bitField 1537
        // (1|512|1024) gives messageBits 769 (1|256|512).
        int messageBits = (builderBits & 1) == 1 ? 1 : 0;
        ValueMessage.setValueKind(message, this.valueKind);
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        ValueMessage.setLongValue(message, this.longValue);
        if ((builderBits & 4) == 4) {
            messageBits |= 4;
        }
        ValueMessage.setFloatValue(message, this.floatValue);
        if ((builderBits & 8) == 8) {
            messageBits |= 8;
        }
        ValueMessage.setDoubleValue(message, this.doubleValue);
        if ((builderBits & 16) == 16) {
            messageBits |= 16;
        }
        ValueMessage.setIntValue(message, this.intValue);
        if ((builderBits & 32) == 32) {
            messageBits |= 32;
        }
        ValueMessage.setUintValue(message, this.uintValue);
        if ((builderBits & 64) == 64) {
            messageBits |= 64;
        }
        ValueMessage.setFixedValue(message, this.fixedValue);
        if ((builderBits & 128) == 128) {
            messageBits |= 128;
        }
        ValueMessage.setMessageValue(message, this.messageValue);
        // The list is frozen and its bit cleared (-257 is ~256) because the message now shares it;
        // the next append copies it first.
        if ((this.bitField & 256) == 256) {
            this.listValues = Collections.unmodifiableList(this.listValues);
            this.bitField &= -257;
        }
        ValueMessage.setListValues(message, this.listValues);
        if ((builderBits & 512) == 512) {
            messageBits |= 256;
        }
        ValueMessage.setEnumValue(message, this.enumValue);
        if ((builderBits & 1024) == 1024) {
            messageBits |= 512;
        }
        ValueMessage.setSizeValue(message, this.sizeValue);
        ValueMessage.setBitField(message, messageBits);
        return message;
    }

    public final void mergeFrom(ValueMessage message) {
        // Merging the default instance is a no-op, including its unknown fields.
        if (message == ValueMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (message.hasValueKind()) {
            ValueKind kind = message.getValueKind();
            // Dereferences kind so that a null value throws NullPointerException before anything
            // is stored.
            kind.getClass();
            this.bitField |= 1;
            this.valueKind = kind;
        }
        // Each present scalar overwrites the builder's value and sets its bit, so the last merged
        // message wins.
        if (message.hasLongValue()) {
            long value = message.getLongValue();
            this.bitField |= 2;
            this.longValue = value;
        }
        if (message.hasFloatValue()) {
            float value = message.getFloatValue();
            this.bitField |= 4;
            this.floatValue = value;
        }
        if (message.hasDoubleValue()) {
            double value = message.getDoubleValue();
            this.bitField |= 8;
            this.doubleValue = value;
        }
        if (message.hasIntValue()) {
            int value = message.getIntValue();
            this.bitField |= 16;
            this.intValue = value;
        }
        if (message.hasUintValue()) {
            int value = message.getUintValue();
            this.bitField |= 32;
            this.uintValue = value;
        }
        if (message.hasFixedValue()) {
            int value = message.getFixedValue();
            this.bitField |= 64;
            this.fixedValue = value;
        }
        // A set, non-default current nested message is merged with the incoming one, current first
        // and then incoming, through a fresh SharedMessageBuilder; otherwise the incoming value
        // replaces it.
        if (message.hasMessageValue()) {
            NestedMessage value = message.getMessageValue();
            int bits = this.bitField;
            if ((bits & 128) == 128) {
                NestedMessage current = this.messageValue;
                if (current != NestedMessage.DEFAULT_INSTANCE) {
                    SharedMessageBuilder newBuilder = new SharedMessageBuilder(0);
                    newBuilder.items = Collections.emptyList();
                    newBuilder.mergeNested(current);
                    newBuilder.mergeNested(value);
                    value = newBuilder.buildNested();
                }
            }
            this.messageValue = value;
            this.bitField |= 128;
        }
        if (!ValueMessage.getListValues(message).isEmpty()) {
            // An empty builder list adopts the message's list uncopied. A non-empty one is copied
            // into an ArrayList before the first append, because it may be immutable or shared
            // with a built message.
            if (this.listValues.isEmpty()) {
                this.listValues = ValueMessage.getListValues(message);
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.listValues = new ArrayList(this.listValues);
                    this.bitField |= 256;
                }
                this.listValues.addAll(ValueMessage.getListValues(message));
            }
        }
        if (message.hasEnumValue()) {
            int value = message.getEnumValue();
            this.bitField |= 512;
            this.enumValue = value;
        }
        if (message.hasSizeValue()) {
            int value = message.getSizeValue();
            this.bitField |= 1024;
            this.sizeValue = value;
        }
        // The incoming unknown fields are appended after the builder's existing ones.
        this.unknownFields = this.unknownFields.concat(ValueMessage.getUnknownFields(message));
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(AbstractMessage abstractMessage) {
        // Any other message type fails the cast with ClassCastException.
        mergeFrom((ValueMessage) abstractMessage);
        return this;
    }
}
