/*
 * Holds an immutable terms query: a list of field values to match exactly and a case-insensitivity
 * flag, on top of the common query settings that QueryBaseOriginal handles. Values are collected
 * in the nested Builder, and build() hands that builder to the private constructor. The query
 * reports Query.Kind.Terms, which tells it apart from other QueryVariant types.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.ObjectBuilderBase;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * 精确查找词条，按给定的多个词条进行匹配。
 */
public class TermsQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;
    /**
     * 要匹配的词条列表
     */
    private final List<FieldValue> terms;
    /**
     * 不区分大小写匹配字段和词条，默认为false。
     */
    private final Boolean isCaseInsensitive;

    private TermsQuery(Builder builder) {
        super(builder);
        // The builder's list passes through ApiTypeHelper.unmodifiable before it is stored, and
        // getTerms returns that stored result.
        this.terms = ApiTypeHelper.unmodifiable(builder.terms);
        this.isCaseInsensitive = builder.isCaseInsensitive;
    }

    public static TermsQuery of(Function<Builder, ObjectBuilder<TermsQuery>> fn) {
        // A fresh Builder is given to fn, and the ObjectBuilder that fn returns is the one that
        // gets built, so fn normally ends by returning the builder it configured.
        return fn.apply(new Builder()).build();
    }

    @Deprecated
    public Boolean getIsCaseInsensitive() {
        // Deprecated alias that returns the same value as isCaseInsensitive().
        return isCaseInsensitive();
    }

    public List<FieldValue> getTerms() {
        return this.terms;
    }

    @Override
    public int hashCode() {
        Object object = this.isCaseInsensitive;
        // A null field is hashed as 0, and the parent's hash is mixed in so the common query
        // settings also affect the result.
        object = (object != null ? object : 0);
        Object object2 = this.terms;
        object2 = (object2 != null ? object2 : 0);
        return Objects.hash(new Object[]{object, object2, super.hashCode()});
    }

    public Boolean isCaseInsensitive() {
        return this.isCaseInsensitive;
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Terms;
    }

    /**
     * Builder for {@link TermsQuery}.
     */
    public static class Builder
            extends QueryBaseOriginal.AbstractBuilder<Builder>
            implements ObjectBuilder<TermsQuery> {
        private List<FieldValue> terms;

        /**
         * Starts as FALSE, so a query built without calling caseInsensitive reports false rather
         * than null.
         */
        private Boolean isCaseInsensitive = Boolean.FALSE;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Adds all elements of <code>list</code> to <code>terms</code>.
         */
        public final Builder terms(List<FieldValue> list) {
            // The helper's return value replaces the field, so repeated calls accumulate values
            // instead of resetting them.
            this.terms = ObjectBuilderBase.listAddAll(this.terms, list);
            return this;
        }

        /**
         * Adds one or more values to <code>terms</code>.
         */
        public final Builder terms(FieldValue value, FieldValue... values) {
            this.terms = ObjectBuilderBase.listAdd(this.terms, value, values);
            return this;
        }

        public final Builder caseInsensitive(boolean val) {
            this.isCaseInsensitive = val;
            return this;
        }

        /**
         * Builds a {@link TermsQuery}.
         */
        @Override
        public TermsQuery build() {
            // Runs before the constructor copies any field out of this builder.
            checkSingleUse();

            return new TermsQuery(this);
        }
    }
}
