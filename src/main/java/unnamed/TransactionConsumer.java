/*
 * On subscribe, runs a TransactionRunnable inside the repository database's runInTransaction,
 * handing it the entries and the emitter.
 */
package unnamed;

import java.util.ArrayList;

public final class TransactionConsumer implements ObservableOnSubscribe {

    /**
     * Mode 0 passes 0 to the runnable and any other value passes 1, so only two behaviours exist.
     */
    public final int mode;

    public final CollectManager2 repository;

    public final ArrayList entries;

    public TransactionConsumer(CollectManager2 repository, ArrayList entries, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.entries = entries;
    }

    @Override
    public final void subscribe(CallbackEmitter callbackEmitter) {
        // Both branches differ only in the flag given to TransactionRunnable, and subscribe
        // returns once runInTransaction returns.
        switch (this.mode) {
            case 0:
                CollectManager2 manager1 = this.repository;
                manager1.getClass();
                TransactionRunnable transactionRunnable1 = new TransactionRunnable(manager1, this.entries, callbackEmitter, 0);
                manager1.database.runInTransaction(transactionRunnable1);
                return;
            default:
                CollectManager2 manager = this.repository;
                manager.getClass();
                TransactionRunnable transactionRunnable = new TransactionRunnable(manager, this.entries, callbackEmitter, 1);
                manager.database.runInTransaction(transactionRunnable);
                return;
        }
    }
}
