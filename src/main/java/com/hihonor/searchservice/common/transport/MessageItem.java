/*
 * Describes a text message document for the search index. getMessageSchema builds short-text forms
 * for sender and recipient names, searchable string forms for the two phone fields, a hidden
 * attachment form and a stored-only identifier type, then appends the common schema. The static
 * helpers configure a query builder with a phone field or a prebuilt contains function, and typed
 * getters and chaining setters read and write the same keys.
 */
package com.hihonor.searchservice.common.transport;

import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.index.StringFieldForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.json.GsonEx;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldExtractor2;

/**
 * Typed view over one message document. self() lets the generic base return MessageItem from
 * chained calls.
 */
public final class MessageItem extends CommonSchema<MessageItem> {
    private static final long serialVersionUID = 0L;

    public static final String ATTACHMENT = "attachment";

    public static final String IDENTIFIER_TYPE = "identifierType";

    /**
     * The name keys carry a "message" prefix, so they differ from EmailItem's "senderName" and
     * "recipientName" keys.
     */
    public static final String RECIPIENT_NAME = "messageRecipientName";

    public static final String RECIPIENT_PHONE = "recipientPhone";

    public static final String SENDER_NAME = "messageSenderName";

    public static final String SENDER_PHONE = "senderPhone";

    static {
        // Registers the IndexData serializer for MessageItem with GsonEx once, when the class is
        // initialized.
        GsonEx.registerTypeAdapter(MessageItem.class, IndexData.D_SERIALIZER);
    }

    public MessageItem() {
    }

    @Override
    public MessageItem self() {
        return this;
    }

    /**
     * Builds a MessageItem from existing IndexData through the superclass constructor, so generic
     * index data can be read through the message getters.
     */
    public MessageItem(final IndexData other) {
        super(other);
    }

    public static ObjectBuilder containsSenderNameQuery(final IndexForm.FormQueryBuilder builder) {
        return containsSenderNameQueryBody(builder);
    }

    /**
     * Points a ContainsQuery builder at the recipient phone field; senderPhoneField does the same
     * for the sender phone.
     */
    public static ObjectBuilder recipientPhoneField(final ContainsQuery.Builder builder) {
        return recipientPhoneFieldBody(builder);
    }

    public static ObjectBuilder senderPhoneField(final ContainsQuery.Builder builder) {
        return senderPhoneFieldBody(builder);
    }

    public static ObjectBuilder containsAttachmentQuery(final IndexForm.FormQueryBuilder builder) {
        return containsAttachmentQueryBody(builder);
    }

    /**
     * Returns a new list per call. Both name forms use normalAnalyzer and 1.0F, and the common
     * schema comes last.
     */
    public static List<IndexForm> getMessageSchema() {
        List<IndexForm> schema = new ArrayList<>();
        schema.add(CommonItem.setShortTextIndexForm(
                SENDER_NAME, "normalAnalyzer", true, IndexForm.Sort.NO, 1.0F, false));
        schema.add(CommonItem.setShortTextIndexForm(
                RECIPIENT_NAME, "normalAnalyzer", true, IndexForm.Sort.NO, 1.0F, false));
        // The number picks which shared query lambda the extractor runs.
        schema.add(new StringFieldForm(
                SENDER_PHONE,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new FieldExtractor2(9)));
        schema.add(new StringFieldForm(
                RECIPIENT_PHONE,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new FieldExtractor2(10)));
        schema.add(CommonItem.setShortHideTextForm(ATTACHMENT, IndexForm.Sort.NO));
        // Identifier type is stored but not searchable.
        schema.add(new StringFieldForm(IDENTIFIER_TYPE, IndexForm.Store.YES, IndexForm.Search.NO));
        schema.addAll(CommonItem.getCommonSchema());
        return schema;
    }

    private static ObjectBuilder senderPhoneFieldBody(final ContainsQuery.Builder builder) {
        return builder.field(SENDER_PHONE);
    }

    private static ObjectBuilder containsSenderNameQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new FieldExtractor2(11));
    }

    private static ObjectBuilder recipientPhoneFieldBody(final ContainsQuery.Builder builder) {
        return builder.field(RECIPIENT_PHONE);
    }

    private static ObjectBuilder containsAttachmentQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new FieldExtractor2(8));
    }

    public String[] getAttachment() {
        return super.getStrings(ATTACHMENT);
    }

    public String getIdentifierType() {
        return super.getAsString(IDENTIFIER_TYPE);
    }

    /**
     * Recipient name and phone are read as arrays through getStrings. Sender name and phone are
     * read as single values through getAsString, and their setters take one String to match.
     */
    public String[] getRecipientName() {
        return super.getStrings(RECIPIENT_NAME);
    }

    public String[] getRecipientPhone() {
        return super.getStrings(RECIPIENT_PHONE);
    }

    public String getSenderName() {
        return super.getAsString(SENDER_NAME);
    }

    public String getSenderPhone() {
        return super.getAsString(SENDER_PHONE);
    }

    /**
     * Each setter stores under its key and returns self() so calls can be chained.
     */
    public MessageItem setAttachment(final String[] attachment) {
        super.put(ATTACHMENT, attachment);
        return self();
    }

    public MessageItem setIdentifierType(final String identifierType) {
        super.put(IDENTIFIER_TYPE, identifierType);
        return self();
    }

    public MessageItem setRecipientName(final String[] recipientName) {
        super.put(RECIPIENT_NAME, recipientName);
        return self();
    }

    public MessageItem setRecipientPhone(final String[] recipientPhone) {
        super.put(RECIPIENT_PHONE, recipientPhone);
        return self();
    }

    public MessageItem setSenderName(final String senderName) {
        super.put(SENDER_NAME, senderName);
        return self();
    }

    public MessageItem setSenderPhone(final String senderPhone) {
        super.put(SENDER_PHONE, senderPhone);
        return self();
    }
}
