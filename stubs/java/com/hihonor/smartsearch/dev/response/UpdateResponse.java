// Written for the on-device search SDK's UpdateResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class UpdateResponse extends Response {
    protected UpdateResponse() {
    }

    private UpdateResponse(Builder builder) {
        super(builder);
    }

    public static UpdateResponse of(Function<Builder, ObjectBuilder<UpdateResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<UpdateResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public UpdateResponse build() {
            return new UpdateResponse(this);
        }
    }
}
