/*
 * Defines the index schema and search behaviour for a generic searchable item, along with the
 * field-name keys that callers use to read and write its data. getCommonSchema assembles the list
 * of index forms, and each text form is built by one of the static set*Form helpers. Each helper
 * pairs index-side support flags (homonym, synonym, phonetic, pretreatment) with a query function
 * that chains clauses such as match, prefix, exact phrase, term and contains against the same
 * field. The get*Query methods return those query functions so forms can apply them later, while
 * the Oversea wrappers apply them at once with language recognition switched on and return a built
 * Query.
 */
package com.hihonor.searchservice.common.transport;

import com.hihonor.smartsearch.dev.index.DateIndexForm;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.index.LongFieldForm;
import com.hihonor.smartsearch.dev.index.NestedFieldForm;
import com.hihonor.smartsearch.dev.index.PrimaryKeyFieldForm;
import com.hihonor.smartsearch.dev.index.SortedFieldForm;
import com.hihonor.smartsearch.dev.index.StoreFieldForm;
import com.hihonor.smartsearch.dev.index.StringFieldForm;
import com.hihonor.smartsearch.dev.index.TextFieldForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.querydsl.Operator;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.json.GsonEx;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class CommonItem extends CommonSchema<CommonItem> {
    public static final String CONVERSATION_ID = "conversationId";

    public static final String TITLE = "title";

    public static final String DESCRIPTION = "description";

    public static final String DOMAIN = "domain";

    public static final String DOMAIN_NAME = "domainName";

    public static final String CONTENT = "content";

    public static final String CATEGORY = "category";

    public static final String CONTENT_TYPE = "contentType";

    public static final String SUB_TITLE = "subTitle";

    public static final String DATE_CREATE = "dateCreate";

    public static final String DATE_CREATE_DISPLAY = "dateCreateDisplay";

    public static final String ALTERNATE_NAME = "alternateName";

    public static final String KEYWORDS = "keywords";

    public static final String KEYWORDS_PROB = "keywordsProb";

    public static final String IDENTIFIER = "identifier";

    public static final String THUMBNAIL_URL = "thumbnailUrl";

    public static final String THUMBNAIL_DATA = "thumbnailData";

    public static final String DARK_MODE_ICON = "darkModeIcon";

    /**
     * The key's stored value is "pkgname", not the constant's name, so any lookup by raw string
     * must use that value. Several other values are snake_case while their constants are not.
     */
    public static final String PACKAGE_NAME = "pkgname";

    public static final String APP_NAME_SYNONYM = "app_name_synonym";

    public static final String URL = "url";

    public static final String VALIDATE_URL = "validate_url";

    public static final String IS_VISIBLE = "is_visible";

    public static final String VECTOR = "vector";

    public static final String USER_ID = "user_id";

    public static final String POTENTIAL_ACTION = "potentialAction";

    public static final String SEGMENT = "segments";

    public static final String EXTENSION_FIELD_FIRST = "extensionFieldFirst";

    public static final String EXTENSION_FIELD_SECOND = "extensionFieldSecond";

    public static final String SOURCE_SIMPLE = "source_simple";

    public static final String MODIFY_DATE = "modify_date";

    public static final String SEGMENTS_CHUNK_SUB_START = "chunkSubStart";

    public static final String SEGMENTS_CHUNK_SUB_END = "chunkSubEnd";

    public static final String ATTACHMENT_INFO = "attachmentInfo";

    public static final String ATTACHMENT_NAME = "attachmentName";

    public static final String ATTACHMENT_SIZE = "attachmentSize";

    public static final String ATTACHMENT_URI = "attachmentUri";

    public static final String ATTACHMENT_ORIGINAL_NAME = "attachmentOriginalName";

    public static final String ATTACHMENT_MD5 = "attachmentMd5";

    private static final long serialVersionUID = 0;

    static {
        // Runs once when the class is initialised, so GsonEx serialises CommonItem with
        // IndexData's serializer only after this class has been loaded.
        GsonEx.registerTypeAdapter(CommonItem.class, IndexData.D_SERIALIZER);
    }

    public CommonItem() {
    }

    /**
     * Wraps existing index data by handing it to the CommonSchema constructor.
     */
    public CommonItem(IndexData data) {
        super(data);
    }

    @Override
    public CommonItem self() {
        return this;
    }

    public interface PotentialAction {
        String CALL = "call";

        String MESSAGE = "message";

        String POSITIONING = "positioning";

        String GUIDE = "guide";
    }

    /**
     * Builds the index forms shared by all common items.
     *
     * @return the list of index forms
     */
    public static List<IndexForm> getCommonSchema() {
        List<IndexForm> list = new ArrayList<>();

        // The identifier is added first as the primary-key form. Every other form in the list is
        // keyed to a record by this field.
        list.add(new PrimaryKeyFieldForm(IDENTIFIER));

        // Stored for retrieval only. Search.NO keeps it out of query matching.
        list.add(new StringFieldForm(CONVERSATION_ID, IndexForm.Store.YES, IndexForm.Search.NO));

        // Uses the four-argument overload, so Sort.NO and synonym=true apply. With boost 10 the
        // match clause gets 10 × 0.9 = 9.0, while the prefix and phrase clauses keep 10. Title
        // therefore outranks alternateName (9) and subTitle (8).
        list.add(setShortTextIndexForm(TITLE, "normalAnalyzer", true, 10f));

        // With boost 8, the match clause gets 8 × 0.9 = 7.2.
        list.add(setShortTextIndexForm(SUB_TITLE, "normalAnalyzer", true, 8f));

        list.add(new SortedFieldForm(DOMAIN));

        list.add(
                new StringFieldForm(DOMAIN_NAME, IndexForm.Store.YES, IndexForm.Search.NO));
        // With boost 9, the match clause gets 8.1, placing alternate names between title and
        // subtitle.
        list.add(setShortTextIndexForm(ALTERNATE_NAME, "normalAnalyzer", true, 9f));

        // Searchable with only pretreatment enabled. No query function is passed, so querying
        // follows StringFieldForm's own default.
        list.add(
                new StringFieldForm(KEYWORDS, IndexForm.Store.YES, IndexForm.Search.YES,
                        IndexForm.IndexSupport.support(IndexForm.Homonym.NO, IndexForm.Synonym.NO,
                                IndexForm.Phonetic.NO, IndexForm.PhoneticFirstLetter.NO,
                                IndexForm.Pretreatment.YES),
                        IndexForm.Sort.NO));
        // Homonym and phonetic support are enabled at index time, and the term query asks for
        // phonetic, homonym, original and pretreated forms of the same field.
        IndexForm categoryForm = new StringFieldForm(CATEGORY, IndexForm.Store.YES,
                IndexForm.Search.YES,
                IndexForm.IndexSupport.support(IndexForm.Homonym.YES, IndexForm.Synonym.NO,
                        IndexForm.Phonetic.YES, IndexForm.PhoneticFirstLetter.NO,
                        IndexForm.Pretreatment.YES),
                IndexForm.Sort.NO,
                fun -> fun.term(term -> term.phonetic(true).homonym(true).original(true)
                        .field(CATEGORY).pretreatment(true)));
        // Set before the form is added, so the case-insensitive original setting is part of the
        // form that goes into the list.
        categoryForm.setOriginal(IndexForm.CaseInsensitive.YES);
        list.add(categoryForm);

        // Not searchable and with no index support, but sortable, so contentType can order results
        // without matching text.
        list.add(new StringFieldForm(CONTENT_TYPE, IndexForm.Store.YES, IndexForm.Search.NO,
                IndexForm.IndexSupport.supportNone(), IndexForm.Sort.YES));

        // Searchable and sortable date. The helper also attaches a date range query on this same
        // field.
        list.add(setDateIndexForm(DATE_CREATE, IndexForm.Search.YES, IndexForm.Sort.YES));

        // The three-argument overload gives Sort.NO and Search.YES. Its query comes from
        // getLongTextIndexQuery with language recognition off.
        list.add(setLongTextIndexForm(DESCRIPTION, "normalAnalyzer", 7f));

        // Homonym and synonym are both off for content, unlike description, which
        // setLongTextIndexForm builds with both on.
        list.add(setContentFieldForm(CONTENT, IndexForm.Homonym.NO, IndexForm.Synonym.NO, 7f));

        // The following StoreFieldForms keep their default fetch configuration. Only the two
        // extension fields below override it.
        list.add(new StoreFieldForm(KEYWORDS_PROB));

        list.add(new StoreFieldForm(THUMBNAIL_URL));

        list.add(new StoreFieldForm(THUMBNAIL_DATA));

        list.add(new StoreFieldForm(DARK_MODE_ICON));

        list.add(new StoreFieldForm(USER_ID));

        list.add(new StoreFieldForm(URL));

        list.add(new StoreFieldForm(VALIDATE_URL));

        list.add(new StringFieldForm(IS_VISIBLE, IndexForm.Store.YES, IndexForm.Search.NO));

        list.add(new StoreFieldForm(POTENTIAL_ACTION));

        // Stored but set to noFetch, so unlike the stored fields above its value is not returned
        // by default. The form must be configured before it is added.
        IndexForm extensionFieldFirst = new StoreFieldForm(EXTENSION_FIELD_FIRST);
        extensionFieldFirst.setFetch(IndexForm.FetchConfig.noFetch());
        list.add(extensionFieldFirst);

        IndexForm extensionFieldSecond = new StoreFieldForm(EXTENSION_FIELD_SECOND);
        extensionFieldSecond.setFetch(IndexForm.FetchConfig.noFetch());
        list.add(extensionFieldSecond);

        list.add(new StoreFieldForm(DATE_CREATE_DISPLAY));

        // Analysed with normalAnalyzer, with homonym and phonetic support, but Search.NO and no
        // query function, so it is indexed and stored without taking part in matching.
        list.add(new TextFieldForm(SOURCE_SIMPLE, IndexForm.Store.YES, IndexForm.Search.NO,
                IndexForm.Sort.NO, "normalAnalyzer",
                IndexForm.IndexSupport.support(IndexForm.Homonym.YES, IndexForm.Synonym.NO,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.NO)));

        // Configured the same way as dateCreate: searchable, sortable, with its own date range
        // query.
        list.add(setDateIndexForm(MODIFY_DATE, IndexForm.Search.YES, IndexForm.Sort.YES));

        // The sub-forms are collected in a separate list and wrapped as one NestedFieldForm under
        // attachmentInfo. Their names are relative to that nested field.
        List<IndexForm> attachmentInfo = new ArrayList<>();
        // Searchable through getShortHideTextQuery with language recognition off, and not
        // sortable.
        attachmentInfo.add(setShortHideTextForm(ATTACHMENT_NAME, IndexForm.Sort.NO));
        // Stored as a long and not searchable.
        attachmentInfo.add(new LongFieldForm(ATTACHMENT_SIZE, IndexForm.Search.NO));
        attachmentInfo.add(new StoreFieldForm(ATTACHMENT_URI));
        attachmentInfo.add(new StringFieldForm(ATTACHMENT_ORIGINAL_NAME, IndexForm.Store.YES,
                IndexForm.Search.NO));
        attachmentInfo.add(new StringFieldForm(ATTACHMENT_MD5, IndexForm.Store.YES,
                IndexForm.Search.NO));
        // Uses a literal key with no matching constant in this class. It is sortable but has no
        // index support.
        attachmentInfo.add(
                new StringFieldForm("mimeType", IndexForm.Store.YES, IndexForm.Search.NO,
                        IndexForm.IndexSupport.supportNone(), IndexForm.Sort.YES));
        list.add(new NestedFieldForm(ATTACHMENT_INFO, attachmentInfo));

        return list;
    }

    public static DateIndexForm setDateIndexForm(
            String name, IndexForm.Search search) {
        // Defaults sorting to Sort.NO.
        return setDateIndexForm(name, search, IndexForm.Sort.NO);
    }

    public static DateIndexForm setDateIndexForm(
            String name, IndexForm.Search search, IndexForm.Sort sort) {
        // The range query is bound to the same field name with isDate(TRUE), so range bounds are
        // read as dates.
        return new DateIndexForm(name, search, sort,
                fun -> fun.range(range -> range.isDate(Boolean.TRUE).field(name)));
    }

    public static TextFieldForm setLongHideTextForm(
            String name, IndexForm.Sort sort) {
        // Has only prefix and exact-phrase (slop 0) clauses, with no match clause and no boost.
        // The phrase uses standardAnalyzer, while the index side uses normalAnalyzer.
        return new TextFieldForm(name, IndexForm.Store.YES, IndexForm.Search.YES, sort,
                "normalAnalyzer",
                IndexForm.IndexSupport.support(IndexForm.Homonym.NO, IndexForm.Synonym.NO,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.YES),
                fun -> fun
                        .prefix(prefix -> prefix.field(name).isCaseInsensitive(true).pretreatment(true))
                        .matchPhrase(phrase -> phrase.slop(0).field(name).sourceField(false)
                                .standard(true).phonetic(true).analyzer("standardAnalyzer")));
    }

    public static TextFieldForm setShortHideTextForm(
            String name, IndexForm.Sort sort) {
        // Delegates its query to getShortHideTextQuery(false, name), so its clauses change
        // whenever that shared function changes.
        return new TextFieldForm(name, IndexForm.Store.YES, IndexForm.Search.YES, sort,
                "normalAnalyzer",
                IndexForm.IndexSupport.support(IndexForm.Homonym.NO, IndexForm.Synonym.NO,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.YES),
                getShortHideTextQuery(false, name));
    }

    public static TextFieldForm setShortHideTextForm(
            String name, IndexForm.Sort sort, IndexForm.Search search) {
        // Carries the same clauses as getShortHideTextQuery, written inline and without a
        // languageRecognition setting, so edits to one are not picked up by the other. It also
        // takes Search from the caller instead of fixing it to YES.
        return new TextFieldForm(name, IndexForm.Store.YES, search, sort,
                "normalAnalyzer",
                IndexForm.IndexSupport.support(IndexForm.Homonym.NO, IndexForm.Synonym.NO,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.YES),
                fun -> fun
                        .match(match -> match.operator(Operator.And).field(name))
                        .prefix(prefix -> prefix.phonetic(true).isCaseInsensitive(true).field(name)
                                .pretreatment(true))
                        .matchPhrase(phrase -> phrase.slop(0).field(name).sourceField(false)
                                .standard(true).phonetic(true).analyzer("standardAnalyzer")));
    }

    public static TextFieldForm setShortOriginalTextForm(
            String name, IndexForm.Sort sort) {
        // Differs from the hide-text forms in two ways: the match clause is phonetic, and the
        // prefix clause has no pretreatment.
        TextFieldForm form = new TextFieldForm(name, IndexForm.Store.YES, IndexForm.Search.YES,
                sort, "normalAnalyzer",
                IndexForm.IndexSupport.support(IndexForm.Homonym.NO, IndexForm.Synonym.NO,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.YES),
                fun -> fun
                        .match(match -> match.operator(Operator.And).phonetic(true).field(name))
                        .prefix(prefix -> prefix.phonetic(true).isCaseInsensitive(true).field(name))
                        .matchPhrase(phrase -> phrase.slop(0).field(name).sourceField(false)
                                .standard(true).phonetic(true).analyzer("standardAnalyzer")));
        // Makes the original (unanalysed) value case-insensitive after construction.
        form.setOriginal(IndexForm.CaseInsensitive.YES);
        return form;
    }

    public static TextFieldForm setLongTextIndexForm(
            String name, String analyzer, float boost) {
        // Fills in Sort.NO and Search.YES before delegating.
        return setLongTextIndexForm(name, analyzer, IndexForm.Sort.NO, boost, IndexForm.Search.YES);
    }

    public static TextFieldForm setLongTextIndexForm(
            String name, String analyzer, IndexForm.Sort sort, float boost) {
        // Keeps Search.YES and uses the caller's sort.
        return setLongTextIndexForm(name, analyzer, sort, boost, IndexForm.Search.YES);
    }

    public static TextFieldForm setLongTextIndexForm(
            String name, String analyzer, IndexForm.Search search, float boost) {
        // Keeps Sort.NO and uses the caller's search setting.
        return setLongTextIndexForm(name, analyzer, IndexForm.Sort.NO, boost, search);
    }

    public static TextFieldForm setLongTextIndexForm(
            String name, String analyzer, IndexForm.Sort sort, float boost,
            IndexForm.Search search) {
        // Enables homonym, synonym and phonetic support at index time. The query comes from
        // getLongTextIndexQuery with language recognition off; the Oversea variant uses the same
        // function with it on.
        return new TextFieldForm(name, IndexForm.Store.YES, search, sort, analyzer,
                IndexForm.IndexSupport.support(IndexForm.Homonym.YES, IndexForm.Synonym.YES,
                        IndexForm.Phonetic.YES, IndexForm.PhoneticFirstLetter.NO,
                        IndexForm.Pretreatment.YES),
                getLongTextIndexQuery(name, boost, false));
    }

    public static TextFieldForm setPeopleNameIndexForm(
            String name, String analyzer, IndexForm.Sort sort, float boost) {
        // Homonym support is off, and there are no prefix or phrase clauses, so names match only
        // by whole-word AND match or synonym term.
        TextFieldForm form = new TextFieldForm(name, IndexForm.Store.YES, IndexForm.Search.YES, sort,
                analyzer, IndexForm.IndexSupport.support(IndexForm.Homonym.NO, IndexForm.Synonym.YES,
                IndexForm.Phonetic.YES,
                IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.YES),
                fun -> {
                    // The match clause is scaled to 90% of the boost, e.g. 10 becomes 9.0. The
                    // following term clause carries no boost.
                    fun.match(match -> match.boost(boost * 0.9f).operator(Operator.And).synonym(true)
                            .field(name));
                    fun.term(term -> term.synonym(true).sourceField(false).field(name).pretreatment(true));
                    return fun;
                });
        form.setOriginal(IndexForm.CaseInsensitive.YES);
        return form;
    }

    public static TextFieldForm setShortTextIndexForm(
            String name, String analyzer, boolean phoneticFirstLetter, float boost) {
        // Fills in Sort.NO, then the next overload adds synonym=true.
        return setShortTextIndexForm(name, analyzer, phoneticFirstLetter, IndexForm.Sort.NO, boost);
    }

    public static TextFieldForm setShortLabelTextForm(
            String name, String analyzer, IndexForm.Sort sort, float boost,
            boolean synonym) {
        // Enables every support flag, including phonetic first letter, and takes its clauses from
        // getShortLabelTextQuery with language recognition off.
        TextFieldForm form = new TextFieldForm(name, IndexForm.Store.YES, IndexForm.Search.YES, sort,
                analyzer,
                IndexForm.IndexSupport.support(IndexForm.Homonym.YES, IndexForm.Synonym.YES,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.YES, IndexForm.Pretreatment.YES),
                getShortLabelTextQuery(name, boost, synonym, false));
        form.setOriginal(IndexForm.CaseInsensitive.YES);
        return form;
    }

    public static TextFieldForm setShortTextIndexForm(
            String name, String analyzer, boolean phoneticFirstLetter, IndexForm.Sort sort,
            float boost) {
        // Always passes synonym=true, so the synonym term clause is added.
        return setShortTextIndexForm(name, analyzer, phoneticFirstLetter, sort, boost, true);
    }

    public static TextFieldForm setShortTextIndexForm(
            String name, String analyzer, boolean phoneticFirstLetter, IndexForm.Sort sort,
            float boost, boolean synonym) {
        // Index support is enabled for homonym and synonym regardless of the synonym argument.
        // That argument only affects the query clauses.
        TextFieldForm form = new TextFieldForm(name, IndexForm.Store.YES, IndexForm.Search.YES, sort,
                analyzer,
                IndexForm.IndexSupport.support(IndexForm.Homonym.YES, IndexForm.Synonym.YES,
                        IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.YES, IndexForm.Pretreatment.YES),
                fun -> {
                    // Two exact phrases are chained: one on the field's default analysis,
                    // honouring the phoneticFirstLetter flag, and one on standardAnalyzer with
                    // homonym and phonetic matching. The match clause again uses boost × 0.9.
                    fun.match(match -> match.boost(boost * 0.9f).operator(Operator.And).synonym(synonym)
                                    .field(name))
                            .prefix(prefix -> prefix.boost(boost).pretreatment(true).phonetic(true)
                                    .original(true).isCaseInsensitive(true).field(name))
                            .matchPhrase(phrase -> phrase.slop(0).boost(boost).field(name)
                                    .sourceField(false).phoneticFirstLetter(phoneticFirstLetter))
                            .matchPhrase(phrase -> phrase.slop(0).boost(boost).field(name)
                                    .sourceField(false).standard(true).homonym(true)
                                    .phoneticFirstLetter(phoneticFirstLetter).phonetic(true)
                                    .analyzer("standardAnalyzer"));
                    // The conditional clauses are added to the same fun that is returned, so they
                    // extend the chain above rather than replacing it.
                    if (synonym) {
                        fun.term(term -> term.synonym(true).sourceField(false).field(name)
                                .pretreatment(true));
                    }
                    // app names also match on contained text
                    if (name.equals("app_name")) {
                        fun.contains(contains -> contains.field(name)
                                .support(ContainsQuery.Support.NOT_CHINESE));
                    }
                    return fun;
                });
        form.setOriginal(IndexForm.CaseInsensitive.YES);
        return form;
    }

    public static TextFieldForm setNestContentFieldForm(
            String name, IndexForm.Homonym homonym, IndexForm.Synonym synonym, float boost) {
        // Starts from the content form, whose fetch is noFetch.
        TextFieldForm textFieldForm = setContentFieldForm(name, homonym, synonym, boost);
        // Must run after setContentFieldForm, because it overrides the noFetch set there with
        // fullFetch.
        textFieldForm.setFetch(IndexForm.FetchConfig.fullFetch());
        return textFieldForm;
    }

    public static TextFieldForm setContentFieldForm(
            String name, IndexForm.Homonym homonym, IndexForm.Synonym synonym, float boost) {
        // Has no match clause. Content is found by a standard-analysed prefix or an exact phrase,
        // both at the given boost.
        TextFieldForm form = new TextFieldForm(
                name, IndexForm.Store.YES, IndexForm.Search.YES,
                IndexForm.Sort.NO, "normalAnalyzer",
                IndexForm.IndexSupport.support(homonym, synonym, IndexForm.Phonetic.YES,
                        IndexForm.PhoneticFirstLetter.NO, IndexForm.Pretreatment.YES),
                fun -> fun
                        .prefix(prefix -> prefix.boost(boost).sourceField(false).standard(true)
                                .field(name).isCaseInsensitive(true).pretreatment(true))
                        .matchPhrase(phrase -> phrase.slop(0).boost(boost).field(name)
                                .sourceField(false).standard(true).phonetic(true)
                                .analyzer("standardAnalyzer")));
        form.setFetch(IndexForm.FetchConfig.noFetch());
        // Restricts analysis to the standard analyzer, which is consistent with both query clauses
        // asking for standard analysis.
        form.setOnlyStandardAnalyzer(true);
        // Caps the indexed length of the value at the given limit.
        form.setMaxIndexLength(0x186a0);
        return form;
    }

    public static Function<IndexForm.FormQueryBuilder, ObjectBuilder<Query>> getLongTextIndexQuery(
            String name, float boost, boolean languageRecognition) {
        // Returns a function rather than a Query, so each form applies it to its own
        // FormQueryBuilder later. Only the phrase clause carries languageRecognition.
        return fun -> fun
                .prefix(prefix -> prefix.boost(boost).field(name).isCaseInsensitive(true)
                        .pretreatment(true))
                .matchPhrase(phrase -> phrase.slop(0).boost(boost).field(name).sourceField(false)
                        .standard(true).languageRecognition(languageRecognition).phonetic(true)
                        .analyzer("standardAnalyzer"));
    }

    public static Query getOverseaLongTextIndexQuery(String name, float boost) {
        // Applies the function at once to a new FormQueryBuilder for the field and builds it, with
        // language recognition on.
        return getLongTextIndexQuery(name, boost, true).apply(new IndexForm.FormQueryBuilder(name))
                .build();
    }

    public static Query getOverseaShortHideTextQuery(String name) {
        // Builds the hide-text query immediately with language recognition on.
        return getShortHideTextQuery(true, name).apply(new IndexForm.FormQueryBuilder(name)).build();
    }

    public static Query getOverseaShortLabelTextQuery(String name, float boost,
                                                      boolean synonym) {
        // Builds the label query immediately with language recognition on, which reaches both the
        // phrase clause and, when synonym is set, the term clause.
        return getShortLabelTextQuery(name, boost, synonym, true)
                .apply(new IndexForm.FormQueryBuilder(name)).build();
    }

    public static Function<IndexForm.FormQueryBuilder, ObjectBuilder<Query>> getShortHideTextQuery(
            boolean languageRecognition, String name) {
        // None of these clauses sets a boost.
        return fun -> fun
                .match(match -> match.operator(Operator.And).field(name))
                .prefix(prefix -> prefix.phonetic(true).isCaseInsensitive(true).field(name)
                        .pretreatment(true))
                .matchPhrase(phrase -> phrase.slop(0).field(name)
                        .languageRecognition(languageRecognition).sourceField(false).standard(true)
                        .phonetic(true).analyzer("standardAnalyzer"));
    }

    public static Function<IndexForm.FormQueryBuilder, ObjectBuilder<Query>> getShortLabelTextQuery(
            String name, float boost, boolean synonym, boolean languageRecognition) {
        return fun -> {
            // The match clause is boosted at 90% of boost, e.g. 8 becomes 7.2. The prefix and
            // phrase clauses use the full boost.
            fun.match(match -> match.boost(boost * 0.9f).operator(Operator.And).synonym(synonym)
                            .field(name))
                    .prefix(prefix -> prefix.boost(boost).field(name).original(true)
                            .isCaseInsensitive(true).pretreatment(true))
                    .matchPhrase(phrase -> phrase.slop(0).boost(boost).field(name).sourceField(false)
                            .languageRecognition(languageRecognition).standard(true).phonetic(true)
                            .analyzer("standardAnalyzer"));
            // Only with synonym set does the term clause exist, and it carries the same
            // languageRecognition flag as the phrase clause.
            if (synonym) {
                fun.term(term -> term.synonym(true).languageRecognition(languageRecognition)
                        .sourceField(false).field(name).pretreatment(true));
            }
            // app names also match on contained text
            if (name.equals("app_name")) {
                // The same app_name rule as in setShortTextIndexForm, so both places need to
                // change together.
                fun.contains(contains -> contains.field(name)
                        .support(ContainsQuery.Support.NOT_CHINESE));
            }
            return fun;
        };
    }
}
