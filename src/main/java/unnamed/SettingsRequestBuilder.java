/*
 * Builds SettingsRequest messages in the protobuf builder style. bitField mixes two kinds of bits:
 * presence bits for single fields (mode 1, flags 2, level 4, primaryValue 8, priority 16,
 * secondaryValue 64, count 128, extraInfo 2048, metadata 8192) and ownership bits for the five
 * lists (entries 32, itemsA 256, itemsB 512, itemsC 1024, tags 4096), which say the builder holds
 * its own mutable ArrayList. mergeFrom fills fields from another message, buildPartial packs them
 * into a SettingsRequest with renumbered presence bits, and build adds the isInitialized check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link SettingsRequest}.
 */
public final class SettingsRequestBuilder extends AbstractBuilder {
    public int bitField;
    public int mode;
    public int flags;
    public int level;
    public ValueMessage primaryValue;
    public int priority;
    public List entries;
    public ValueMessage secondaryValue;
    public int count;
    public List itemsA;
    public List itemsB;
    public List itemsC;
    public ExtraInfo extraInfo;
    public List tags;
    public Metadata metadata;

    // Static factory with the default field values
    public static SettingsRequestBuilder newBuilder() {
        SettingsRequestBuilder builder = new SettingsRequestBuilder();
        // mode and flags start at 6, not 0, so a request built without setting them still carries
        // 6 in those fields while their presence bits stay clear.
        builder.mode = 6;
        builder.flags = 6;
        ValueMessage defaultValue = builder.primaryValue = ValueMessage.DEFAULT_INSTANCE;
        // Lists start as the shared immutable empty list with their ownership bits clear; a merge
        // adopts or copies a list before any element is added.
        builder.entries = Collections.emptyList();
        builder.secondaryValue = defaultValue;
        builder.itemsA = Collections.emptyList();
        builder.itemsB = Collections.emptyList();
        builder.itemsC = Collections.emptyList();
        builder.extraInfo = ExtraInfo.DEFAULT_INSTANCE;
        builder.tags = Collections.emptyList();
        builder.metadata = Metadata.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final Object clone() {
        // Goes through newBuilder so the copy starts with the same defaults before a snapshot of
        // this builder is merged in.
        SettingsRequestBuilder builder = newBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final BuiltMessage build() {
        SettingsRequest result = buildPartial();

        if (!result.isInitialized()) {
            throw new UninitializedMessageException();
        }

        return result;
    }

    @Override
    public final MessageBuilder mergeFrom(CodedInputStream input, KeyedEntryMap extension) throws InvalidProtocolBufferException {
        SettingsRequest parsedMessage = null;
        try {
            parsedMessage = new SettingsRequest(input, extension);
        } catch (InvalidProtocolBufferException ex) {
            parsedMessage = (SettingsRequest) ex.getUnfinishedMessage();
            throw ex;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(AbstractMessage other) {
        mergeFrom((SettingsRequest) other);
        return this;
    }

    /**
     * Every value is copied into the result; presence bits are renumbered because the list
     * ownership bits have no counterpart there: builder bits 1 to 16 keep their values, 64 becomes
     * 32, 128 becomes 64, 2048 becomes 128 and 8192 becomes 256. For example, secondaryValue and
     * count set (64 | 128 = 192) give a result bit field of 96.
     */
    public final SettingsRequest buildPartial() {
        SettingsRequest result = new SettingsRequest(this);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        SettingsRequest.setMode(result, mode);
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        SettingsRequest.setFlags(result, flags);
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        SettingsRequest.setLevel(result, level);
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        SettingsRequest.setPrimaryValue(result, primaryValue);
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        SettingsRequest.setPriority(result, priority);
        // An owned list is wrapped unmodifiable and its ownership bit cleared, so builder and
        // result share it and a later merge copies it before adding, leaving the built message
        // unchanged. This reads bitField, not from_bitField, because it clears bits.
        if ((bitField & 32) == 32) {
            entries = Collections.unmodifiableList(entries);
            bitField = (bitField & ~32);
        }
        SettingsRequest.setEntries(result, entries);
        if ((from_bitField & 64) == 64) {
            to_bitField |= 32;
        }
        SettingsRequest.setSecondaryValue(result, secondaryValue);
        if ((from_bitField & 128) == 128) {
            to_bitField |= 64;
        }
        SettingsRequest.setCount(result, count);
        if ((bitField & 256) == 256) {
            itemsA = Collections.unmodifiableList(itemsA);
            bitField = (bitField & ~256);
        }
        SettingsRequest.setItemsA(result, itemsA);
        if ((bitField & 512) == 512) {
            itemsB = Collections.unmodifiableList(itemsB);
            bitField = (bitField & ~512);
        }
        SettingsRequest.setItemsB(result, itemsB);
        if ((bitField & 1024) == 1024) {
            itemsC = Collections.unmodifiableList(itemsC);
            bitField = (bitField & ~1024);
        }
        SettingsRequest.setItemsC(result, itemsC);
        if ((from_bitField & 2048) == 2048) {
            to_bitField |= 128;
        }
        SettingsRequest.setExtraInfo(result, extraInfo);
        if ((bitField & 4096) == 4096) {
            tags = Collections.unmodifiableList(tags);
            bitField = (bitField & ~4096);
        }
        SettingsRequest.setTags(result, tags);
        if ((from_bitField & 8192) == 8192) {
            to_bitField |= 256;
        }
        SettingsRequest.setMetadata(result, metadata);
        SettingsRequest.setBitField(result, to_bitField);
        return result;
    }

    public final void mergeFrom(SettingsRequest other) {
        // Merging the default instance changes nothing, so the method returns at once.
        if (other == SettingsRequest.DEFAULT_INSTANCE) {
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
        if (other.hasLevel()) {
            int value = other.getLevel();
            bitField |= 4;
            level = value;
        }
        if (other.hasPrimaryValue()) {
            ValueMessage value = other.getPrimaryValue();
            ValueMessage current;
            // A set, non-default primaryValue is merged field by field through a ValueMessage
            // builder; an unset or default one is replaced outright. extraInfo below follows the
            // same rule.
            if ((bitField & 8) == 8 && (current = primaryValue) != ValueMessage.DEFAULT_INSTANCE) {
                ValueMessageBuilder builder = ValueMessage.newBuilder(current);
                builder.mergeFrom(value);
                primaryValue = builder.buildPartial();
            } else {
                primaryValue = value;
            }
            bitField |= 8;
        }
        if (other.hasPriority()) {
            int value = other.getPriority();
            bitField |= 16;
            priority = value;
        }
        // Repeated fields append instead of replacing, and an empty incoming list changes nothing.
        // For example, entries [a] merged with [b] yields [a, b].
        if (!SettingsRequest.getEntries(other).isEmpty()) {
            // An empty list here adopts the other message's list as is and marks it not owned, so
            // that list is never modified in place.
            if (entries.isEmpty()) {
                entries = SettingsRequest.getEntries(other);
                bitField = (bitField & ~32);
            } else {
                // A list this builder does not own is first copied into a new ArrayList and marked
                // owned, so the shared or frozen original is never mutated.
                if ((bitField & 32) != 32) {
                    entries = new ArrayList<>(entries);
                    bitField |= 32;
                }
                entries.addAll(SettingsRequest.getEntries(other));
            }
        }
        if (other.hasSecondaryValue()) {
            ValueMessage value = other.getSecondaryValue();
            ValueMessage current;
            if ((bitField & 64) == 64 && (current = secondaryValue) != ValueMessage.DEFAULT_INSTANCE) {
                ValueMessageBuilder builder = ValueMessage.newBuilder(current);
                builder.mergeFrom(value);
                secondaryValue = builder.buildPartial();
            } else {
                secondaryValue = value;
            }
            bitField |= 64;
        }
        if (other.hasCount()) {
            int value = other.getCount();
            bitField |= 128;
            count = value;
        }
        if (!SettingsRequest.getItemsA(other).isEmpty()) {
            if (itemsA.isEmpty()) {
                itemsA = SettingsRequest.getItemsA(other);
                bitField = (bitField & ~256);
            } else {
                if ((bitField & 256) != 256) {
                    itemsA = new ArrayList<>(itemsA);
                    bitField |= 256;
                }
                itemsA.addAll(SettingsRequest.getItemsA(other));
            }
        }
        if (!SettingsRequest.getItemsB(other).isEmpty()) {
            if (itemsB.isEmpty()) {
                itemsB = SettingsRequest.getItemsB(other);
                bitField = (bitField & ~512);
            } else {
                if ((bitField & 512) != 512) {
                    itemsB = new ArrayList<>(itemsB);
                    bitField |= 512;
                }
                itemsB.addAll(SettingsRequest.getItemsB(other));
            }
        }
        if (!SettingsRequest.getItemsC(other).isEmpty()) {
            if (itemsC.isEmpty()) {
                itemsC = SettingsRequest.getItemsC(other);
                bitField = (bitField & ~1024);
            } else {
                if ((bitField & 1024) != 1024) {
                    itemsC = new ArrayList<>(itemsC);
                    bitField |= 1024;
                }
                itemsC.addAll(SettingsRequest.getItemsC(other));
            }
        }
        if (other.hasExtraInfo()) {
            ExtraInfo value = other.getExtraInfo();
            ExtraInfo current;
            if ((bitField & 2048) == 2048 && (current = extraInfo) != ExtraInfo.DEFAULT_INSTANCE) {
                ExtraInfoBuilder builder = ExtraInfo.newBuilder(current);
                builder.mergeFrom(value);
                extraInfo = builder.buildPartial();
            } else {
                extraInfo = value;
            }
            bitField |= 2048;
        }
        if (!SettingsRequest.getTags(other).isEmpty()) {
            if (tags.isEmpty()) {
                tags = SettingsRequest.getTags(other);
                bitField = (bitField & ~4096);
            } else {
                if ((bitField & 4096) != 4096) {
                    tags = new ArrayList<>(tags);
                    bitField |= 4096;
                }
                tags.addAll(SettingsRequest.getTags(other));
            }
        }
        if (other.hasMetadata()) {
            Metadata value = other.getMetadata();
            Metadata current;
            if ((bitField & 8192) == 8192 && (current = metadata) != Metadata.DEFAULT_INSTANCE) {
                // Metadata is merged by building a fresh MetadataBuilder with an empty items list,
                // merging the current metadata into it and then the incoming one, so the incoming
                // fields are applied last.
                MetadataBuilder builder = new MetadataBuilder(0);
                builder.items = Collections.emptyList();
                builder.mergeFrom(current);
                builder.mergeFrom(value);
                metadata = builder.buildPartial();
            } else {
                metadata = value;
            }
            bitField |= 8192;
        }
        // Extensions are merged, and the other message's unknown fields are appended after this
        // builder's own.
        super.mergeExtensions(other);
        this.unknownFields = this.unknownFields.concat(
                SettingsRequest.getUnknownFields(other)
        );
    }
}
