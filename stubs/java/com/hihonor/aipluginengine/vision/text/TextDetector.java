// Stand-in for the AI plugin engine's OCR text detector (an engine in another app on the device, not rebuilt):
// it keeps its configuration, and detect answers that no engine is there, leaving the text empty.
package com.hihonor.aipluginengine.vision.text;

import com.hihonor.aipluginengine.vision.common.InputImage;
import com.hihonor.aipluginengine.vision.visionkit.text.Text;
import com.hihonor.aipluginengine.vision.visionkit.text.config.TextConfiguration;

public class TextDetector {
    /** Result code of detect when no OCR engine answers. */
    public static final int ERROR_NO_ENGINE = 101;

    private TextConfiguration configuration;

    public void setConfiguration(TextConfiguration configuration) {
        this.configuration = configuration;
    }

    public TextConfiguration getConfiguration() {
        return configuration;
    }

    /** 0 is success; without the device's engine there is none, so the image yields no text. */
    public int detect(InputImage image, Text text, Object callback) {
        return ERROR_NO_ENGINE;
    }
}
