/*
 * Adds a public byte array, null until assigned, to a TypedHolder.
 */
package unnamed;

public final class BinaryResult extends TypedHolder {
  public byte[] bytes;

  public BinaryResult(Object data, boolean success) {
    super(data, success);
  }
}
