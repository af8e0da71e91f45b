/*
 * Builds ItemList2 messages holding two lists, in the style of a protobuf builder: mergeFrom and
 * mergeFromStream add entries, buildPartial hands the lists to a new message, and build also
 * checks that it is initialized. The lists are shared copy-on-write: a bit in bitField marks a
 * list as this builder's own mutable ArrayList, and without that bit the list may belong to a
 * message and is copied before any add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends MessageBuilderBase implements MessageOrBuilder {
    /**
     * Bit 1 flags firstList and bit 2 flags secondList as a private ArrayList that may be mutated
     * in place.
     */
    public int bitField;
    public List firstList;
    public List secondList;

    public static ItemListBuilder create() {
        ItemListBuilder itemListBuilder = new ItemListBuilder();
        itemListBuilder.firstList = Collections.emptyList();
        itemListBuilder.secondList = Collections.emptyList();
        return itemListBuilder;
    }

    @Override
    public final Object clone() {
        ItemListBuilder itemListBuilder = create();
        itemListBuilder.mergeFrom(buildPartial());
        return itemListBuilder;
    }

    @Override
    public final ElementSource build() {
        ItemList2 buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final MessageBuilderBase mergeFromStream(CodedInputStream codedInputStream, KeyedEntryMap keyedEntryMap) throws InvalidProtocolBufferException {
        ItemList2 itemList2 = null;
        ItemList2 parsed;
        try {
            try {
                // null check on the parser
                ItemList2.PARSER.getClass();
                parsed = new ItemList2(codedInputStream, keyedEntryMap);
            } catch (InvalidProtocolBufferException e) {
                // A parse failure still carries the partly read message, so its entries are merged
                // before the exception is rethrown.
                itemList2 = (ItemList2) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            if (itemList2 != null) {
                mergeFrom(itemList2);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    @Override
    public final MessageBuilderBase mergeFromMessage(LiteMessage message) {
        mergeFrom((ItemList2) message);
        return this;
    }

    public final ItemList2 buildPartial() {
        ItemList2 itemList2 = new ItemList2(this);
        int i = this.bitField;
        // Freezing the list and clearing the flag (-2 is every bit but 1) means a later merge
        // copies instead of changing the list now owned by the built message.
        if ((i & 1) == 1) {
            this.firstList = Collections.unmodifiableList(this.firstList);
            this.bitField &= -2;
        }
        ItemList2.setFirstList(itemList2, this.firstList);
        if ((this.bitField & 2) == 2) {
            this.secondList = Collections.unmodifiableList(this.secondList);
            this.bitField &= -3;
        }
        ItemList2.setSecondList(itemList2, this.secondList);
        return itemList2;
    }

    public final void mergeFrom(ItemList2 itemList2) {
        if (itemList2 == ItemList2.DEFAULT_INSTANCE) {
            return;
        }
        if (!ItemList2.getFirstList(itemList2).isEmpty()) {
            // An empty builder list just adopts the message's list with the flag cleared, so
            // nothing is copied until a later merge adds to it.
            if (this.firstList.isEmpty()) {
                this.firstList = ItemList2.getFirstList(itemList2);
                this.bitField &= -2;
            } else {
                // First add to a shared list: copy it into a fresh ArrayList and set bit 1 so
                // later merges append in place.
                if ((this.bitField & 1) != 1) {
                    this.firstList = new ArrayList(this.firstList);
                    this.bitField |= 1;
                }
                this.firstList.addAll(ItemList2.getFirstList(itemList2));
            }
        }
        if (!ItemList2.getSecondList(itemList2).isEmpty()) {
            if (this.secondList.isEmpty()) {
                this.secondList = ItemList2.getSecondList(itemList2);
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.secondList = new ArrayList(this.secondList);
                    this.bitField |= 2;
                }
                this.secondList.addAll(ItemList2.getSecondList(itemList2));
            }
        }
        this.unknownFields = this.unknownFields.concat(ItemList2.getUnknownFields(itemList2));
    }
}
