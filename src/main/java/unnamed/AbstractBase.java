/*
 * Abstract subclass of BaseRecordHolder that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends BaseRecordHolder {
}
