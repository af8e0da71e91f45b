/*
 * Mutable builder for ItemInfo2 messages. mergeFrom copies each set field from another message and
 * appends its list entries. buildPartial snapshots the builder into a new ItemInfo2 and freezes
 * the lists. build does the same but rejects a result that is not initialized. mergeFromStream
 * parses a whole message from input and merges it; if parsing fails, it keeps whatever was read
 * before the failure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemInfoBuilder extends AbstractMessageBuilder implements MessageContract {
    /**
     * Bits 1, 2, 4 and 8 mark version, count, title and kind as set. Bits 16 and 32 mark that
     * items and tags are builder-owned ArrayLists that may be appended to.
     */
    public int bitField0;
    public int count;
    public int version;
    public List items;
    public Object title;
    public List tags;
    public ItemKind kind;

    public final void mergeFrom(ItemInfo2 itemInfo2) {
        // The shared default instance is recognised by identity and contributes nothing, so
        // merging it returns at once.
        if (itemInfo2 == ItemInfo2.defaultInstance) {
            return;
        }
        if (itemInfo2.hasVersion()) {
            int value = itemInfo2.getVersion();
            bitField0 |= 1;
            version = value;
        }
        if (itemInfo2.hasCount()) {
            int value = itemInfo2.getCount();
            bitField0 |= 2;
            count = value;
        }
        if (itemInfo2.hasTitle()) {
            bitField0 |= 4;
            title = ItemInfo2.getTitleValue(itemInfo2);
        }
        if (itemInfo2.hasKind()) {
            ItemKind itemKind = itemInfo2.getKind();
            // getClass() throws NullPointerException for a null kind, so it serves as a null check
            // before the bit is set.
            itemKind.getClass();
            bitField0 |= 8;
            kind = itemKind;
        }
        if (!ItemInfo2.getItemsList(itemInfo2).isEmpty()) {
            // With no items yet, the builder adopts the source list itself and clears bit 16. The
            // list is then shared rather than copied, so it must not be appended to directly.
            if (items.isEmpty()) {
                items = ItemInfo2.getItemsList(itemInfo2);
                bitField0 &= -17;
            } else {
                // Otherwise the current list is copied into an ArrayList once and bit 16 is set
                // before appending. For example, a builder holding [a] that merges [b, c] ends
                // with its own [a, b, c].
                if ((bitField0 & 16) != 16) {
                    items = new ArrayList(items);
                    bitField0 |= 16;
                }
                items.addAll(ItemInfo2.getItemsList(itemInfo2));
            }
        }
        // Tags follow the same rule as items: adopt the source list, or copy once and append,
        // tracked by bit 32.
        if (!ItemInfo2.getTagsList(itemInfo2).isEmpty()) {
            if (tags.isEmpty()) {
                tags = ItemInfo2.getTagsList(itemInfo2);
                bitField0 &= -33;
            } else {
                if ((bitField0 & 32) != 32) {
                    tags = new ArrayList(tags);
                    bitField0 |= 32;
                }
                tags.addAll(ItemInfo2.getTagsList(itemInfo2));
            }
        }
        // The source's unknown fields are concatenated after this builder's own unknown fields.
        this.unknownFields = this.unknownFields.concat(ItemInfo2.getUnknownFields(itemInfo2));
    }

    @Override
    public final ElementSource build() {
        ItemInfo2 itemInfo2 = buildPartial();
        if (itemInfo2.isInitialized()) {
            return itemInfo2;
        }
        // Thrown when isInitialized reports the snapshot incomplete; by then buildPartial has
        // already frozen the lists.
        throw new IncompleteMessageException();
    }

    public final ItemInfo2 buildPartial() {
        ItemInfo2 result = new ItemInfo2(this);
        // Only the four scalar presence bits carry over into the message's bit field, and scalar
        // values are copied whether or not their bit is set. For example, bitField0 0b0101 gives
        // toBits 0b0101, yet count and kind are still copied with their builder values.
        int fromBits = this.bitField0;
        int toBits = 1;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        ItemInfo2.setVersion(result, this.version);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        ItemInfo2.setCount(result, this.count);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        ItemInfo2.setTitle(result, this.title);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        ItemInfo2.setKind(result, this.kind);
        // Wrapping the list and clearing bit 16 leaves the builder and the message sharing a
        // read-only view. A later merge that adds items therefore copies it into a new ArrayList
        // first.
        if ((this.bitField0 & 16) == 16) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -17;
        }
        ItemInfo2.setItems(result, this.items);
        if ((this.bitField0 & 32) == 32) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.bitField0 &= -33;
        }
        ItemInfo2.setTags(result, this.tags);
        ItemInfo2.setBitField(result, toBits);
        return result;
    }

    public static ItemInfoBuilder newBuilder() {
        ItemInfoBuilder builder = new ItemInfoBuilder();
        // Defaults are version 1, an empty title, kind NONE and immutable empty lists, so the
        // first merge that brings list data adopts the source list.
        builder.version = 1;
        builder.title = "";
        builder.kind = ItemKind.NONE;
        builder.items = Collections.emptyList();
        builder.tags = Collections.emptyList();
        return builder;
    }

    @Override
    public final Object clone() {
        // Cloning goes through buildPartial, which also freezes any lists this builder owns, and
        // merges that snapshot into a fresh builder.
        ItemInfoBuilder builder = newBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(BaseMessage message) {
        mergeFrom((ItemInfo2) message);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFromStream(MessageInput input, KeyedEntryMap keyedEntryMap) throws MessageParseException {
        // On a parse failure, the partial message attached to the exception is merged before the
        // exception is rethrown. A fully parsed message is merged only after the try blocks
        // succeed.
        ItemInfo2 partial = null;
        ItemInfo2 parsed;
        try {
            try {
                // getClass() on the parser only forces a null check; the message itself is read
                // from the input by the ItemInfo2 constructor.
                ItemInfo2.parser.getClass();
                parsed = new ItemInfo2(input);
            } catch (MessageParseException e) {
                partial = (ItemInfo2) e.getPartialMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }
}
