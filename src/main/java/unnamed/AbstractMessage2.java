/*
 * Abstract subclass of ExportFileHelper that declares no members of its own.
 */
package unnamed;

public abstract class AbstractMessage2 extends ExportFileHelper {
}
