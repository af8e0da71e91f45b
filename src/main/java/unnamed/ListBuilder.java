/*
 * Builds one of four list-carrying message kinds, chosen by the type fixed at construction: 0, 1
 * and 2 hold plain lists and any other value a ByteStringList of strings. Merges append another
 * message's list to the builder's list, and stream merges first parse a message of the chosen
 * kind. The build helpers hand the current list to a new message. Bit 0 of bitField marks the list
 * as a private mutable copy: build helpers freeze the list and clear the bit, and merges copy an
 * unmarked non-empty list before appending, so a list shared with a built message is never changed
 * in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder extends AbstractMessageBuilder implements ek4 {
    /**
     * Only bit 0 is used: it is set when list is a mutable copy owned by this builder.
     */
    public int bitField;
    /**
     * Starts null; it must be assigned, as clone does with an empty list, before any merge or
     * build reads it.
     */
    public List list;
    /**
     * Selects the message kind in every switch; values other than 0, 1 and 2 all take the default
     * branch.
     */
    public final int type;

    public ListBuilder(int type) {
        super();
        this.type = type;
    }

    /**
     * Copies by building a message from this builder and merging it into a fresh builder with an
     * empty list. That build freezes this list, and the fresh builder adopts the same frozen list,
     * so both share it until one of them appends and copies.
     */
    @Override
    public final Object clone() {
        switch (this.type) {
            case 0:
                {
                    ListBuilder typeCountBuilder = new ListBuilder(0);
                    List emptyList = Collections.emptyList();
                    typeCountBuilder.list = emptyList;
                    FirstListMessage firstMessage = buildFirst();
                    typeCountBuilder.mergeFirst(firstMessage);
                    return typeCountBuilder;
                }
            case 1:
                {
                    ListBuilder typeCountBuilder = new ListBuilder(1);
                    List emptyList = Collections.emptyList();
                    typeCountBuilder.list = emptyList;
                    FieldTwoType secondMessage = buildSecond();
                    typeCountBuilder.mergeSecond(secondMessage);
                    return typeCountBuilder;
                }
            case 2:
                {
                    ListBuilder typeCountBuilder = new ListBuilder(2);
                    List emptyList = Collections.emptyList();
                    typeCountBuilder.list = emptyList;
                    ThirdListMessage thirdMessage = buildThird();
                    typeCountBuilder.mergeThird(thirdMessage);
                    return typeCountBuilder;
                }
            default:
                {
                    // The copy is always created with type 3, so any type outside 0 to 2 clones as
                    // type 3.
                    ListBuilder typeCountBuilder = new ListBuilder(3);
                    // The string kind starts from ByteStrings.empty rather than an empty java.util
                    // list.
                    List fourthList = ByteStrings.empty;
                    typeCountBuilder.list = fourthList;
                    StringListMessage fourthMessage = buildFourth();
                    typeCountBuilder.mergeFourth(fourthMessage);
                    return typeCountBuilder;
                }
        }

    }

    /**
     * Each branch throws rs7 when isInitialized is false; the build helper has already frozen the
     * builder's list by then.
     */
    @Override
    public final ElementSource build() {
        switch (this.type) {
            case 0:
                {
                    FirstListMessage buildFirst = buildFirst();
                    if (buildFirst.isInitialized()) {
                        return buildFirst;
                    } else {
                        throw new rs7();
                    }
                }
            case 1:
                {
                    FieldTwoType secondMessage = buildSecond();
                    if (secondMessage.isInitialized()) {
                        return secondMessage;
                    } else {
                        throw new rs7();
                    }
                }
            case 2:
                {
                    ThirdListMessage buildThird = buildThird();
                    if (buildThird.isInitialized()) {

                        return buildThird;
                    } else {
                        throw new rs7();
                    }
                }
            default:
                {
                    StringListMessage fourthMessage = buildFourth();
                    if (fourthMessage.isInitialized()) {
                        return fourthMessage;
                    } else {
                        throw new rs7();
                    }
                }
        }
    }

    /**
     * Parses one message of the builder's kind from input, merges it, and returns this.
     */
    @Override
    public final AbstractMessageBuilder mergeFromStream(cl0 input, KeyedEntryMap extensionRegistry) throws ee3 {
        switch (this.type) {
            case 0:
                {
                    FirstListMessage parsedMessage0 = null;
                    try {
                        try {
                            FirstListMessage.parser.getClass();
                            parsedMessage0 = new FirstListMessage(input, extensionRegistry);
                        } catch (ee3 e) {
                            // On ee3 the partially parsed message is taken from the exception and
                            // the exception is rethrown; the finally block still merges that
                            // message, so the builder keeps whatever was read before the failure.
                            parsedMessage0 = (FirstListMessage) e.a();
                            throw e;
                        }
                    } finally {
                        // Stays null when the constructor fails with anything other than ee3, or
                        // when the exception holds no message; then nothing is merged.
                        if (parsedMessage0 != null) {
                            mergeFirst(parsedMessage0);
                        }
                    }
                    break;
                }
            case 1:
                {
                    FieldTwoType secondParsedMessage = null;
                    try {
                        try {
                            FieldTwoType.parser.getClass();
                            secondParsedMessage = new FieldTwoType(input, extensionRegistry);
                        } catch (ee3 e) {
                            secondParsedMessage = (FieldTwoType) e.a();
                            throw e;
                        }
                    } finally {
                        if (secondParsedMessage != null) {
                            mergeSecond(secondParsedMessage);
                        }
                    }
                    break;
                }
            case 2:
                {
                    ThirdListMessage thirdParsedMessage = null;
                    try {
                        try {
                            ThirdListMessage.parser.getClass();
                            thirdParsedMessage = new ThirdListMessage(input, extensionRegistry);
                        } catch (ee3 e) {
                            thirdParsedMessage = (ThirdListMessage) e.a();
                            throw e;
                        }
                    } finally {
                        if (thirdParsedMessage != null) {
                            mergeThird(thirdParsedMessage);
                        }
                    }
                    break;
                }
            default:
                {
                    StringListMessage fourthParsedMessage = null;
                    try {
                        try {
                            StringListMessage.parser.getClass();
                            // Unlike the other kinds, this message is parsed without the extension
                            // registry.
                            fourthParsedMessage = new StringListMessage(input);
                        } catch (ee3 e) {
                            fourthParsedMessage = (StringListMessage) e.a();
                            throw e;
                        }
                    } finally {
                        if (fourthParsedMessage != null) {
                            mergeFourth(fourthParsedMessage);
                        }
                    }
                    break;
                }
        }
        return this;
    }

    /**
     * Casts the message to the kind chosen by type, so a message of another kind throws
     * ClassCastException.
     */
    @Override
    public final AbstractMessageBuilder mergeFromMessage(ao2 message) {
        switch (this.type) {
            case 0:
                {
                    mergeFirst((FirstListMessage) message);
                }
                break;
            case 1:
                {
                    mergeSecond((FieldTwoType) message);
                }
                break;
            case 2:
                {
                    mergeThird((ThirdListMessage) message);
                }
                break;
            default:
                {
                    mergeFourth((StringListMessage) message);
                }
                break;
        }
        return this;
    }

    /**
     * All four build helpers follow one pattern: create the message, freeze the list if this
     * builder owns a mutable copy, then hand the list to the message. Example: list [a, b] with
     * bit 0 set becomes an unmodifiable view, bit 0 is cleared, and the message and the builder
     * now share that view.
     */
    public FirstListMessage buildFirst() {
        FirstListMessage firstMessage = new FirstListMessage(this);
        if ((this.bitField & 1) == 1) {
            this.list = Collections.unmodifiableList(this.list);
            // Clearing bit 0 with -2 forces the next appending merge to copy the list instead of
            // changing the one the message holds.
            this.bitField &= -2;
        }
        FirstListMessage.setList(firstMessage, this.list);
        return firstMessage;
    }

    public FieldTwoType buildSecond() {
        FieldTwoType secondMessage = new FieldTwoType(this);
        if ((this.bitField & 1) == 1) {
            this.list = Collections.unmodifiableList(this.list);
            this.bitField &= -2;
        }
        FieldTwoType.setList(secondMessage, this.list);
        return secondMessage;
    }

    public StringListMessage buildFourth() {
        StringListMessage fourthMessage = new StringListMessage(this);
        if ((this.bitField & 1) == 1) {
            List fourthList = this.list;
            // ByteStringList supplies its own unmodifiable view in place of
            // Collections.unmodifiableList.
            this.list = ((ByteStringList) fourthList).unmodifiableView();
            this.bitField &= -2;
        }
        StringListMessage.setList(fourthMessage, (ByteStringList) this.list);
        return fourthMessage;
    }

    public ThirdListMessage buildThird() {
        // build third message
        ThirdListMessage thirdMessage = new ThirdListMessage(this);

        int bitFieldTemp = this.bitField;
        if ((bitFieldTemp & 1) == 1) {
            this.list = Collections.unmodifiableList(this.list);
            this.bitField = bitFieldTemp & -2;
        }
        ThirdListMessage.setList(thirdMessage, this.list);
        return thirdMessage;
    }

    /**
     * All four merges follow one pattern; the default instance is skipped entirely, unknown fields
     * included.
     */
    public void mergeFirst(FirstListMessage message) {
        if (message == FirstListMessage.defaultInstance) {
            return;
        }
        if (!FirstListMessage.getList(message).isEmpty()) {
            // An empty builder list is replaced by the message's own list rather than copied, and
            // bit 0 is cleared so a later append copies it first.
            if (this.list.isEmpty()) {
                this.list = FirstListMessage.getList(message);
                this.bitField &= -2;
            } else {
                int i = this.bitField;
                // Example: builder list [a] adopted from a message, with bit 0 clear; merging [b]
                // copies it into a new ArrayList [a], sets bit 0, and appends to give [a, b].
                if ((i & 1) != 1) {
                    this.list = new ArrayList(this.list);
                    this.bitField = i | 1;
                }
                this.list.addAll(FirstListMessage.getList(message));
            }
        }
        // Unknown fields are combined even when the message's list is empty.
        this.unknownFields = this.unknownFields.b(FirstListMessage.getUnknownFields(message));
    }

    public void mergeSecond(FieldTwoType message) {
        if (message == FieldTwoType.defaultInstance) {
            return;
        }
        if (!FieldTwoType.getList(message).isEmpty()) {
            if (this.list.isEmpty()) {
                this.list = FieldTwoType.getList(message);
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.list = new ArrayList(this.list);
                    this.bitField |= 1;
                }
                this.list.addAll(FieldTwoType.getList(message));
            }
        }
        this.unknownFields = this.unknownFields.b(FieldTwoType.getUnknownFields(message));
    }

    public void mergeFourth(StringListMessage message) {
        if (message == StringListMessage.defaultInstance) {
            return;
        }
        if (!StringListMessage.getList(message).isEmpty()) {
            if (((ByteStringList) this.list).isEmpty()) {
                this.list = StringListMessage.getList(message);
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    // Copies into a new ByteStrings rather than an ArrayList, so the list keeps
                    // the ByteStringList type that the build and merge helpers cast to.
                    this.list = new ByteStrings((ByteStringList) this.list);
                    this.bitField |= 1;
                }
                ((ByteStringList) this.list).addAll(StringListMessage.getList(message));
            }
        }
        this.unknownFields = this.unknownFields.b(StringListMessage.getUnknownFields(message));
    }

    public void mergeThird(ThirdListMessage message) {
        if (message == ThirdListMessage.defaultInstance) {
            return;
        }
        if (!ThirdListMessage.getList(message).isEmpty()) {
            if (this.list.isEmpty()) {
                this.list = ThirdListMessage.getList(message);
                this.bitField &= -2;
            } else {
                int i2 = this.bitField;
                if ((i2 & 1) != 1) {
                    this.list = new ArrayList(this.list);
                    this.bitField = i2 | 1;
                }
                this.list.addAll(ThirdListMessage.getList(message));
            }
        }
        this.unknownFields = this.unknownFields.b(ThirdListMessage.getUnknownFields(message));
    }
}
