// Stand-in for the AI plugin engine SDK's language detection result (outside code, no registry
// serves it): the candidate languages with their scores.
package com.hihonor.aipluginengine.voice.remote.translation;

import java.util.ArrayList;
import java.util.List;

public class TextDetectResult {
    private List<Possible> result = new ArrayList<>();

    public List<Possible> getResult() {
        return result;
    }

    public void setResult(List<Possible> result) {
        this.result = result;
    }

    /** One candidate language. */
    public static class Possible {
        private String language;
        private float score;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
