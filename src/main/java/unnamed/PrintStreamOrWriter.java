/*
 * Abstract receiver whose subclasses take string values through onValue.
 */
package unnamed;

public abstract class PrintStreamOrWriter
{
    public abstract void onValue(final String value);
}
