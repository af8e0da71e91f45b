package com.hihonor.android.coauth.fusion;

/** Stand-in for the system's authentication dialog settings. */
public final class UiConfig {
    private final String title;
    private final boolean fullscreenMode;
    private final boolean gaussianBlur;

    private UiConfig(Builder builder) {
        this.title = builder.title;
        this.fullscreenMode = builder.fullscreenMode;
        this.gaussianBlur = builder.gaussianBlur;
    }

    public static final class Builder {
        private String title;
        private boolean fullscreenMode;
        private boolean gaussianBlur;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEnableFullscreenMode() {
            this.fullscreenMode = true;
            return this;
        }

        public Builder setEnableGaussianBlur() {
            this.gaussianBlur = true;
            return this;
        }

        public UiConfig build() {
            return new UiConfig(this);
        }
    }
}
