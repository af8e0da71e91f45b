package unnamed;

public abstract class StringCallback2
{
    /**
     * Subclasses implement this to receive one string value.
     */
    public abstract void onValue(final String value);
}
