package unnamed;

/**
 * Callback of a schedule generated with its capsule notice (CalendarUtils.genScheduleWithNotify):
 * the schedule task stores the result and shows the notice itself, so this only logs the outcome.
 */
public final class ScheduleNotifyCallback implements ScheduleResultCallback {
    @Override
    public void onGenerateError(String errorMsg) {
        Logger4.error("CalendarUtils", "genScheduleWithNotify failed: " + errorMsg);
    }

    @Override
    public void onScheduleGenerated(String result) {
        Logger4.info("CalendarUtils", "genScheduleWithNotify generated, length " + (result == null ? 0 : result.length()));
    }
}
