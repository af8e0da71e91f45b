package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;

/**
 * Catches what escapes a task of the recorder's timer thread: the failure is logged and the
 * recording stopped, so the service does not keep recording without its stop timer.
 */
public final class TimerExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final AudioRecordService service;

    public TimerExceptionHandler(AudioRecordService service) {
        this.service = service;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Logger4.error("AudioRecordService", "timer thread failed: " + error);
        service.stopRecording();
    }
}
