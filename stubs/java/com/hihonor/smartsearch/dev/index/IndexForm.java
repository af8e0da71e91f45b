// Written for the on-device search SDK's IndexForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchPhraseQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.PrefixQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.RangeQuery;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// One field of an index's schema as the search service takes it (sent as JSON): how the field is stored, searched,
// sorted and analysed, and the query the service runs on it, built from the form's query template.
public class IndexForm implements Serializable {
    private final String name;
    private final String type;
    private Store store = Store.NO;
    private Search search = Search.NO;
    private Sort sort = Sort.NO;
    private IndexSupport indexSupport;
    private String analyzer;
    private Query query;
    private CaseInsensitive original;
    private FetchConfig fetch;
    private Boolean onlyStandardAnalyzer;
    private Integer maxIndexLength;
    private Integer supportType;
    private String encoder;

    protected IndexForm(String name, String type) {
        this.name = name;
        this.type = type;
    }

    protected IndexForm(String name, String type, Store store, Search search, Sort sort, String analyzer,
                        IndexSupport indexSupport, Function<FormQueryBuilder, ObjectBuilder<Query>> template) {
        this(name, type);
        this.store = store;
        this.search = search;
        this.sort = sort;
        this.analyzer = analyzer;
        this.indexSupport = indexSupport;
        if (template != null) {
            this.query = template.apply(new FormQueryBuilder(name)).build();
        }
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Query getQuery() {
        return query;
    }

    public void setOriginal(CaseInsensitive original) {
        this.original = original;
    }

    public void setFetch(FetchConfig fetch) {
        this.fetch = fetch;
    }

    public void setOnlyStandardAnalyzer(boolean onlyStandardAnalyzer) {
        this.onlyStandardAnalyzer = onlyStandardAnalyzer;
    }

    public void setMaxIndexLength(int maxIndexLength) {
        this.maxIndexLength = maxIndexLength;
    }

    public void supportType(int supportType) {
        this.supportType = supportType;
    }

    public void setEncoder(String encoder) {
        this.encoder = encoder;
    }

    public enum CaseInsensitive { YES, NO }

    public enum Homonym { YES, NO }

    public enum Phonetic { YES, NO }

    public enum PhoneticFirstLetter { YES, NO }

    public enum Pretreatment { YES, NO }

    public enum Search { YES, NO }

    public enum Sort { YES, NO }

    public enum Store { YES, NO }

    public enum Synonym { YES, NO }

    // Whether the service returns the field's stored value with a hit.
    public static class FetchConfig implements Serializable {
        private final boolean fetch;

        private FetchConfig(boolean fetch) {
            this.fetch = fetch;
        }

        public static FetchConfig noFetch() {
            return new FetchConfig(false);
        }

        public static FetchConfig fullFetch() {
            return new FetchConfig(true);
        }
    }

    // Which text expansions the service indexes for the field.
    public static class IndexSupport implements Serializable {
        private final Homonym homonym;
        private final Synonym synonym;
        private final Phonetic phonetic;
        private final PhoneticFirstLetter phoneticFirstLetter;
        private final Pretreatment pretreatment;

        private IndexSupport(Homonym homonym, Synonym synonym, Phonetic phonetic,
                             PhoneticFirstLetter phoneticFirstLetter, Pretreatment pretreatment) {
            this.homonym = homonym;
            this.synonym = synonym;
            this.phonetic = phonetic;
            this.phoneticFirstLetter = phoneticFirstLetter;
            this.pretreatment = pretreatment;
        }

        public static IndexSupport support(Homonym homonym, Synonym synonym, Phonetic phonetic,
                                           PhoneticFirstLetter phoneticFirstLetter, Pretreatment pretreatment) {
            return new IndexSupport(homonym, synonym, phonetic, phoneticFirstLetter, pretreatment);
        }

        public static IndexSupport supportNone() {
            return new IndexSupport(Homonym.NO, Synonym.NO, Phonetic.NO, PhoneticFirstLetter.NO, Pretreatment.NO);
        }
    }

    // Collects the clauses a field's query template adds; each clause starts on the form's field. The built query
    // matches when any clause matches.
    public static class FormQueryBuilder implements ObjectBuilder<Query> {
        private final String field;
        private final List<Query> clauses = new ArrayList<>();

        public FormQueryBuilder(String field) {
            this.field = field;
        }

        public FormQueryBuilder term(Function<TermQuery.Builder, ObjectBuilder<TermQuery>> fn) {
            clauses.add(fn.apply(new TermQuery.Builder().field(field)).build().toQuery());
            return this;
        }

        public FormQueryBuilder prefix(Function<PrefixQuery.Builder, ObjectBuilder<PrefixQuery>> fn) {
            clauses.add(fn.apply(new PrefixQuery.Builder().field(field)).build().toQuery());
            return this;
        }

        public FormQueryBuilder match(Function<MatchQuery.Builder, ObjectBuilder<MatchQuery>> fn) {
            clauses.add(fn.apply(new MatchQuery.Builder().field(field)).build().toQuery());
            return this;
        }

        public FormQueryBuilder matchPhrase(Function<MatchPhraseQuery.Builder, ObjectBuilder<MatchPhraseQuery>> fn) {
            clauses.add(fn.apply(new MatchPhraseQuery.Builder().field(field)).build().toQuery());
            return this;
        }

        public FormQueryBuilder contains(Function<ContainsQuery.Builder, ObjectBuilder<ContainsQuery>> fn) {
            clauses.add(fn.apply(new ContainsQuery.Builder().field(field)).build().toQuery());
            return this;
        }

        public FormQueryBuilder range(Function<RangeQuery.Builder, ObjectBuilder<RangeQuery>> fn) {
            clauses.add(fn.apply(new RangeQuery.Builder().field(field)).build().toQuery());
            return this;
        }

        @Override
        public Query build() {
            return new BoolQuery.Builder().should(new ArrayList<>(clauses)).build().toQuery();
        }
    }
}
