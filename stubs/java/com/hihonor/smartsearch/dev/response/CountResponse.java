// Written for the on-device search SDK's CountResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class CountResponse extends Response {
    protected CountResponse() {
    }

    private CountResponse(Builder builder) {
        super(builder);
    }

    public static CountResponse of(Function<Builder, ObjectBuilder<CountResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<CountResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public CountResponse build() {
            return new CountResponse(this);
        }
    }
}
