package unnamed;

/**
 * Receives the recorder's level reports and its stop.
 */
public interface ActivityHolder {
    /** The mean level (0 to 1) of the last stretch of recording, at elapsed time ms. */
    void onRmsUpdate(long time, float rms);

    /** Recording stopped after time ms. */
    void onRecordStop(long time);
}
