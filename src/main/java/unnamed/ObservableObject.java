/*
 * Lets callers register and remove property-change callbacks. The registry is created on the first
 * add, under this object's lock, and each list change then locks the registry itself. A removal
 * while a notification is running only marks the entry, which keeps the indices being walked
 * valid.
 */
package unnamed;

public abstract class ObservableObject implements Observable2 {
    /**
     * Transient, so it is not serialized. It stays null until the first add, and removals before
     * then return early.
     */
    public transient CallbackRegistry2 callbacks;

    @Override // unnamed.Observable2
    public void addOnPropertyChangedCallback(PropertyChangedCallback propertyChangedCallback) {
        synchronized (this) {
            if (this.callbacks == null) {
                this.callbacks = new CallbackRegistry2();
            }
        }
        synchronized (this.callbacks) {
            // This check runs only after the registry exists, so a null argument still creates the
            // registry before the exception is thrown.
            if (propertyChangedCallback == null) {
                throw new IllegalArgumentException("callback cannot be null");
            }
            // A callback marked removed during a notification is added again.
            int index = this.callbacks.callbacks.lastIndexOf(propertyChangedCallback);
            if (index < 0 || this.callbacks.isRemoved(index)) {
                this.callbacks.callbacks.add(propertyChangedCallback);
            }
        }
    }

    @Override // unnamed.Observable2
    public void removeOnPropertyChangedCallback(PropertyChangedCallback propertyChangedCallback) {
        CallbackRegistry2 callbackRegistry2;
        synchronized (this) {
            callbackRegistry2 = this.callbacks;
            if (callbackRegistry2 == null) {
                return;
            }
        }
        synchronized (callbackRegistry2) {
            // A level of 0 means no notification is running, so the entry can be taken out of the
            // list at once.
            if (callbackRegistry2.notificationLevel == 0) {
                callbackRegistry2.callbacks.remove(propertyChangedCallback);
            } else {
                // While callbacks are being notified, the entry is only marked as removed.
                int lastIndexOf = callbackRegistry2.callbacks.lastIndexOf(propertyChangedCallback);
                if (lastIndexOf >= 0) {
                    callbackRegistry2.markRemoved(lastIndexOf);
                }
            }
        }
    }
}
