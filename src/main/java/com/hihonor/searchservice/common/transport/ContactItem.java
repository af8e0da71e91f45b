/*
 * Describes a contact document for the search index and how to index and query it. String
 * constants give the field keys. getContactSchema turns those keys into the list of index forms
 * that says how each field is stored, analyzed and searched, and it appends the shared common
 * schema at the end. The static query helpers take a query builder and either point it at one
 * contact field or attach a prebuilt function; each public helper just forwards to a private body.
 * Typed getters and chaining setters read and write the same keys on the inherited CommonSchema
 * data.
 */
package com.hihonor.searchservice.common.transport;

import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.index.StoreFieldForm;
import com.hihonor.smartsearch.dev.index.StringFieldForm;
import com.hihonor.smartsearch.dev.index.TextFieldForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchPhraseQuery;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.json.GsonEx;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExtractorFunction;
import unnamed.FieldBoundFunction;

/**
 * Typed view over one contact document. The generic parameter and the self() override let the base
 * class hand back a ContactItem from chained calls.
 */
public final class ContactItem extends CommonSchema<ContactItem> {
    private static final long serialVersionUID = 0L;

    /**
     * Field keys are shared by the schema, the query helpers and the accessors, so editing one
     * string changes the indexed field name, the queried field and the stored key together.
     */
    public static final String ADDRESS = "address";

    public static final String COMPANY = "company";

    public static final String CONTACT_ID = "contact_id";

    public static final String DISPLAY_NAME = "dispaly_name";

    public static final String EMAIL = "email";

    public static final String IMS = "ims";

    public static final String NAME = "name";

    public static final String NICKNAME = "nickname";

    public static final String NOTE = "note";

    public static final String PHONE = "phone";

    public static final String PHONE_TYPE = "phone_type";

    public static final String POSITION = "position";

    public static final String WEBSITE = "website";

    static {
        // Runs once, when the class is initialized, so GsonEx gets the IndexData serializer for
        // ContactItem before any instance is built or any static helper returns.
        GsonEx.registerTypeAdapter(ContactItem.class, IndexData.D_SERIALIZER);
    }

    public ContactItem() {
    }

    /**
     * Lets CommonSchema's generic chaining return this concrete type rather than the base type.
     */
    @Override
    public ContactItem self() {
        return this;
    }

    /**
     * Builds a ContactItem from existing IndexData through the superclass constructor, so generic
     * index data can be read through the typed getters below.
     */
    public ContactItem(final IndexData other) {
        super(other);
    }

    /**
     * Each public query helper has the same shape: it takes a builder, configures it and returns
     * it as an ObjectBuilder. The work is done by the matching private *Body method further down.
     */
    public static ObjectBuilder containsNameQuery(final IndexForm.FormQueryBuilder builder) {
        return containsNameQueryBody(builder);
    }

    /**
     * The caller's phone string is bound into the function passed to matchPhrase, so the resulting
     * query carries that number.
     */
    public static ObjectBuilder matchPhoneNumber(final String phone, final IndexForm.FormQueryBuilder builder) {
        return matchPhoneNumberBody(phone, builder);
    }

    public static ObjectBuilder containsNicknameQuery(final IndexForm.FormQueryBuilder builder) {
        return containsNicknameQueryBody(builder);
    }

    public static ObjectBuilder imsFieldQuery(final ContainsQuery.Builder builder) {
        return imsFieldQueryBody(builder);
    }

    public static ObjectBuilder containsEmailQuery(final IndexForm.FormQueryBuilder builder) {
        return containsEmailQueryBody(builder);
    }

    /**
     * The caller chooses the field, so one helper serves any number-analyzed field and not only
     * PHONE.
     */
    public static ObjectBuilder numberPhraseQuery(
            final String field, final MatchPhraseQuery.Builder builder) {
        return numberPhraseQueryBody(field, builder);
    }

    public static ObjectBuilder emailFieldQuery(final ContainsQuery.Builder builder) {
        return emailFieldQueryBody(builder);
    }

    /**
     * Each call builds a new list, so callers may change the result without affecting other
     * callers. Contact-specific forms come first and the common forms are appended last.
     */
    public static List<IndexForm> getContactSchema() {
        List<IndexForm> schema = new ArrayList<>();
        // NAME gets 6.0F and NICKNAME gets 5.0F in the argument position where every other contact
        // text field here gets 1.0F.
        schema.add(CommonItem.setShortTextIndexForm(
                NAME, "normalAnalyzer", true, IndexForm.Sort.NO, 6.0F, false));
        // Built by setPhoneNumberForm, so PHONE is analyzed with numberAnalyzer, the same analyzer
        // numberPhraseQueryBody sets on phrase queries.
        schema.add(setPhoneNumberForm(PHONE, IndexForm.Sort.NO));
        // The number picks which shared query lambda the extractor runs.
        schema.add(new StringFieldForm(
                EMAIL,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new ExtractorFunction(16)));
        // Address, note, company and position share one long-text form with normalAnalyzer and
        // 1.0F. Only the key differs.
        schema.add(CommonItem.setLongTextIndexForm(ADDRESS, "normalAnalyzer", 1.0F));
        schema.add(CommonItem.setLongTextIndexForm(NOTE, "normalAnalyzer", 1.0F));
        schema.add(CommonItem.setLongTextIndexForm(COMPANY, "normalAnalyzer", 1.0F));
        schema.add(CommonItem.setLongTextIndexForm(POSITION, "normalAnalyzer", 1.0F));
        schema.add(CommonItem.setShortTextIndexForm(
                NICKNAME, "normalAnalyzer", true, IndexForm.Sort.NO, 5.0F, false));
        schema.add(new StringFieldForm(
                IMS,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new ExtractorFunction(17)));
        schema.add(new StringFieldForm(
                WEBSITE,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.supportNone(),
                IndexForm.Sort.NO,
                new ExtractorFunction(18)));
        // PHONE_TYPE and DISPLAY_NAME get only a key, unlike the searchable forms above.
        schema.add(new StoreFieldForm(PHONE_TYPE));
        schema.add(new StoreFieldForm(DISPLAY_NAME));
        // CONTACT_ID is stored (Store.YES) but not searchable (Search.NO). It can be read back
        // from a hit but cannot be matched by a query.
        schema.add(new StringFieldForm(CONTACT_ID, IndexForm.Store.YES, IndexForm.Search.NO));
        schema.addAll(CommonItem.getCommonSchema());
        return schema;
    }

    public static ObjectBuilder websiteFieldQuery(final ContainsQuery.Builder builder) {
        return websiteFieldQueryBody(builder);
    }

    private static ObjectBuilder emailFieldQueryBody(final ContainsQuery.Builder builder) {
        return builder.field(EMAIL);
    }

    private static ObjectBuilder containsEmailQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new ExtractorFunction(20));
    }

    private static ObjectBuilder imsFieldQueryBody(final ContainsQuery.Builder builder) {
        return builder.field(IMS);
    }

    private static ObjectBuilder containsNameQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new ExtractorFunction(15));
    }

    private static ObjectBuilder websiteFieldQueryBody(final ContainsQuery.Builder builder) {
        return builder.field(WEBSITE);
    }

    private static ObjectBuilder containsNicknameQueryBody(final IndexForm.FormQueryBuilder builder) {
        return builder.contains(new ExtractorFunction(19));
    }

    private static ObjectBuilder numberPhraseQueryBody(
            final String field, final MatchPhraseQuery.Builder builder) {
        // Slop 0 lets a phrase match only when the tokens appear in the same order with no gaps.
        // The query uses numberAnalyzer so that its tokens are split the same way the phone field
        // was indexed.
        return builder.slop(0).field(field).analyzer("numberAnalyzer");
    }

    private static ObjectBuilder matchPhoneNumberBody(final String phone, final IndexForm.FormQueryBuilder builder) {
        return builder.matchPhrase(new FieldBoundFunction(phone, 19));
    }

    /**
     * Builds a stored, searchable text field that uses numberAnalyzer and turns off homonym,
     * synonym, phonetic, phonetic-first-letter and pretreatment support. The field name is also
     * bound into the attached function, so the form and its function refer to the same field.
     */
    public static TextFieldForm setPhoneNumberForm(final String field, final IndexForm.Sort sort) {
        return new TextFieldForm(
                field,
                IndexForm.Store.YES,
                IndexForm.Search.YES,
                sort,
                "numberAnalyzer",
                IndexForm.IndexSupport.support(
                        IndexForm.Homonym.NO,
                        IndexForm.Synonym.NO,
                        IndexForm.Phonetic.NO,
                        IndexForm.PhoneticFirstLetter.NO,
                        IndexForm.Pretreatment.NO), new FieldBoundFunction(field, 20));
    }

    /**
     * Array getters (address, email, ims, nickname, phone, phone type, website) use getStrings for
     * multi-valued keys. The others use getAsString and return a single value.
     */
    public String[] getAddress() {
        return super.getStrings(ADDRESS);
    }

    public String getCompany() {
        return super.getAsString(COMPANY);
    }

    public String getContactId() {
        return super.getAsString(CONTACT_ID);
    }

    public String getDisplayName() {
        return super.getAsString(DISPLAY_NAME);
    }

    public String[] getEmail() {
        return super.getStrings(EMAIL);
    }

    public String[] getIms() {
        return super.getStrings(IMS);
    }

    public String getName() {
        return super.getAsString(NAME);
    }

    public String[] getNickName() {
        return super.getStrings(NICKNAME);
    }

    public String getNote() {
        return super.getAsString(NOTE);
    }

    public String[] getPhone() {
        return super.getStrings(PHONE);
    }

    public String[] getPhoneType() {
        return super.getStrings(PHONE_TYPE);
    }

    public String getPosition() {
        return super.getAsString(POSITION);
    }

    public String[] getWebsite() {
        return super.getStrings(WEBSITE);
    }

    /**
     * Each setter writes its value under the field key and returns self() so calls can be chained.
     * Array setters pair with the array getters for the same key.
     */
    public ContactItem setAddress(final String[] address) {
        super.put(ADDRESS, address);
        return self();
    }

    public ContactItem setCompany(final String company) {
        super.put(COMPANY, company);
        return self();
    }

    public ContactItem setContactId(final String contactId) {
        super.put(CONTACT_ID, contactId);
        return self();
    }

    public ContactItem setDisplayName(final String displayName) {
        super.put(DISPLAY_NAME, displayName);
        return self();
    }

    public ContactItem setEmail(final String[] email) {
        super.put(EMAIL, email);
        return self();
    }

    public ContactItem setIms(final String[] ims) {
        super.put(IMS, ims);
        return self();
    }

    public ContactItem setName(final String name) {
        super.put(NAME, name);
        return self();
    }

    public ContactItem setNickName(final String[] nickName) {
        super.put(NICKNAME, nickName);
        return self();
    }

    public ContactItem setNote(final String note) {
        super.put(NOTE, note);
        return self();
    }

    public ContactItem setPhone(final String[] phone) {
        super.put(PHONE, phone);
        return self();
    }

    public ContactItem setPhoneType(final String[] phoneType) {
        super.put(PHONE_TYPE, phoneType);
        return self();
    }

    public ContactItem setPosition(final String position) {
        super.put(POSITION, position);
        return self();
    }

    public ContactItem setWebsite(final String[] website) {
        super.put(WEBSITE, website);
        return self();
    }
}
