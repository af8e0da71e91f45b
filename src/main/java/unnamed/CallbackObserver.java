/*
 * Adapts three callbacks into an Observer that is also its own Disposable. The AtomicReference
 * holds the upstream Disposable, and putting DisposableHelper.DISPOSED in its place marks the
 * observer finished. onSubscribe stores the upstream once and onNext forwards values until
 * disposal. onError and onComplete first mark the reference disposed, so each terminal callback
 * fires at most once, and later failures go to RxUtils.onUndeliverableError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver extends AtomicReference implements Observer, Disposable
{
   private static final long serialVersionUID = -7251123623727029452L;
   final ThrowingConsumer onNext;
   final ThrowingConsumer onError;
   final CompletionAction onComplete;
   final ThrowingConsumer onSubscribe;

   public CallbackObserver(ThrowingConsumer onNext, ThrowingConsumer onError, CompletionAction onComplete) {
      this.onNext = onNext;
      this.onError = onError;
      this.onComplete = onComplete;
      // With this constructor the subscribe hook is always FieldElement.EMPTY_CONSUMER.
      this.onSubscribe = FieldElement.EMPTY_CONSUMER;
   }

   @Override
   public final boolean isDisposed() {
      return this.get() == DisposableHelper.DISPOSED;
   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (DisposableHelper.setOnce(this, disposable)) {
         try {
            this.onSubscribe.accept(this);
         } catch (Throwable error) {
            DisplayUtils.throwIfFatal(error);
            disposable.dispose();
            this.onError(error);
         }
      }

   }

   @Override
   public final void onNext(Object value) {
      if (!this.isDisposed()) {
         try {
            this.onNext.accept(value);
         } catch (Throwable error) {
            // The upstream is disposed but the reference is left in place, so isDisposed stays
            // false and the onError below still reaches the error callback.
            DisplayUtils.throwIfFatal(error);
            ((Disposable)this.get()).dispose();
            this.onError(error);
         }
      }

   }

   @Override
   public final void onError(Throwable error) {
      if (!this.isDisposed()) {
         // Marking disposed before the callback sends any later onError, including one raised from
         // inside the callback, to the undeliverable path.
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onError.accept(error);
         } catch (Throwable callbackError) {
            DisplayUtils.throwIfFatal(callbackError);
            RxUtils.onUndeliverableError(new CompositeException(error, callbackError));
         }
      } else {
         RxUtils.onUndeliverableError(error);
      }

   }

   @Override
   public final void onComplete() {
      if (!this.isDisposed()) {
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onComplete.run();
         } catch (Throwable error) {
            DisplayUtils.throwIfFatal(error);
            RxUtils.onUndeliverableError(error);
         }

      }
   }
}
