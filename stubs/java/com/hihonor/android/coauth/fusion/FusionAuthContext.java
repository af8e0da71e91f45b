package com.hihonor.android.coauth.fusion;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the system's authentication request: its context, allowed types and dialog. */
public final class FusionAuthContext {
    private final Context context;
    private final List<FusionAuthType> authTypes;
    private final UiConfig uiConfig;

    private FusionAuthContext(Builder builder) {
        this.context = builder.context;
        this.authTypes = builder.authTypes;
        this.uiConfig = builder.uiConfig;
    }

    public static final class Builder {
        private final Context context;
        private List<FusionAuthType> authTypes = new ArrayList<>();
        private UiConfig uiConfig;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAuthType(List<FusionAuthType> authTypes) {
            this.authTypes = new ArrayList<>(authTypes);
            return this;
        }

        public Builder setUiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public FusionAuthContext build() {
            return new FusionAuthContext(this);
        }
    }
}
