/*
 * Holds an immutable wildcard query with four optional settings on top of the common query
 * settings from QueryBaseOriginal: a case-insensitivity flag, a rewrite setting, a value and a
 * wildcard string. The nested Builder collects them through chained setters. build() passes the
 * builder to the private constructor, which copies each field as is. The query identifies itself
 * as Query.Kind.Wildcard.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * 通配符查询
 */
public class WildcardQuery
        extends QueryBaseOriginal
        implements QueryVariant {
    private static final long serialVersionUID = 0L;

    /**
     * 是否不区分大小写匹配词条
     */
    private final Boolean isCaseInsensitive;
    /**
     * 用于将查询重写
     */
    private final String rewrite;
    /**
     * 表示查询中可以链接任意字符的关键字
     */
    private final String value;
    private final String wildcard;

    private WildcardQuery(Builder builder) {
        super(builder);

        // The builder gives isCaseInsensitive no default, so it stays null unless caseInsensitive
        // is called, unlike TermsQuery, where it defaults to false.
        this.isCaseInsensitive = builder.isCaseInsensitive;
        this.rewrite = builder.rewrite;
        this.value = builder.value;
        this.wildcard = builder.wildcard;
    }

    public static WildcardQuery of(Function<Builder, ObjectBuilder<WildcardQuery>> fn) {
        // fn receives a fresh Builder, and the ObjectBuilder it returns is the one built.
        return fn.apply(new Builder()).build();
    }

    @Deprecated
    public Boolean getIsCaseInsensitive() {
        // Deprecated alias that returns the same value as isCaseInsensitive().
        return isCaseInsensitive();
    }

    public String getRewrite() {
        return this.rewrite;
    }

    public String getValue() {
        return this.value;
    }

    public String getWildcard() {
        return this.wildcard;
    }

    @Override
    public int hashCode() {
        Object object = this.isCaseInsensitive;
        // Each null field is hashed as 0, and the parent hash is added as the last element, so two
        // queries whose four fields match but whose base settings differ usually hash differently.
        object = (object != null ? object : 0);
        Object object2 = this.rewrite;
        object2 = (object2 != null ? object2 : 0);
        Object object3 = this.value;
        object3 = (object3 != null ? object3 : 0);
        Object object4 = this.wildcard;
        object4 = (object4 != null ? object4 : 0);
        return Objects.hash(new Object[]{object, object2, object3, object4, super.hashCode()});
    }

    public Boolean isCaseInsensitive() {
        return this.isCaseInsensitive;
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Wildcard;
    }

    /**
     * Builder for {@link WildcardQuery}.
     */
    public static class Builder
            extends QueryBaseOriginal.AbstractBuilder<Builder>
            implements ObjectBuilder<WildcardQuery> {
        /**
         * Boxed and without a default, so null means the flag was never set.
         */
        private Boolean isCaseInsensitive;

        private String rewrite;

        private String value;

        private String wildcard;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Takes a Boolean, so passing null clears a flag that was set earlier.
         */
        public final Builder caseInsensitive(Boolean value) {
            this.isCaseInsensitive = value;
            return this;
        }

        public final Builder rewrite(String value) {
            this.rewrite = value;
            return this;
        }

        public final Builder value(String value) {
            this.value = value;
            return this;
        }

        public final Builder wildcard(String value) {
            this.wildcard = value;
            return this;
        }

        /**
         * Builds a {@link WildcardQuery}.
         */
        @Override
        public WildcardQuery build() {
            // Runs before the constructor copies any field out of this builder.
            checkSingleUse();

            return new WildcardQuery(this);
        }
    }
}
