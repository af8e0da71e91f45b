package com.hihonor.intelligent.voicesdk.adapter.voice.translate;

import java.util.ArrayList;
import java.util.List;

/**
 * This SDK's language detection result: the candidate languages with their scores, in the order
 * the engine gave them (AiTextTranslationImpl copies them over from the engine's result).
 */
public class TextDetectResult {
    private List<Possible> result = new ArrayList<>();

    public void setResult(List<Possible> result) {
        this.result = result;
    }

    /** One candidate language. */
    public static class Possible {
        private String language;
        private float score;

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
