package unnamed;

import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.intelligent.llm.TaskManager;

/**
 * Sends one text to the on-device LLM as a task for a summary attachment. The task carries the
 * attachment, so the listener can tell which item the answer belongs to.
 */
public final class LlmRequestClient {
    private static final LlmRequestClient INSTANCE = new LlmRequestClient();

    public static LlmRequestClient getInstance() {
        return INSTANCE;
    }

    public void request(EntityAttach attach, String content, String scene, String templateId, TaskListener listener) {
        AttachItem task = new AttachItem(attach.uuid, null, null, null);
        task.attach = attach;
        TaskManager manager = TaskManager.getInstance();
        manager.addTaskListener(task, listener);
        manager.submit(task, content, scene, templateId);
    }
}
