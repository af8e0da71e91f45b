/*
 * Callback for a failed operation, handed the Throwable; it is also a SlotOwner.
 */
package unnamed;

//错误回调接口
public interface ErrorCallback extends SlotOwner {
      void onError(Throwable th);
}
