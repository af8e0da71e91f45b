/*
 * Accumulates three message-valued fields and one list, then produces a MessageType2 through
 * buildPartial, which build wraps with an initialization check. Bits 1, 2 and 4 of bitField record
 * which of the three fields a merge has set, and bit 8 records that items is a private mutable
 * copy this builder may append to. The stream, message and clone paths all feed data in through
 * mergeFrom.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选项消息构建器类
 *
 */
public final class OptionsBuilder extends AbstractBuilder {

    /**
     * A fresh builder starts at 0, with no fields marked present and items not owned.
     */
    public int bitField;

    public StringListMessage fieldOne;

    public FieldTwoType fieldTwo;

    public FieldThreeType fieldThree;

    public List items;

    /**
     * 创建选项消息构建器实例
     *
     * @return 选项消息构建器实例
     */
    public static OptionsBuilder create() {
        // Fields start as the shared default instances and an immutable empty list, so mergeFrom
        // can detect untouched fields by identity.
        OptionsBuilder builder = new OptionsBuilder();
        builder.fieldOne = StringListMessage.DEFAULT_INSTANCE;
        builder.fieldTwo = FieldTwoType.DEFAULT_INSTANCE;
        builder.fieldThree = FieldThreeType.DEFAULT_INSTANCE;
        builder.items = Collections.emptyList();
        return builder;
    }

    /**
     * 克隆当前构建器实例
     *
     * @return 克隆后的构建器实例
     */
    @Override
    public final Object clone() {
        // This copy goes through buildPartial, which also freezes this builder's items list. After
        // clone both builders hold that frozen list, and each copies it before its next append.
        OptionsBuilder newBuilder = create();
        newBuilder.mergeFrom(buildPartial());
        return newBuilder;
    }

    /**
     * 构建选项消息实例
     *
     * @return 构建完成的选项消息实例
     * @throws MessageNotInitializedException 如果消息未初始化
     */
    @Override
    public final ElementSource build() {
        MessageType2 result = buildPartial();
        if (!result.isInitialized()) {
            throw new MessageNotInitializedException();
        }
        return result;
    }

    /**
     * 从输入流合并数据到构建器
     *
     * @param inputReader 输入流
     * @param extensionRegistryLite 扩展注册表
     * @return 构建器实例
     * @throws ProtoParseException 解析异常
     */
    @Override
    public final AbstractMessageBuilder mergeFromStream(ProtoInputReader inputReader,
        KeyedEntryMap extensionRegistryLite) throws ProtoParseException {
        MessageType2 parsedMessage = null;
        try {
            parsedMessage = new MessageType2(inputReader, extensionRegistryLite);
        } catch (ProtoParseException parseException) {
            // On a parse failure the partially read message is recovered, so the finally block
            // still merges what was parsed before the exception propagates.
            parsedMessage = (MessageType2) parseException.getPartialMessage();
            throw parseException;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * 从另一个消息合并数据到构建器
     *
     * @param from 源消息
     * @return 构建器实例
     */
    @Override
    public final AbstractMessageBuilder mergeFromMessage(BaseMessage from) {
        mergeFrom((MessageType2) from);
        return this;
    }

    /**
     * 构建部分完成的消息实例
     *
     * @return 部分完成的消息实例
     */
    public final MessageType2 buildPartial() {
        MessageType2 result = new MessageType2(this);
        // Presence bits 1, 2 and 4 are copied to the message; bit 8 is for the builder only.
        // Example: bitField 13 (bits 1, 4 and 8) gives toBits 5, and bitField also becomes 5 once
        // the list is frozen below.
        int bits = this.bitField;
        int toBits = 0;
        if ((bits & 1) == 1) {
            toBits = 0 | 1;
        }
        MessageType2.setFieldOne(result, fieldOne);
        if ((bits & 2) == 2) {
            toBits |= 2;
        }
        MessageType2.setFieldTwo(result, fieldTwo);
        if ((bits & 4) == 4) {
            toBits |= 4;
        }
        MessageType2.setFieldThree(result, fieldThree);
        if ((bitField & 8) == 8) {
            // The list is wrapped as unmodifiable and bit 8 is cleared. The built message and this
            // builder then share it, and a later append must copy it first instead of altering the
            // message.
            items = Collections.unmodifiableList(items);
            bitField = (bitField & ~8);
        }
        MessageType2.setItems(result, items);
        MessageType2.setBitField(result, toBits);
        return result;
    }

    /**
     * 将源消息的数据合并到当前构建器
     *
     * @param other 源消息
     */
    public final void mergeFrom(MessageType2 other) {
        // Merging the default instance changes nothing, not even the unknown fields, so it returns
        // early.
        if (other == MessageType2.DEFAULT_INSTANCE) {
            return;
        }
        if (other.hasFieldOne()) {
            StringListMessage valueToMerge = other.getFieldOne();
            // When both sides hold a non-default value, the two are combined through a ListBuilder
            // that starts empty. Otherwise the incoming value replaces the current one. Either way
            // the presence bit is set.
            if (((bitField & 1) == 1) && (fieldOne != StringListMessage.DEFAULT_INSTANCE)) {
                ListBuilder listBuilder = new ListBuilder(3);
                listBuilder.values = LazyStrings.EMPTY;
                listBuilder.mergeStringList(fieldOne);
                listBuilder.mergeStringList(valueToMerge);
                fieldOne = listBuilder.buildStringList();
            } else {
                fieldOne = valueToMerge;
            }
            bitField |= 1;
        }
        if (other.hasFieldTwo()) {
            FieldTwoType valueToMerge = other.getFieldTwo();
            if (((bitField & 2) == 2) && (fieldTwo != FieldTwoType.DEFAULT_INSTANCE)) {
                ListBuilder listBuilder = new ListBuilder(1);
                listBuilder.values = Collections.emptyList();
                listBuilder.mergeFieldTwo(fieldTwo);
                listBuilder.mergeFieldTwo(valueToMerge);
                fieldTwo = listBuilder.buildFieldTwo();
            } else {
                fieldTwo = valueToMerge;
            }
            bitField |= 2;
        }
        if (other.hasFieldThree()) {
            FieldThreeType valueToMerge = other.getFieldThree();
            if (((bitField & 4) == 4) && (fieldThree != FieldThreeType.DEFAULT_INSTANCE)) {
                // The current value is merged into a fresh builder first and the incoming one
                // second.
                FieldThreeBuilder threeBuilder = FieldThreeBuilder.create();
                threeBuilder.mergeFrom(fieldThree);
                threeBuilder.mergeFrom(valueToMerge);
                fieldThree = threeBuilder.buildPartial();
            } else {
                fieldThree = valueToMerge;
            }
            bitField |= 4;
        }
        if (!MessageType2.getItems(other).isEmpty()) {
            // An empty builder adopts the other message's list as it is and clears bit 8, marking
            // it as shared.
            if (items.isEmpty()) {
                items = MessageType2.getItems(other);
                bitField = (bitField & ~8);
            } else {
                // The current list may be shared with a built message or immutable, so it is
                // copied into an ArrayList once. Bit 8 then records that this builder owns it.
                if ((bitField & 8) != 8) {
                    items = new ArrayList<>(items);
                    bitField |= 8;
                }
                items.addAll(MessageType2.getItems(other));
            }
        }
        onChanged(other);
        // The incoming message's unknown fields are concatenated after the current ones.
        unknownFields = unknownFields.concat(MessageType2.getUnknownFields(other));
    }
}
