/*
 * Passes each FontSpec to the dispatcher, substituting new FontSpec(-3) for null so
 * onTypefaceResult never receives null from here.
 */
package unnamed;

public final class TypefaceResultConsumer implements ConfigurationListener2<FontSpec> {
  public final TypefaceResultDispatcher dispatcher;

  public TypefaceResultConsumer(TypefaceResultDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void accept(FontSpec result) {
    FontSpec validResult = result != null ? result : new FontSpec(-3);
    dispatcher.onTypefaceResult(validResult);
  }
}
