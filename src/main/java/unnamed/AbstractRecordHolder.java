/*
 * Abstract subtype of BaseRecordHolder that declares no members of its own.
 */
package unnamed;

public abstract class AbstractRecordHolder extends BaseRecordHolder {
}
