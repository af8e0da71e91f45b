// Written for the on-device search SDK's CreateResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class CreateResponse extends Response {
    protected CreateResponse() {
    }

    private CreateResponse(Builder builder) {
        super(builder);
    }

    public static CreateResponse of(Function<Builder, ObjectBuilder<CreateResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<CreateResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public CreateResponse build() {
            return new CreateResponse(this);
        }
    }
}
