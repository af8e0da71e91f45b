/*
 * propose returns null only while state's current state is still marker, and
 * AppUtils2.conditionFalse otherwise. onDecided atomically swings affected's NEXT from this node
 * to parent when failure is null, or to value otherwise. Only a successful swing to parent calls
 * parent.finishAdd(value), and value must then be non-null.
 */
package unnamed;

public final class TaskLinkNode extends Consensus {
    public final AwaitProcess state;
    public final StateProvider marker;
    public final QueuedNode parent;
    public ItemSource value;

    public TaskLinkNode(QueuedNode parentEnv, AwaitProcess state, StateProvider marker) {
        this.state = state;
        this.marker = marker;
        this.parent = parentEnv;
    }

    @Override
    public final void onDecided(Object affected, Object failure) {
        boolean notChosen = (failure == null);
        LinkedNode next = notChosen ? this.parent : this.value;

        if (next != null && LinkedNode.NEXT.compareAndSet((LinkedNode) affected, this, next) && notChosen) {
            ItemSource result = this.value;
            CommonUtils3.requireNonNull(result);
            this.parent.finishAdd(result);
        }
    }

    @Override
    public final GroupIdFilter propose(Object affectedNode) {
        return this.state.currentState() == this.marker ? null : AppUtils2.conditionFalse;
    }
}
