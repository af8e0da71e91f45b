/*
 * Produces random byte arrays sized by init, which rounds a bit count up to bytes (12 bits give
 * 2); init must precede generateBytes.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomBytesGenerator {
  public int byteLength;
  public SecureRandom random;

  public void init(RandomHolder params) {
    this.random = params.random;
    int bytes = (params.length + 7) / 8;
    this.byteLength = bytes;
    ConstraintRegistry.current.get();
  }

  public byte[] generateBytes() {
    byte[] bytes = new byte[byteLength];
    random.nextBytes(bytes);
    return bytes;
  }
}
