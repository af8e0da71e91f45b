package unnamed;

/** Task life cycle listener interface. */
public interface TaskLifecycleListener {
    void beforeTask(TaskState taskSnapshot);

    void coordinatorNotify(TaskState taskSnapshot);
}
