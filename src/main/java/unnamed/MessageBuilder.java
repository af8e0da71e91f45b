/*
 * A builder serving two message kinds picked by type: 0 builds MemoryItemInfo, and any other value
 * builds MemoryItemSummary. Both kinds share the two int fields and bitField0, where bit 1 records
 * that firstValue was set and bit 2 that secondValue was set. Merging sets values and bits, and
 * buildPartial copies them into a fresh message. build adds a check that the result is
 * initialized.
 */
package unnamed;

public final class MessageBuilder extends AbstractMessageBuilder implements MessageOrBuilder {
  /**
   * Bit 0x1 marks firstValue as present and bit 0x2 marks secondValue.
   */
  public int bitField0;
  public int firstValue;
  public int secondValue;

  public final int type;

  public MessageBuilder(int type) {
    this.type = type;
  }

  @Override
  public Object clone() {
    // Copies by building a partial message of the same kind and merging it into a new builder.
    switch (type) {
      case 0:
        MessageBuilder b1 = new MessageBuilder(0);
        b1.mergeFrom(buildPartial0());
        return b1;
      default:
        MessageBuilder b2 = new MessageBuilder(1);
        b2.mergeFrom(buildPartial1());
        return b2;
    }
  }

  @Override
  public ElementSource build() {
    switch (type) {
      case 0:
        MemoryItemInfo result0 = buildPartial0();
        // Fails with UninitializedMessageException instead of returning an incomplete message;
        // buildPartial skips this check.
        if (!result0.isInitialized()) {
          throw new UninitializedMessageException();
        }
        return result0;
      default:
        MemoryItemSummary result1 = buildPartial1();
        if (!result1.isInitialized()) {
          throw new UninitializedMessageException();
        }
        return result1;
    }
  }

  @Override
  public AbstractMessageBuilder mergeFromStream(
      CodedInputStream input,
      KeyedEntryMap extensionRegistry
  ) throws InvalidProtocolBufferException {
    switch (type) {
      case 0: {
        MemoryItemInfo partial1 = null;
        MemoryItemInfo msg1;
        try {
          msg1 = new MemoryItemInfo(input);
        } catch (InvalidProtocolBufferException e) {
          // On a parse failure, the partly read message is merged in the finally block before the
          // exception propagates, so fields decoded before the error stay in this builder.
          partial1 = (MemoryItemInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Keep whatever was read before the failure
          if (partial1 != null) {
            mergeFrom(partial1);
          }
        }
        mergeFrom(msg1);
        return this;
      }

      default: {
        MemoryItemSummary partial0 = null;
        MemoryItemSummary msg0;
        try {
          msg0 = new MemoryItemSummary(input);
        } catch (InvalidProtocolBufferException e) {
          partial0 = (MemoryItemSummary) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Keep whatever was read before the failure
          if (partial0 != null) {
            mergeFrom(partial0);
          }
        }
        mergeFrom(msg0);
        return this;
      }
    }
  }

  @Override
  public AbstractMessageBuilder mergeFromMessage(AbstractMessage other) {
    switch (type) {
      case 0:
        mergeFrom((MemoryItemInfo) other);
        return this;
      default:
        mergeFrom((MemoryItemSummary) other);
        return this;
    }
  }

  public MemoryItemInfo buildPartial0() {
    MemoryItemInfo result = new MemoryItemInfo(this);
    int from_bitField0_ = this.bitField0;
    int to_bitField0_ = 0;
    // Presence bits are copied only when set, but both values are always copied. For example, with
    // bitField0 = 2 the result carries bit 2 only, while firstValue is still written.
    if ((from_bitField0_ & 0x00000001) == 0x00000001) {
      to_bitField0_ |= 0x00000001;
    }
    MemoryItemInfo.setName(result, this.firstValue);
    if ((from_bitField0_ & 0x00000002) == 0x00000002) {
      to_bitField0_ |= 0x00000002;
    }
    MemoryItemInfo.setDesc(result, this.secondValue);
    MemoryItemInfo.setBitField0(result, to_bitField0_);
    return result;
  }

  public MemoryItemSummary buildPartial1() {
    MemoryItemSummary result = new MemoryItemSummary(this);
    int from_bitField0_ = this.bitField0;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x00000001) == 0x00000001) {
      to_bitField0_ |= 0x00000001;
    }
    MemoryItemSummary.setName(result, this.firstValue);
    if ((from_bitField0_ & 0x00000002) == 0x00000002) {
      to_bitField0_ |= 0x00000002;
    }
    MemoryItemSummary.setDesc(result, this.secondValue);
    MemoryItemSummary.setBitField0(result, to_bitField0_);
    return result;
  }

  public void mergeFrom(MemoryItemInfo other) {
    // Merging the default instance changes nothing.
    if (other == MemoryItemInfo.DEFAULT_INSTANCE) {
      return;
    }
    // Only fields the other message has set overwrite this builder's, and each sets its presence
    // bit.
    if (other.hasName()) {
      int name = other.getName();
      this.bitField0 |= 0x00000001;
      this.firstValue = name;
    }
    if (other.hasDesc()) {
      int desc = other.getDesc();
      this.bitField0 |= 0x00000002;
      this.secondValue = desc;
    }
    // Unknown fields are added on to the existing ones rather than replacing them.
    this.unknownFields = this.unknownFields.concat(MemoryItemInfo.getUnknownFields(other));
  }

  public void mergeFrom(MemoryItemSummary other) {
    if (other == MemoryItemSummary.DEFAULT_INSTANCE) {
      return;
    }
    if (other.hasName()) {
      int name = other.getName();
      this.bitField0 |= 0x00000001;
      this.firstValue = name;
    }
    if (other.hasDesc()) {
      int desc = other.getDesc();
      this.bitField0 |= 0x00000002;
      this.secondValue = desc;
    }
    this.unknownFields = this.unknownFields.concat(MemoryItemSummary.getUnknownFields(other));
  }
}
