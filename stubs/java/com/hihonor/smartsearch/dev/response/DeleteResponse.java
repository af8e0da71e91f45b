// Written for the on-device search SDK's DeleteResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class DeleteResponse extends Response {
    protected DeleteResponse() {
    }

    private DeleteResponse(Builder builder) {
        super(builder);
    }

    public static DeleteResponse of(Function<Builder, ObjectBuilder<DeleteResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<DeleteResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public DeleteResponse build() {
            return new DeleteResponse(this);
        }
    }
}
