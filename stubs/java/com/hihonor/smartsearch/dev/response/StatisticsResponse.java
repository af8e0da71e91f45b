// Written for the on-device search SDK's StatisticsResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Map;
import java.util.function.Function;

public class StatisticsResponse extends Response {
    private Map<String, Object> statistics;

    protected StatisticsResponse() {
    }

    private StatisticsResponse(Builder builder) {
        super(builder);
        this.statistics = builder.statistics;
    }

    public Map<String, Object> statistics() {
        return statistics;
    }

    public static StatisticsResponse of(Function<Builder, ObjectBuilder<StatisticsResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<StatisticsResponse> {
        private Map<String, Object> statistics;

        public Builder statistics(Map<String, ?> value) {
            this.statistics = (Map<String, Object>) value;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public StatisticsResponse build() {
            return new StatisticsResponse(this);
        }
    }
}
