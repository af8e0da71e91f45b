// Stand-in for the AI plugin engine's OCR detector settings (outside code, no registry serves it): detect type,
// text shape and process mode, set through its Builder.
package com.hihonor.aipluginengine.vision.visionkit.text.config;

public class TextConfiguration {
    private final int detectType;
    private final int textShape;
    private final int processMode;

    private TextConfiguration(Builder builder) {
        this.detectType = builder.detectType;
        this.textShape = builder.textShape;
        this.processMode = builder.processMode;
    }

    /** Builds a TextConfiguration. */
    public static class Builder {
        private int detectType;
        private int textShape;
        private int processMode;

        public Builder setDetectType(int detectType) {
            this.detectType = detectType;
            return this;
        }

        public Builder setTextShape(int textShape) {
            this.textShape = textShape;
            return this;
        }

        public Builder setProcessMode(int processMode) {
            this.processMode = processMode;
            return this;
        }

        public TextConfiguration build() {
            return new TextConfiguration(this);
        }
    }
}
