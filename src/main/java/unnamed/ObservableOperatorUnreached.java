package unnamed;

// Kinds of ObservableOperator that nothing constructs (AudioUtils builds only kinds 0, 2 and 3):
// kind 1, which hands a subscriber to an ObserverConsumer, and the default kind, which subscribes
// an OperatorSubscriber. Moved here unchanged; their classes (SubscribeObserver, ObserverConsumer,
// OperatorSubscriber) exist nowhere. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ObservableOperatorUnreached extends AbstractOperator {
   public int kind;
   public AbstractOperator source;
   public Object arg;

   @Override
   public final void subscribeActual(Emitter observer) {
      switch(this.kind) {
      case 1: {
         SubscribeObserver subscribeObserver = new SubscribeObserver(observer, this.source);
         ((ObserverConsumer)this.arg).subscribe(subscribeObserver);
         return;
      }
      default: {
         OperatorSubscriber subscriber = new OperatorSubscriber(this, observer, 2);
         this.source.subscribe(subscriber);
         return;
      }
      }
   }
}
