/*
 * Wraps one query variant together with its Kind, so any query can be held in one type and turned
 * into JSON for the search service. A Query comes either from the public constructor, which reads
 * the kind from the variant, or from the Builder. Each Builder variant setter records a kind and
 * value pair, and build checks that both are present. The static block registers the Serializer
 * with GsonEx when the class initializes. Queries nest through Query values held in BoolQuery
 * clauses and NestedQuery.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.TaggedUnion;
import com.hihonor.smartsearch.dev.util.TaggedUnionUtils;
import com.hihonor.smartsearch.dev.util.WithJsonObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.json.GsonEx;
import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.function.Function;

/**
 * Tagged union holding exactly one query variant, identified by its kind. It travels to the search
 * service as JSON: a one-key object whose key is the kind's JSON name.
 */
public class Query implements TaggedUnion<Query.Kind, Object>, JsonSerializable {
    private static final long serialVersionUID = 0L;

    static {
        // Runs once, at class initialization, so the registration is in place before any Query
        // instance exists to be serialized.
        GsonEx.registerTypeAdapter(Query.class, new Serializer());
    }

    /**
     * The query variants and their JSON names.
     */
    public enum Kind {
        /**
         * Each constant's JSON name is the key the Serializer writes; for example, MatchAll
         * becomes "match_all".
         */
        Bool("bool"),
        Contains("contains"),
        Exists("exists"),
        Match("match"),
        MatchAll("match_all"),
        MatchPhrase("match_phrase"),
        Nested("nested"),
        Prefix("prefix"),
        Range("range"),
        Term("term"),
        Terms("terms"),
        Wildcard("wildcard");

        private final String jsonValue;

        Kind(String jsonValue) {
            this.jsonValue = jsonValue;
        }

        public String jsonValue() {
            return this.jsonValue;
        }
    }

    private final Kind kind;

    private final Object value;

    /**
     * The kind comes from the variant itself, so new Query(someBoolQuery) is tagged Bool without
     * naming the kind. Both values go through ApiTypeHelper.requireNonNull with their field names.
     */
    public Query(QueryVariant value) {
        this.kind = ApiTypeHelper.requireNonNull(value.queryKind(), this, "kind");
        this.value = ApiTypeHelper.requireNonNull(value, this, "value");
    }

    /**
     * The builder path; kind and value start null and are set only when a variant setter ran. Both
     * are checked through ApiTypeHelper.requireNonNull with the builder as owner.
     */
    private Query(Builder builder) {
        this.kind = ApiTypeHelper.requireNonNull(builder.kind, builder, "kind");
        this.value = ApiTypeHelper.requireNonNull(builder.value, builder, "value");
    }

    public static Query of(Function<Builder, ObjectBuilder<Query>> fn) {
        return fn.apply(new Builder()).build();
    }

    @Override
    public Kind kind() {
        return this.kind;
    }

    @Override
    public Object get() {
        return this.value;
    }

    /**
     * Bool is the only kind with a test and a typed getter here; other variants are reached
     * through get.
     */
    public boolean isBool() {
        return this.kind == Kind.Bool;
    }

    /**
     * Delegates to TaggedUnionUtils with the expected kind; isBool tells beforehand whether a Bool
     * variant is held.
     */
    public BoolQuery bool() {
        return TaggedUnionUtils.get(this, Kind.Bool);
    }

    /**
     * Uses the Gson instance from GsonEx; with the Serializer applied, a match-all query becomes
     * an object whose only key is "match_all".
     */
    public String toJson() {
        return GsonEx.getGson().toJson(this);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when the kinds match and the variant objects are equal by their own equals.
        return other instanceof Query && ((Query) other).kind == kind && Objects.equals(((Query) other).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, value);
    }

    /**
     * Builder for {@link Query}. Each variant setter overwrites kind and value, so the last one
     * wins.
     */
    public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<Query> {
        /**
         * Both stay null until a variant setter runs; each later setter replaces both.
         */
        private Kind kind;

        private Object value;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Shortcut that builds an empty MatchAllQuery from a bare builder and tags it MatchAll.
         */
        public ObjectBuilder<Query> matchAll() {
            return matchAll(new MatchAllQuery.Builder().build());
        }

        /**
         * The pattern for every variant: set the kind, store the value, and return this as
         * ObjectBuilder<Query>, so a configuring function can return it directly, as in Query.of(q
         * -> q.bool(b)).
         */
        public ObjectBuilder<Query> bool(BoolQuery v) {
            this.kind = Kind.Bool;
            this.value = v;
            return this;
        }

        /**
         * Builds the BoolQuery at once from a fresh builder and stores it through the direct
         * setter; the other function forms work the same way.
         */
        public ObjectBuilder<Query> bool(Function<BoolQuery.Builder, ObjectBuilder<BoolQuery>> fn) {
            return bool(fn.apply(new BoolQuery.Builder()).build());
        }

        public ObjectBuilder<Query> contains(ContainsQuery v) {
            this.kind = Kind.Contains;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> contains(Function<ContainsQuery.Builder, ObjectBuilder<ContainsQuery>> fn) {
            return contains(fn.apply(new ContainsQuery.Builder()).build());
        }

        public ObjectBuilder<Query> exists(ExistsQuery v) {
            this.kind = Kind.Exists;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> exists(Function<ExistsQuery.Builder, ObjectBuilder<ExistsQuery>> fn) {
            return exists(fn.apply(new ExistsQuery.Builder()).build());
        }

        public ObjectBuilder<Query> match(MatchQuery v) {
            this.kind = Kind.Match;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> match(Function<MatchQuery.Builder, ObjectBuilder<MatchQuery>> fn) {
            return match(fn.apply(new MatchQuery.Builder()).build());
        }

        public ObjectBuilder<Query> matchAll(MatchAllQuery v) {
            this.kind = Kind.MatchAll;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> matchAll(Function<MatchAllQuery.Builder, ObjectBuilder<MatchAllQuery>> fn) {
            return matchAll(fn.apply(new MatchAllQuery.Builder()).build());
        }

        public ObjectBuilder<Query> matchPhrase(MatchPhraseQuery v) {
            this.kind = Kind.MatchPhrase;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> matchPhrase(Function<MatchPhraseQuery.Builder, ObjectBuilder<MatchPhraseQuery>> fn) {
            return matchPhrase(fn.apply(new MatchPhraseQuery.Builder()).build());
        }

        public ObjectBuilder<Query> nested(NestedQuery v) {
            this.kind = Kind.Nested;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> nested(Function<NestedQuery.Builder, ObjectBuilder<NestedQuery>> fn) {
            return nested(fn.apply(new NestedQuery.Builder()).build());
        }

        public ObjectBuilder<Query> prefix(PrefixQuery v) {
            this.kind = Kind.Prefix;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> prefix(Function<PrefixQuery.Builder, ObjectBuilder<PrefixQuery>> fn) {
            return prefix(fn.apply(new PrefixQuery.Builder()).build());
        }

        public ObjectBuilder<Query> range(RangeQuery v) {
            this.kind = Kind.Range;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> range(Function<RangeQuery.Builder, ObjectBuilder<RangeQuery>> fn) {
            return range(fn.apply(new RangeQuery.Builder()).build());
        }

        public ObjectBuilder<Query> term(TermQuery v) {
            this.kind = Kind.Term;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> term(Function<TermQuery.Builder, ObjectBuilder<TermQuery>> fn) {
            return term(fn.apply(new TermQuery.Builder()).build());
        }

        public ObjectBuilder<Query> terms(TermsQuery v) {
            this.kind = Kind.Terms;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> terms(Function<TermsQuery.Builder, ObjectBuilder<TermsQuery>> fn) {
            return terms(fn.apply(new TermsQuery.Builder()).build());
        }

        public ObjectBuilder<Query> wildcard(WildcardQuery v) {
            this.kind = Kind.Wildcard;
            this.value = v;
            return this;
        }

        public ObjectBuilder<Query> wildcard(Function<WildcardQuery.Builder, ObjectBuilder<WildcardQuery>> fn) {
            return wildcard(fn.apply(new WildcardQuery.Builder()).build());
        }

        @Override
        public Query build() {
            // Builds from whichever variant setter ran last.
            checkSingleUse();
            return new Query(this);
        }
    }

    /**
     * Writes the query as {"kind": variant}.
     */
    public static class Serializer implements JsonSerializer<Query> {
        /**
         * The variant goes to context.serialize, which in Gson uses its runtime class, so the
         * inner object follows that variant's own fields. A Term query is written as {"term":
         * ...}.
         */
        @Override
        public JsonElement serialize(Query value, Type type, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            result.add(value.kind().jsonValue(), context.serialize(value.get()));
            return result;
        }
    }
}
