/*
 * Reactive operator whose kind picks the wiring. Kind 0 hands downstream a SuccessObserver holding
 * the source and runs it on the Scheduler given as arg. Kind 2 subscribes the source through a
 * finally observer that carries a completion action. Kind 3 subscribes it through a map observer
 * that carries a function.
 */
package unnamed;

public final class ObservableOperator extends AbstractOperator {
   public final int kind;
   public final AbstractOperator source;
   public final Object arg;

   public ObservableOperator(AbstractOperator source, Object arg, int kind) {
      this.kind = kind;
      this.source = source;
      this.arg = arg;
   }

   @Override
   public final void subscribeActual(Emitter observer) {
      switch(this.kind) {
      case 0: {
         SuccessObserver parent = new SuccessObserver(observer, this.source);
         // Downstream receives the parent before any work is scheduled, and the scheduled handle
         // is then stored in the parent's task slot.
         observer.onSubscribe(parent);
         Disposable scheduled = ((Scheduler)this.arg).scheduleDirect(parent);
         ReferenceDisposable task = parent.task;
         task.getClass();
         DisposableHelper.replace(task, scheduled);
         return;
      }
      case 2: {
         SingleFinallyObserver finallyObserver = new SingleFinallyObserver(observer, (CompletionAction)this.arg);
         this.source.subscribe(finallyObserver);
         return;
      }
      case 3: {
         SingleMapObserver mapObserver = new SingleMapObserver(observer, (ArgsFunction)this.arg);
         this.source.subscribe(mapObserver);
         return;
      }
      // Any other kind, including 1, neither calls onSubscribe nor subscribes to the source.
      default:
         return;
      }
   }
}
