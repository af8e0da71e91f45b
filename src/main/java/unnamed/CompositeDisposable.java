/*
 * Container of Disposable resources that disposes all it holds, once, when it is itself disposed.
 * Mode 0 keeps entries in an open-addressing hash table (HeaderTokenizer). Mode 1, also used for
 * any other mode value, keeps them in a LinkedList. Adding after disposal disposes the new item at
 * once and returns false. Changes lock on this object, and the volatile disposed flag gives a fast
 * path without the lock. dispose detaches the store under the lock, then disposes the entries
 * outside it. It collects non-fatal errors and rethrows one error alone or several as a
 * CompositeException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable {
    /**
     * A LinkedList in mode 1 or a HeaderTokenizer table in mode 0. It is null until the first add
     * and null again after dispose.
     */
    public Object items;
    /**
     * Volatile so that the check made without the lock sees a write made under it. Each method
     * reads it again inside the lock before acting.
     */
    public volatile boolean disposed;
    public final int mode;


    public CompositeDisposable(int i) {
        this.mode = i;
    }


    /**
     * Walks the whole slot array, skips empty slots and disposes each Disposable. It keeps going
     * after a failure so one bad entry does not stop the rest. Each caught Throwable is first
     * passed to throwIfFatal.
     */
    public static void disposeAll(HeaderTokenizer set) {
        int hasErrors;
        // Null here means dispose ran before anything was added.
        if (set == null) {
            return;
        }
        List arrayList = null;
        Object[] entries = (Object[]) set.value;
        int length = entries.length;
        int index = 0;
        while (index < length) {
            Object entry = entries[index];
            if (entry instanceof Disposable) {
                try {
                    ((Disposable) entry).dispose();
                } catch (Throwable error) {
                    DisplayUtils.throwIfFatal(error);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(error);
                }
            }
            index++;
        }
        if (arrayList != null) {
            hasErrors = 1;
        } else {
            hasErrors = 0;
        }

        if (hasErrors != 0) {
            // A single error is rethrown through wrapOrThrow; two or more are bundled into a
            // CompositeException.
            if (arrayList.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    public boolean add(Disposable disposable) {
        switch (this.mode) {
            default:
            case 1:
                // Checked twice: the read without the lock skips locking once disposed, and the
                // read under the lock catches a dispose that raced in between.
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (LinkedList) this.items;
                            if (list == null) {
                                list = new LinkedList();
                                this.items = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached only when the container is already disposed. The caller's resource is
                // disposed here instead of being kept.
                disposable.dispose();
                return false;
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            HeaderTokenizer set = (HeaderTokenizer) this.items;
                            if (set == null) {
                                set = new HeaderTokenizer(3);
                                // power-of-two table with a 0.75 load factor
                                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                set.index = capacity - 1;
                                set.markPosition = (int) (0.75F * capacity);
                                set.value = new Object[capacity];
                                this.items = set;
                            }
                            set.addToTable(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    public boolean delete(Disposable disposable) {
        switch (this.mode) {
            default:
            case 1:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList list = (LinkedList) this.items;
                            // An item that is not held gives false and changes nothing.
                            if (list != null && list.remove(disposable)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            HeaderTokenizer set = (HeaderTokenizer) this.items;
                            if (set != null) {
                                Object[] entries = (Object[]) set.value;
                                int mask = set.index;
                                // The hash is multiplied by a fixed constant and its top 16 bits
                                // are XORed into the low ones before masking. For example, with
                                // mask 15 only the low four bits pick the starting slot.
                                int hash = disposable.hashCode() * -1640531527;
                                int index = (hash ^ hash >>> 16) & mask;
                                Object current = entries[index];
                                if (current != null) {
                                    if (!current.equals(disposable)) {
                                        // linear probing until the entry or an empty slot is found
                                        Object next;
                                        do {
                                            // The mask wraps the probe from the last slot back to
                                            // the first, e.g. 15 + 1 with mask 15 gives 0.
                                            index = index + 1 & mask;
                                            next = entries[index];
                                            // An empty slot ends the probe chain, so the item is
                                            // not in the table.
                                            if (next == null) {
                                                return false;
                                            }
                                        } while (!next.equals(disposable));
                                    }
                                    set.removeFromTable(index, mask, entries);
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
        }
    }

    @Override
    public boolean isDisposed() {
        // Both modes read the same volatile flag.
        switch (this.mode) {
            default:
            case 1:
                return this.disposed;
            case 0:
                return this.disposed;
        }
    }

    @Override
    public void dispose() {
        switch (this.mode) {
            default:
            case 1:
                // Only the first caller sets disposed under the lock. Later or concurrent callers
                // return without touching the entries.
                if (!this.disposed) {
                    List list;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        list = (LinkedList) this.items;
                        // Nulling items under the lock gives the list to this call alone, so its
                        // entries can be disposed after the lock is released.
                        this.items = null;
                    }

                    List arrayList = null;
                    if (list != null) {
                        // Every entry is disposed even if earlier ones throw. Errors are gathered
                        // and rethrown after the loop.
                        for (Disposable next : (List<Disposable>)list) {
                            try {
                                next.dispose();
                            } catch (Throwable error) {
                                DisplayUtils.throwIfFatal(error);
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(error);
                            }
                        }

                        if (arrayList != null) {
                            if (arrayList.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                            }
                            throw new CompositeException(arrayList);
                        }
                    }
                }
                break;
            case 0:
                if (!this.disposed) {
                    HeaderTokenizer set;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        set = (HeaderTokenizer) this.items;
                        this.items = null;
                    }
                    // Mode 0 uses the same error-collecting loop through disposeAll.
                    disposeAll(set);
                }
        }
    }

    /**
     * Takes the item out of the store and disposes it only if it was found. Returns whether it was
     * found.
     */
    public boolean remove(Disposable disposable) {
        switch (this.mode) {
            default:
            case 1:
                if (!delete(disposable)) {
                    return false;
                }
                ((CancellableRunnableTask) disposable).dispose();
                return true;
            case 0:
                if (!delete(disposable)) {
                    return false;
                }
                disposable.dispose();
                return true;
        }
    }
}
