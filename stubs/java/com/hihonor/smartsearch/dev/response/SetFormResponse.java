// Written for the on-device search SDK's SetFormResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class SetFormResponse extends Response {
    protected SetFormResponse() {
    }

    // The version the index form was set with.
    private int version;

    private SetFormResponse(Builder builder) {
        super(builder);
        this.version = builder.version;
    }

    public int getVersion() {
        return version;
    }

    public static SetFormResponse of(Function<Builder, ObjectBuilder<SetFormResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<SetFormResponse> {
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
        public SetFormResponse build() {
            return new SetFormResponse(this);
        }
    }
}
