// Written for the on-device search SDK's InterruptResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class InterruptResponse extends Response {
    protected InterruptResponse() {
    }

    private InterruptResponse(Builder builder) {
        super(builder);
    }

    public static InterruptResponse of(Function<Builder, ObjectBuilder<InterruptResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<InterruptResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public InterruptResponse build() {
            return new InterruptResponse(this);
        }
    }
}
