/*
 * Represents one aggregation as a tagged union: an AggregationKind paired with the variant object
 * for that kind (terms, histogram or date histogram), plus an optional map of named
 * sub-aggregations. Instances come either from the variant constructor, which leaves the
 * sub-aggregations null, or from the Builder. In the Builder, choosing a variant returns a
 * ContainerBuilder that writes into the same builder and can add sub-aggregations before building.
 * The Serializer writes the variant under its kind's JSON name and the sub-aggregations under
 * "aggregations". The Deserializer rebuilds an instance from a JSON object through the builder's
 * fromJsonElement.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.ObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.TaggedUnion;
import com.hihonor.smartsearch.dev.util.TaggedUnionUtils;
import com.hihonor.smartsearch.dev.util.WithJsonObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class Aggregation
        implements TaggedUnion<AggregationKind, Object>, JsonSerializable {

    private static final long serialVersionUID = 0L;

    public Aggregation(AggregationVariant value) {
        // The kind is taken from the variant itself, so it matches the stored value, and this path
        // never sets sub-aggregations.
        this.kind = ApiTypeHelper.requireNonNull(value.aggregationKind(), this, "kind");
        this.value = ApiTypeHelper.requireNonNull(value, this, "value");
        this.aggregations = null;

    }

    private final AggregationKind kind;


    private final Object value;

    private final Map<String, Aggregation> aggregations;

    @Override
    public AggregationKind kind() {
        return this.kind;
    }

    private Aggregation(Builder builder) {
        // Kind is checked before value, so a build with no variant chosen fails here on kind.
        this.kind = ApiTypeHelper.requireNonNull(builder.kind, builder, "kind");
        this.value = ApiTypeHelper.requireNonNull(builder.value, builder, "value");
        this.aggregations = ApiTypeHelper.unmodifiable(builder.aggregations);

    }

    public static Aggregation of(Function<Builder, ObjectBuilder<Aggregation>> fn) {
        // A fresh Builder is given to fn, and whatever ObjectBuilder fn returns is built; that may
        // be a ContainerBuilder, whose build() delegates back to the same Builder.
        return fn.apply(new Builder()).build();
    }

    public final Map<String, Aggregation> aggregations() {
        return this.aggregations;
    }

    /**
     * Get the date histogram variant value.
     */
    public DateHistogramAggregation dateHistogram() {
        // The helper is given the expected kind, and the cast assumes it returns the stored
        // DateHistogramAggregation for that kind.
        return (DateHistogramAggregation) TaggedUnionUtils.get(this, AggregationKind.DateHistogram);
    }

    /**
     * Get the variant value.
     */
    @Override
    public Object get() {
        return this.value;
    }

    @Override
    public int hashCode() {
        Object object = this.kind;
        // A null field is hashed as 0; unlike the query classes, there is no parent hash to mix
        // in.
        object = (null != object ? object : 0);
        Object object2 = this.value;
        object2 = (null != object2 ? object2 : 0);
        Object object3 = this.aggregations;
        object3 = (null != object3 ? object3 : 0);
        return Objects.hash(object, object2, object3);
    }

    /**
     * Get the {@code histogram} variant value.
     */
    public HistogramAggregation histogram() {
        return (HistogramAggregation) TaggedUnionUtils.get(this, AggregationKind.Histogram);
    }

    /**
     * Is this value of kind {@link AggregationKind#Histogram histogram}?
     */
    public boolean isHistogram() {
        // Enum constants are unique, so == is enough for the kind check.
        return this.kind == AggregationKind.Histogram;
    }

    /**
     * Is this value of kind {@link AggregationKind#Terms terms}?
     */
    public boolean isTerms() {
        return this.kind == AggregationKind.Terms;
    }

    /**
     * Get the {@code terms} variant value.
     */
    public TermsAggregation terms() {
        return (TermsAggregation) TaggedUnionUtils.get(this, AggregationKind.Terms);
    }

    /**
     * Builder for {@link Aggregation}.
     */
    public static class Builder
            extends WithJsonObjectBuilderBase<Builder>
            implements ObjectBuilder<Aggregation> {

        /**
         * Each variant method sets kind and value together, and calling a second one replaces
         * both, so the last variant chosen wins.
         */
        private AggregationKind kind;
        private Object value;

        private Map<String, Aggregation> aggregations;


        public Builder() {
        }

        public final Builder aggregations(Map<String, Aggregation> map) {
            // The helper's returned map is stored back, so entries from earlier calls are merged
            // with the new ones rather than dropped.
            this.aggregations = ObjectBuilderBase.mapPutAll(this.aggregations, map);
            return this;
        }

        public ContainerBuilder dateHistogram(DateHistogramAggregation v) {
            this.kind = AggregationKind.DateHistogram;
            this.value = v;
            // The ContainerBuilder is an inner instance bound to this Builder, so its aggregation
            // calls and its build() act on these same fields.
            return new ContainerBuilder();
        }

        public ContainerBuilder histogram(HistogramAggregation v) {
            this.kind = AggregationKind.Histogram;
            this.value = v;
            return new ContainerBuilder();
        }

        @Override
        public Builder self() {
            return this;
        }

        public ContainerBuilder terms(TermsAggregation v) {
            this.kind = AggregationKind.Terms;
            this.value = v;
            return new ContainerBuilder();
        }

        public final Builder aggregations(String key, Aggregation value) {
            this.aggregations = ObjectBuilderBase.mapPut(this.aggregations, key, value);
            return this;
        }

        @Override
        public Aggregation build() {
            checkSingleUse();
            // self() is this builder, so the constructor reads kind, value and aggregations
            // straight from it.
            return new Aggregation(self());
        }

        public final Builder aggregations(String key, Function<Builder, ObjectBuilder<Aggregation>> value) {
            // The nested aggregation is built at once with its own new Builder, so a failure
            // inside it surfaces here, before the outer build.
            return aggregations(key, value.apply(new Builder()).build());
        }

        public ContainerBuilder dateHistogram(
                Function<DateHistogramAggregation.Builder, ObjectBuilder<DateHistogramAggregation>> fn) {
            return dateHistogram(fn.apply(new DateHistogramAggregation.Builder()).build());
        }

        public ContainerBuilder histogram(Function<HistogramAggregation.Builder, ObjectBuilder<HistogramAggregation>> fn) {
            return histogram(fn.apply(new HistogramAggregation.Builder()).build());
        }

        public ContainerBuilder terms(Function<TermsAggregation.Builder, ObjectBuilder<TermsAggregation>> fn) {
            return terms(fn.apply(new TermsAggregation.Builder()).build());
        }

        /**
         * Only the "terms", "histogram" and "date_histogram" keys are read; every other key is
         * skipped. If several appear, the later entry wins. If none appears, build() fails on the
         * null kind.
         */
        private void fromJsonElement(JsonElement element, JsonDeserializationContext ctx) {
            // getAsJsonObject throws if the element is not a JSON object, so an array or a
            // primitive is rejected before any key is read.
            JsonObject jsonObject = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                switch (entry.getKey()) {
                    case "terms":
                        // The lambda ignores the fresh builder it receives and returns one that
                        // Gson deserializes from the entry's value, so terms(fn) builds that
                        // deserialized builder; the other two keys follow the same pattern.
                        terms(termsBuilder -> termsBuilderFromEntry(ctx, entry, termsBuilder));
                        break;

                    case "histogram":
                        histogram(histogramBuilder -> histogramBuilderFromEntry(ctx, entry, histogramBuilder));
                        break;
                    case "date_histogram":
                        dateHistogram(dateHistogramBuilder -> dateHistogramBuilderFromEntry(ctx, entry, dateHistogramBuilder));
                        break;
                    default:
                        break;
                }
            }
        }

        private ObjectBuilder histogramBuilderFromEntry(
                JsonDeserializationContext ctx, Map.Entry<String, JsonElement> field,
                HistogramAggregation.Builder value) {
            // Gson turns the JSON value into a HistogramAggregation.Builder with whatever adapter
            // is registered for that type; the value parameter is not used.
            return ctx.deserialize(field.getValue(), new TypeToken<HistogramAggregation.Builder>() {
            }.getType());
        }

        private ObjectBuilder termsBuilderFromEntry(
                JsonDeserializationContext ctx, Map.Entry<String, JsonElement> field,
                TermsAggregation.Builder value) {
            return ctx.deserialize(field.getValue(), new TypeToken<TermsAggregation.Builder>() {
            }.getType());
        }

        private ObjectBuilder dateHistogramBuilderFromEntry(
                JsonDeserializationContext ctx, Map.Entry<String, JsonElement> field,
                DateHistogramAggregation.Builder value) {
            return ctx.deserialize(field.getValue(), new TypeToken<DateHistogramAggregation.Builder>() {
            }.getType());
        }

        /**
         * Returned by the variant methods, so once a variant is chosen only sub-aggregations can
         * still be added before build. It has no state of its own and writes to the enclosing
         * Builder's map.
         */
        public class ContainerBuilder implements ObjectBuilder<Aggregation> {

            public final ContainerBuilder aggregations(Map<String, Aggregation> map) {
                Builder.this.aggregations = ObjectBuilderBase.mapPutAll(Builder.this.aggregations, map);
                return this;
            }

            public final ContainerBuilder aggregations(String key, Aggregation value) {
                Builder.this.aggregations = ObjectBuilderBase.mapPut(Builder.this.aggregations, key, value);
                return this;
            }

            @Override
            public Aggregation build() {
                // Delegates to the enclosing builder, so the same single-use check applies
                // whichever object build is called on.
                return Builder.this.build();
            }

            public final ContainerBuilder aggregations(String key, Function<Builder, ObjectBuilder<Aggregation>> value) {
                return aggregations(key, value.apply(new Builder()).build());
            }
        }
    }

    public static class Serializer
            implements JsonSerializer<Aggregation> {

        @Override
        public JsonElement serialize(Aggregation value, Type type, JsonSerializationContext context) {
            AggregationKind kind = value.kind();
            // Gson's context.serialize(Object) uses the variant's runtime class, so the concrete
            // aggregation's fields are written even though value is held as Object. For example, a
            // terms aggregation with one sub-aggregation "by_day" becomes an object with two
            // members: the TermsAggregation under AggregationKind.Terms.jsonValue(), and a map
            // holding "by_day" under "aggregations".
            Object variant = value.get();

            JsonObject result = new JsonObject();
            // The variant goes under kind.jsonValue() and any sub-aggregations under
            // "aggregations". The Deserializer reads back only the keys "terms", "histogram" and
            // "date_histogram".
            result.add(kind.jsonValue(), context.serialize(variant));
            // The key is left out when there are no sub-aggregations, as with instances made
            // through the variant constructor.
            if (value.aggregations() != null) {
                result.add("aggregations", context.serialize(value.aggregations()));
            }
            return result;
        }
    }

    public static class Deserializer
            implements JsonDeserializer<Aggregation> {

        @Override
        public Aggregation deserialize(JsonElement value, Type type, JsonDeserializationContext context) {
            Aggregation.Builder builder = new Aggregation.Builder();
            // fromJsonElement is private to Builder but reachable here because both classes are
            // nested in Aggregation.
            builder.fromJsonElement(value, context);
            return builder.build();
        }
    }
}
