// Stand-in for the task manager of the on-device LLM SDK (outside code that no registry serves). The
// device's language model is not on this machine: every submitted task is answered at once through
// its listener with ERROR_NOT_AVAILABLE and no completion, and its listener is then removed.
package com.hihonor.intelligent.llm;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Task;
import unnamed.TaskListener;

public final class TaskManager {
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final String TAG = "LlmTaskManager";

    private static final TaskManager INSTANCE = new TaskManager();

    private final Map<Task, TaskListener> listeners = new ConcurrentHashMap<>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void addTaskListener(Task task, TaskListener listener) {
        listeners.put(task, listener);
    }

    public void removeTaskLister(Task task) {
        listeners.remove(task);
    }

    /** Runs the task with the prompt template templateId of the given scene on the content. */
    public void submit(Task task, String content, String scene, String templateId) {
        Log.w(TAG, "submit " + templateId + ": on-device LLM not available");
        TaskListener listener = listeners.remove(task);
        if (listener != null) {
            listener.onTaskFinish(task, ERROR_NOT_AVAILABLE, null);
        }
    }
}
