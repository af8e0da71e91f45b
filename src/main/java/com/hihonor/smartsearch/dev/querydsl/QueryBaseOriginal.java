/*
 * Supplies the fields every query variant shares and the generic builder that sets them. A
 * variant's Builder extends AbstractBuilder with itself as BuilderT, and each shared setter
 * returns self(). Shared and variant-specific setters can therefore chain in any order. A
 * variant's build passes its builder to the variant constructor, which calls this constructor to
 * copy all thirteen shared values into final fields. hashCode covers every shared field, and
 * variants with fields of their own add them to it.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.WithJsonObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.util.Objects;

/**
 * Fields shared by the query variants: the target field, boost, name, and the analysis options the
 * search service applies to the field's text (phonetic, homonym, synonym, original value,
 * pretreatment, standard analyzer, language recognition). A null option leaves the service default.
 */
public abstract class QueryBaseOriginal implements JsonSerializable {
    private static final long serialVersionUID = 0L;

    /**
     * Only field, boost and queryName have accessors here; the other ten values have no getter but
     * take part in hashCode.
     */
    private final String field;
    private final Float boost;
    private final String queryName;
    private final String analyzer;
    private final Boolean phonetic;
    private final Boolean phoneticFirstLetter;
    private final Boolean homonym;
    private final Boolean synonym;
    private final Boolean original;
    private final Boolean pretreatment;
    private final Boolean sourceField;
    private final Boolean standard;
    private final Boolean languageRecognition;

    /**
     * Values are copied as they are; a null passes through unchanged.
     */
    protected QueryBaseOriginal(AbstractBuilder<?> builder) {
        this.field = builder.field;
        this.boost = builder.boost;
        this.queryName = builder.queryName;
        this.analyzer = builder.analyzer;
        this.phonetic = builder.phonetic;
        this.phoneticFirstLetter = builder.phoneticFirstLetter;
        this.homonym = builder.homonym;
        this.synonym = builder.synonym;
        this.original = builder.original;
        this.pretreatment = builder.pretreatment;
        this.sourceField = builder.sourceField;
        this.standard = builder.standard;
        this.languageRecognition = builder.languageRecognition;
    }

    public final String field() {
        return this.field;
    }

    public final Float boost() {
        return this.boost;
    }

    public final String queryName() {
        return this.queryName;
    }

    @Override
    public int hashCode() {
        // Every one of the thirteen shared values is hashed. Two otherwise identical queries, one
        // with synonym set to TRUE and one with it left null, feed different values in.
        return Objects.hash(field, boost, queryName, analyzer, phonetic, phoneticFirstLetter, homonym, synonym,
                original, pretreatment, sourceField, standard, languageRecognition);
    }

    /**
     * Builder base class for subclasses of {@link QueryBaseOriginal}.
     */
    public abstract static class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>>
            extends WithJsonObjectBuilderBase<BuilderT> {
        /**
         * Mirrors the object's fields one to one; all start null.
         */
        private String field;
        private Float boost;
        private String queryName;
        private String analyzer;
        private Boolean phonetic;
        private Boolean phoneticFirstLetter;
        private Boolean homonym;
        private Boolean synonym;
        private Boolean original;
        private Boolean pretreatment;
        private Boolean sourceField;
        private Boolean standard;
        private Boolean languageRecognition;

        /**
         * Final and returning BuilderT, so new MatchQuery.Builder().field("title").query("x")
         * compiles: field already returns a MatchQuery.Builder.
         */
        public final BuilderT field(String value) {
            this.field = value;
            return self();
        }

        /**
         * Takes a boxed Float: boost(2.0f) autoboxes, and boost(null) clears an earlier value.
         */
        public final BuilderT boost(Float value) {
            this.boost = value;
            return self();
        }

        public final BuilderT queryName(String value) {
            this.queryName = value;
            return self();
        }

        public final BuilderT analyzer(String value) {
            this.analyzer = value;
            return self();
        }

        /**
         * Each Boolean option has three states: null for unset, or TRUE or FALSE to set it.
         */
        public final BuilderT phonetic(Boolean value) {
            this.phonetic = value;
            return self();
        }

        public final BuilderT phoneticFirstLetter(Boolean value) {
            this.phoneticFirstLetter = value;
            return self();
        }

        public final BuilderT homonym(Boolean value) {
            this.homonym = value;
            return self();
        }

        public final BuilderT synonym(Boolean value) {
            this.synonym = value;
            return self();
        }

        public final BuilderT original(Boolean value) {
            this.original = value;
            return self();
        }

        public final BuilderT pretreatment(Boolean value) {
            this.pretreatment = value;
            return self();
        }

        public final BuilderT sourceField(Boolean value) {
            this.sourceField = value;
            return self();
        }

        public final BuilderT standard(Boolean value) {
            this.standard = value;
            return self();
        }

        public final BuilderT languageRecognition(Boolean value) {
            this.languageRecognition = value;
            return self();
        }

        /**
         * Each concrete builder returns itself here; the shared setters rely on this to return the
         * concrete builder type.
         */
        @Override
        public abstract BuilderT self();
    }
}
