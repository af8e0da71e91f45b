// Written for the on-device search SDK's DeleteFormResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class DeleteFormResponse extends Response {
    protected DeleteFormResponse() {
    }

    private DeleteFormResponse(Builder builder) {
        super(builder);
    }

    public static DeleteFormResponse of(Function<Builder, ObjectBuilder<DeleteFormResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<DeleteFormResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public DeleteFormResponse build() {
            return new DeleteFormResponse(this);
        }
    }
}
