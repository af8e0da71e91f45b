package com.hihonor.intellianalytics.unifiedaccess.bean;

/**
 * Progress of a cloud access call: the stage it is in, a code and message, and the percentage
 * done within the stage.
 */
public class ProgressStatus {
    /**
     * The stages a call goes through.
     */
    public enum Stage {
        UPLOADING,
        ALGO_PROCESSING,
        DOWNLOADING,
        ERROR
    }

    public final Stage stage;

    public final int code;

    public final String message;

    public final int progress;

    public ProgressStatus(Stage stage, int code, String message, int progress) {
        this.stage = stage;
        this.code = code;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return stage + " " + progress + "% code=" + code + " " + message;
    }
}
