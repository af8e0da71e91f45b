/*
 * Builder for FieldThreeType messages holding three repeated lists, one nested SecondaryMessage
 * and one OptionMessage. bitField bits 1, 2 and 4 record whether each list is a private ArrayList
 * this builder may append to; bits 8 and 16 record whether the nested message and the option were
 * set. Lists taken from merged messages are shared until the first append, which copies them
 * first. create must be called first, then any number of merges, then buildPartial or build, which
 * freezes the lists and converts presence bits into the message's own bits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RepeatedBuilder extends AbstractBuilder {

    /**
     * A bare constructor would leave the lists null, and mergeFrom's isEmpty calls would throw
     * NullPointerException; here each list starts as the shared empty list, with all bits clear.
     */
    public static RepeatedBuilder create() {
        RepeatedBuilder builder = new RepeatedBuilder();
        builder.firstList = Collections.emptyList();
        builder.secondList = Collections.emptyList();
        builder.thirdList = Collections.emptyList();
        builder.messageValue = SecondaryMessage.DEFAULT_INSTANCE;
        builder.optionValue = OptionMessage.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final Object clone() {
        // Copies by building a partial message and merging it into a fresh builder. buildPartial
        // freezes this builder's lists and clears their bits, so both builders share immutable
        // lists and each copies before its own next append.
        RepeatedBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final ElementSource build() {
        FieldThreeType result = buildPartial();
        // Unlike buildPartial, this refuses to hand out a message that fails isInitialized.
        if (result.isInitialized()) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final AbstractMessageBuilder mergeFromStream(CodedInputStream codedInputStream, KeyedEntryMap keyedEntryMap) throws InvalidProtocolBufferException {
        FieldThreeType partial = null;
        FieldThreeType parsed;
        try {
            try {
                // declares the checked exception for the catch below
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                FieldThreeType.PARSER.getClass();
                parsed = new FieldThreeType(codedInputStream, keyedEntryMap);
            } catch (InvalidProtocolBufferException e) {
                // Keeps whatever fields were read before the parse failed.
                partial = (FieldThreeType) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Those partial fields are merged before rethrowing, so the builder holds the data
            // read up to the error even though the call throws. Any other throwable leaves partial
            // null, and nothing is merged.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(AbstractMessage abstractMessage) {
        // Any message that is not a FieldThreeType fails the cast with ClassCastException.
        mergeFrom((FieldThreeType) abstractMessage);
        return this;
    }

    /**
     * Bits 1/2/4 mark lists owned and mutable; bit 8 marks messageValue set; bit 16 marks
     * optionValue set.
     */
    public int bitField;

    public final FieldThreeType buildPartial() {
        FieldThreeType result = new FieldThreeType(this);
        // A snapshot taken before the list bits are cleared; only its bits 8 and 16 feed the
        // message's presence bits.
        int builderBits = bitField;
        // Starts at 1 on the assumption that messageValue is present, and is zeroed when builder
        // bit 8 is missing. For example, bitField 24 (8|16) gives messageBits 3 (1|2), and
        // bitField 16 gives 2.
        int messageBits = 1;
        if ((builderBits & 1) == 1) {
            // The list is frozen and its bit cleared (-2 is ~1) because the message now shares it;
            // a later append must copy it first. -3 and -5 clear bits 2 and 4 the same way.
            firstList = Collections.unmodifiableList(firstList);
            bitField &= -2;
        }
        FieldThreeType.setFirstList(result, firstList);
        if ((bitField & 2) == 2) {
            secondList = Collections.unmodifiableList(secondList);
            bitField &= -3;
        }
        FieldThreeType.setSecondList(result, secondList);
        if ((bitField & 4) == 4) {
            thirdList = Collections.unmodifiableList(thirdList);
            bitField &= -5;
        }
        FieldThreeType.setThirdList(result, thirdList);
        // messageValue and optionValue are copied whether set or not; only the presence bits tell
        // the message which were set.
        if ((builderBits & 8) != 8) {
            messageBits = 0;
        }
        FieldThreeType.setMessageValue(result, messageValue);
        if ((builderBits & 16) == 16) {
            messageBits |= 2;
        }
        FieldThreeType.setOptionValue(result, optionValue);
        FieldThreeType.setBitField(result, messageBits);
        return result;
    }

    /**
     * Each list is either a shared, possibly immutable list (its bit clear) or an ArrayList owned
     * by this builder (its bit set).
     */
    public List firstList;
    public List secondList;
    public List thirdList;
    public SecondaryMessage messageValue;
    public OptionMessage optionValue;

    public final void mergeFrom(FieldThreeType message) {
        // Merging the default instance changes nothing, including unknown fields.
        if (message == FieldThreeType.DEFAULT_INSTANCE) {
            return;
        }
        if (!FieldThreeType.getFirstList(message).isEmpty()) {
            // An empty builder list adopts the message's list without copying and clears its bit.
            // For example, merging [a, b] shares that list; merging [c] next copies it to a new
            // ArrayList and appends, giving [a, b, c].
            if (firstList.isEmpty()) {
                firstList = FieldThreeType.getFirstList(message);
                bitField &= -2;
            } else {
                // The copy comes before the first append because the current list may be immutable
                // or shared with a built message.
                if ((bitField & 1) != 1) {
                    firstList = new ArrayList(firstList);
                    bitField |= 1;
                }
                firstList.addAll(FieldThreeType.getFirstList(message));
            }
        }
        if (!FieldThreeType.getSecondList(message).isEmpty()) {
            if (secondList.isEmpty()) {
                secondList = FieldThreeType.getSecondList(message);
                bitField &= -3;
            } else {
                if ((bitField & 2) != 2) {
                    secondList = new ArrayList(secondList);
                    bitField |= 2;
                }
                secondList.addAll(FieldThreeType.getSecondList(message));
            }
        }
        if (!FieldThreeType.getThirdList(message).isEmpty()) {
            if (thirdList.isEmpty()) {
                thirdList = FieldThreeType.getThirdList(message);
                bitField &= -5;
            } else {
                if ((bitField & 4) != 4) {
                    thirdList = new ArrayList(thirdList);
                    bitField |= 4;
                }
                thirdList.addAll(FieldThreeType.getThirdList(message));
            }
        }
        // An incoming nested message replaces the current one unless this builder already set a
        // non-default value; in that case the two are merged through a SecondaryMessage builder,
        // current first and then incoming.
        if (message.hasMessageValue()) {
            SecondaryMessage value = message.getMessageValue();
            int bits = this.bitField;
            if ((bits & 8) == 8) {
                SecondaryMessage current = this.messageValue;
                if (current != SecondaryMessage.DEFAULT_INSTANCE) {
                    SharedMessageBuilder newBuilder = SecondaryMessage.newBuilder(current);
                    newBuilder.mergeSecondary(value);
                    value = newBuilder.buildSecondary();
                }
            }
            this.messageValue = value;
            this.bitField = bits | 8;
        }
        if (message.hasOptionValue()) {
            OptionMessage value = message.getOptionValue();
            // Same rule for the option: a set, non-default current value is merged with the
            // incoming one through an IndexedMessageBuilder, current first and then incoming;
            // otherwise the incoming value replaces it.
            if ((this.bitField & 16) == 16) {
                OptionMessage current = this.optionValue;
                if (current != OptionMessage.DEFAULT_INSTANCE) {
                    IndexedMessageBuilder optionBuilder = new IndexedMessageBuilder(2);
                    optionBuilder.items = Collections.emptyList();
                    optionBuilder.mergeOption(current);
                    optionBuilder.mergeOption(value);
                    value = optionBuilder.buildOption();
                }
            }
            this.optionValue = value;
            this.bitField |= 16;
        }
        // Extensions are merged, then the message's unknown fields are appended after the
        // builder's existing ones.
        mergeExtensions(message);
        this.unknownFields = this.unknownFields.concat(FieldThreeType.getUnknownFields(message));
    }
}
