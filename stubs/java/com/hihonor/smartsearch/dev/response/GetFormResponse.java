// Written for the on-device search SDK's GetFormResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class GetFormResponse extends Response {
    protected GetFormResponse() {
    }

    // The version the index form was set with.
    private int version;

    private GetFormResponse(Builder builder) {
        super(builder);
        this.version = builder.version;
    }

    public int version() {
        return version;
    }

    public static GetFormResponse of(Function<Builder, ObjectBuilder<GetFormResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<GetFormResponse> {
        private int version;

        public Builder version(int value) {
            this.version = value;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public GetFormResponse build() {
            return new GetFormResponse(this);
        }
    }
}
