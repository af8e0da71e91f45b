/*
 * Builds the byte table for the standard Base64 alphabet through Base64Encoder once, when the
 * class loads.
 */
package unnamed;

public abstract class Base64Tables {

    public static final byte[] standardAlphabet = Base64Encoder.encoderFor("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
      .toBytes();

    static {
        Base64Encoder.encoderFor("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
