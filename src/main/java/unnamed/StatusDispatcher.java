package unnamed;

/**
 * Account SDK use-case handler: holds the executor that runs use cases on its pool and posts their
 * results to the main thread (CloudAccountHelper: account status before the AIDL login).
 */
public final class StatusDispatcher {
    public final TaskExecutor detachedTasks;

    public StatusDispatcher(TaskExecutor scheduler) {
        this.detachedTasks = scheduler;
    }

    /** Runs the use case with its stored request values; its callback reports the result. */
    public static final class Task implements Runnable {
        public final HonorIdUseCase useCase;

        public Task(HonorIdUseCase useCase) {
            this.useCase = useCase;
        }

        @Override
        public void run() {
            useCase.execute(useCase.requestValues);
        }
    }
}
