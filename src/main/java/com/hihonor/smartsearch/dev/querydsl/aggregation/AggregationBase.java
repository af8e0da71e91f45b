/*
 * Holds the settings every aggregation variant shares, an optional meta map of field values and a
 * name, together with the generic builder base that collects them. Subclass builders extend
 * AbstractBuilder with their own type as BuilderT, so meta and name calls return the concrete
 * builder for further chaining. The subclass constructor passes that builder here to copy the two
 * fields.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

import com.hihonor.smartsearch.dev.querydsl.FieldValue;
import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.WithJsonObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.util.Map;
import java.util.Objects;

public abstract class AggregationBase implements JsonSerializable {
    private static final long serialVersionUID = 0L;
    private final Map<String, FieldValue> meta;
    private final String name;

    public AggregationBase(AbstractBuilder<?> builder) {
        // meta goes through ApiTypeHelper.unmodifiable, while name is stored as given, null
        // included.
        this.meta = ApiTypeHelper.unmodifiable(builder.meta);
        this.name = builder.name;
    }


    @Override
    public int hashCode() {
        Object metaOrZero = this.meta;
        // A null map or name is hashed as 0.
        metaOrZero = (metaOrZero != null ? metaOrZero : 0);
        Object nameOrZero = this.name;
        nameOrZero = (nameOrZero != null ? nameOrZero : 0);
        return Objects.hash(metaOrZero, nameOrZero);
    }

    public final Map<String, FieldValue> meta() {
        return this.meta;
    }

    public final String name() {
        return this.name;
    }

    /**
     * Builder base class for subclasses of {@link AggregationBase}.
     */
    public static abstract class AbstractBuilder<BuilderT extends AbstractBuilder<BuilderT>> extends WithJsonObjectBuilderBase<BuilderT> {

        private Map<String, FieldValue> meta;
        private String name;

        /**
         * Adds all entries of <code>map</code> to <code>meta</code>.
         */
        public final BuilderT meta(Map<String, FieldValue> map) {
            this.meta = ObjectBuilderBase.mapPutAll(this.meta, map);
            // Returning self() rather than this gives callers the subclass builder type, so
            // subclass-specific setters can follow in the same chain.
            return this.self();
        }

        /**
         * Adds an entry to <code>meta</code>.
         */
        public final BuilderT meta(String key, FieldValue value) {
            this.meta = ObjectBuilderBase.mapPut(this.meta, key, value);
            return this.self();
        }

        public final BuilderT name(String value) {
            this.name = value;
            return this.self();
        }

        /**
         * Each concrete builder implements this by returning itself, and the generic setters above
         * rely on it.
         */
        @Override
        public abstract BuilderT self();
    }
}
