// Stand-in for the task type of the on-device LLM SDK (outside code that no registry serves): one
// request that the SDK's TaskManager runs and answers through the TaskListener registered for it.
package unnamed;

public abstract class Task {
}
