package unnamed;

/**
 * Result of generating schedule reminders from a memory's text: TaggedHolder kind 6 (through
 * ScheduleCallback) receives the generated schedule JSON or the error message.
 */
public interface ScheduleResultCallback {
    void onGenerateError(String errorMsg);

    void onScheduleGenerated(String result);
}
