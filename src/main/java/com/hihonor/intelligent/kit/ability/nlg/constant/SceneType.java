package com.hihonor.intelligent.kit.ability.nlg.constant;

/**
 * The scene of an NLG request within its business: which cloud service (summary, reply,
 * anti-fraud classification) it goes to. Its tag names it in the logs.
 */
public enum SceneType {
    CALL_SUMMARIZATION("call_summarization"),
    CALL_REPLY_GENERATION("call_reply_generation"),
    CALL_ANTIFRAUD("call_antifraud"),
    NOTE_SUMMARIZATION("note_summarization");

    private final String sceneTypeTag;

    SceneType(String sceneTypeTag) {
        this.sceneTypeTag = sceneTypeTag;
    }

    public String getSceneTypeTag() {
        return sceneTypeTag;
    }
}
