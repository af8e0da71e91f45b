/*
 * Exposes a name and takes a value writer as its listener.
 */
package unnamed;

public interface NamedListenerHolder {
    String getName();
    void setListener(ValueWriter valueWriter);
}
