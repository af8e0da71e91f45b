package com.hihonor.rcmsdk.entity;

/**
 * A text to check with ScasCheckClient.textIndentify; the task id is handed back in the response.
 */
public class ScasTextIdentifyRequest {
    private String taskID;
    private Message message;

    public String getTaskID() {
        return taskID;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * The message to check; only its text is read.
     */
    public static class Message {
        private String text;

        public String getText() {
            return text;
        }
    }
}
