/*
 * Describes an email document for the search index. Constants name the address, display-name and
 * identifier fields, and getEmailSchema turns them into index forms: four searchable string forms
 * for addresses, four short original-text forms for names, a hidden text form for attachments and
 * a stored-only identifier type, followed by the common schema. The static helpers configure a
 * query builder either with one address field or with a prebuilt function for contains queries;
 * each public helper forwards to a private body. Getters and chaining setters read and write the
 * same keys on the inherited CommonSchema data.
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

import unnamed.FunctionDispatcher;

/**
 * Typed view over one email document. self() lets the generic base return EmailItem from chained
 * calls.
 */
public final class EmailItem extends CommonSchema<EmailItem> {
    private static final long serialVersionUID = 0L;

    /**
     * Field keys used by the schema, the query helpers and the accessors. TO_EMAIL's key is
     * "recipientEmail", so getToEmail and setToEmail use that stored name.
     */
    public static final String BCC_EMAIL = "bccEmail";

    public static final String BCC_NAME = "bccName";

    public static final String CC_EMAIL = "ccEmail";

    public static final String CC_NAME = "ccName";

    public static final String EMAIL_RECIPIENT_NAME = "recipientName";

    public static final String EMAIL_SENDER_NAME = "senderName";

    public static final String IDENTIFIER_TYPE = "identifierType";

    public static final String SENDER_EMAIL = "senderEmail";

    public static final String TO_EMAIL = "recipientEmail";

    static {
        // Registers the IndexData serializer for EmailItem with GsonEx once, when the class is
        // initialized.
        GsonEx.registerTypeAdapter(EmailItem.class, IndexData.D_SERIALIZER);
    }

    public EmailItem() {
    }

    @Override
    public EmailItem self() {
        return this;
    }

    /**
     * Builds an EmailItem from existing IndexData through the superclass constructor, so generic
     * index data can be read through the email getters.
     */
    public EmailItem(final IndexData other) {
        super(other);
    }

    /**
     * Writes under the literal key "content" and returns EmailItem instead of the base type, so a
     * chain that sets content keeps the email-specific setters available.
     */
    @Override
    public EmailItem setContent(final String content) {
        super.put("content", content);
        return self();
    }

    public static ObjectBuilder containsCcQuery(final IndexForm.FormQueryBuilder builder) {
        return containsCcQueryBody(builder);
    }

    /**
     * The *Field helpers each point a ContainsQuery builder at one address field. The
     * contains*Query helpers instead hand a FormQueryBuilder a prebuilt function.
     */
    public static ObjectBuilder senderEmailField(final ContainsQuery.Builder builder) {
        return senderEmailFieldBody(builder);
    }

    public static ObjectBuilder ccEmailField(final ContainsQuery.Builder builder) {
        return ccEmailFieldBody(builder);
    }

    public static ObjectBuilder recipientEmailField(final ContainsQuery.Builder builder) {
        return recipientEmailFieldBody(builder);
    }

    public static ObjectBuilder bccEmailField(final ContainsQuery.Builder builder) {
        return bccEmailFieldBody(builder);
    }

    public static ObjectBuilder containsAttachmentQuery(final IndexForm.FormQueryBuilder builder) {
        return containsAttachmentQueryBody(builder);
    }

    public static ObjectBuilder containsBccQuery(final IndexForm.FormQueryBuilder builder) {
        return containsBccQueryBody(builder);
    }

    /**
     * Returns a new list on each call, with email-specific forms first and the common schema last.
     */
    public static List<IndexForm> getEmailSchema() {
        List<IndexForm> schema = new ArrayList<>();
        // The number picks which shared query lambda the dispatcher runs.
        schema.add(new StringFieldForm(
                BCC_EMAIL,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new FunctionDispatcher(6)));
        schema.add(new StringFieldForm(
                CC_EMAIL,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new FunctionDispatcher(7)));
        schema.add(new StringFieldForm(
                TO_EMAIL,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new FunctionDispatcher(8)));
        schema.add(new StringFieldForm(
                SENDER_EMAIL,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new FunctionDispatcher(9)));
        // Sender, recipient, cc and bcc names all use the same short original-text form without
        // sorting.
        schema.add(CommonItem.setShortOriginalTextForm(BCC_NAME, IndexForm.Sort.NO));
        schema.add(CommonItem.setShortOriginalTextForm(CC_NAME, IndexForm.Sort.NO));
        schema.add(CommonItem.setShortOriginalTextForm(EMAIL_RECIPIENT_NAME, IndexForm.Sort.NO));
        schema.add(CommonItem.setShortOriginalTextForm(EMAIL_SENDER_NAME, IndexForm.Sort.NO));
        // The attachment key is written as the literal "attachment" here and in getAttachment and
        // setAttachment, so all three must stay in step.
        schema.add(CommonItem.setShortHideTextForm("attachment", IndexForm.Sort.NO));
        // Identifier type is stored but not searchable, so it comes back with a hit but cannot be
        // queried.
        schema.add(new StringFieldForm(IDENTIFIER_TYPE, IndexForm.Store.YES, IndexForm.Search.NO));
        schema.addAll(CommonItem.getCommonSchema());
        return schema;
    }

    public static ObjectBuilder containsSenderQuery(final IndexForm.FormQueryBuilder builder) {
        return containsSenderQueryBody(builder);
    }

    private static ObjectBuilder bccEmailFieldBody(final ContainsQuery.Builder builder) {
        return builder.field(BCC_EMAIL);
    }

    private static ObjectBuilder containsBccQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new FunctionDispatcher(3));
    }

    private static ObjectBuilder ccEmailFieldBody(final ContainsQuery.Builder builder) {
        return builder.field(CC_EMAIL);
    }

    private static ObjectBuilder containsCcQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new FunctionDispatcher(2));
    }

    private static ObjectBuilder recipientEmailFieldBody(final ContainsQuery.Builder builder) {
        return builder.field(TO_EMAIL);
    }

    private static ObjectBuilder containsAttachmentQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new FunctionDispatcher(5));
    }

    private static ObjectBuilder senderEmailFieldBody(final ContainsQuery.Builder builder) {
        return builder.field(SENDER_EMAIL);
    }

    private static ObjectBuilder containsSenderQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new FunctionDispatcher(4));
    }

    /**
     * Every email getter except getIdentifierType returns an array through getStrings, so
     * addresses and names are multi-valued. getToName reads EMAIL_RECIPIENT_NAME and getSenderName
     * reads EMAIL_SENDER_NAME.
     */
    public String[] getAttachment() {
        return super.getStrings("attachment");
    }

    public String[] getBccEmail() {
        return super.getStrings(BCC_EMAIL);
    }

    public String[] getBccName() {
        return super.getStrings(BCC_NAME);
    }

    public String[] getCcEmail() {
        return super.getStrings(CC_EMAIL);
    }

    public String[] getCcName() {
        return super.getStrings(CC_NAME);
    }

    public String getIdentifierType() {
        return super.getAsString(IDENTIFIER_TYPE);
    }

    public String[] getSenderEmail() {
        return super.getStrings(SENDER_EMAIL);
    }

    public String[] getSenderName() {
        return super.getStrings(EMAIL_SENDER_NAME);
    }

    public String[] getToEmail() {
        return super.getStrings(TO_EMAIL);
    }

    public String[] getToName() {
        return super.getStrings(EMAIL_RECIPIENT_NAME);
    }

    /**
     * Each setter stores its value under the field key and returns self() for chaining. getToName
     * and setToName share the key "recipientName".
     */
    public EmailItem setAttachment(final String[] attachment) {
        super.put("attachment", attachment);
        return self();
    }

    public EmailItem setBccEmail(final String[] bccEmail) {
        super.put(BCC_EMAIL, bccEmail);
        return self();
    }

    public EmailItem setBccName(final String[] bccName) {
        super.put(BCC_NAME, bccName);
        return self();
    }

    public EmailItem setCcEmail(final String[] ccEmail) {
        super.put(CC_EMAIL, ccEmail);
        return self();
    }

    public EmailItem setCcName(final String[] ccName) {
        super.put(CC_NAME, ccName);
        return self();
    }

    public EmailItem setIdentifierType(final String identifierType) {
        super.put(IDENTIFIER_TYPE, identifierType);
        return self();
    }

    public EmailItem setSenderEmail(final String[] senderEmail) {
        super.put(SENDER_EMAIL, senderEmail);
        return self();
    }

    public EmailItem setSenderName(final String[] senderName) {
        super.put(EMAIL_SENDER_NAME, senderName);
        return self();
    }

    public EmailItem setToEmail(final String[] toEmail) {
        super.put(TO_EMAIL, toEmail);
        return self();
    }

    public EmailItem setToName(final String[] toName) {
        super.put(EMAIL_RECIPIENT_NAME, toName);
        return self();
    }
}
