// Stand-in for the listener type of the on-device LLM SDK (outside code that no registry serves):
// hears each answer of a task, with the SDK's result code (0 for success) and the completion.
package unnamed;

import com.hihonor.intelligent.llm.result.CompletionTemplateResult;

public interface TaskListener {
    void onTaskFinish(Task task, int result, CompletionTemplateResult completionTemplateResult);
}
