package unnamed;

public abstract class BasePool extends JsonAdapter2 {
    /**
     * One shared instance, created once when the class loads.
     */
    public static final Sentinel DEFAULT_POOL = new Sentinel(4);
}
