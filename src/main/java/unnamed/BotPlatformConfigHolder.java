package unnamed;

/**
 * Holds the shared {@link BotPlatformConfigModel} instance, checked once when the class is loaded.
 */
public abstract class BotPlatformConfigHolder {
  public static final BotPlatformConfigModel defaultInstance;

  static {
    BotPlatformConfigModel instance = BotPlatformConfigModel.INSTANCE;
    // A failed check aborts class loading, so defaultInstance is assigned only after it passes.
    TypeChecks.checkArity(3, instance);
    defaultInstance = instance;
  }
}
