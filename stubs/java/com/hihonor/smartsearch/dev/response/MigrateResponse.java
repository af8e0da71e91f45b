// Written for the on-device search SDK's MigrateResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class MigrateResponse extends Response {
    protected MigrateResponse() {
    }

    private MigrateResponse(Builder builder) {
        super(builder);
    }

    public static MigrateResponse of(Function<Builder, ObjectBuilder<MigrateResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<MigrateResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public MigrateResponse build() {
            return new MigrateResponse(this);
        }
    }
}
