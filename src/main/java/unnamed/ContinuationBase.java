/*
 * Abstract subclass of ExportFileHelper that adds no members of its own.
 */
package unnamed;

public abstract class ContinuationBase extends ExportFileHelper {
}
