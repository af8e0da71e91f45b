package unnamed;

import java.io.Serializable;

/**
 * Seeded 128-bit murmur3 hash function.
 */
public final class Murmur3Hash128Function extends Murmur3HashFunctionBase implements Serializable {

  /** Instance with a zero seed. */
  public static final Murmur3Hash128Function ZERO_SEED_INSTANCE = new Murmur3Hash128Function(0);

  static {
    // the instance created here is not kept
    new Murmur3Hash128Function(SeedHolder.seed);
  }

  /**
   * Returns a seeded 128-bit murmur3 hash function.
   *
   * @param seed the seed for the hash function
   */
  public Murmur3Hash128Function(int seed) {
    // Every hasher from createHasher uses this seed.
    this.seed = seed;
  }

  private final int seed;

  @Override
  public final Murmur3Hasher createHasher() {
    return new Murmur3Hasher(seed);
  }

  @Override
  public final boolean equals(Object object) {
    // Equality depends only on the seed, so instances with the same seed are interchangeable.
    if (object instanceof Murmur3Hash128Function) {
      Murmur3Hash128Function other = (Murmur3Hash128Function) object;
      return this.seed == other.seed;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals: only the class and the seed feed the hash.
    return getClass().hashCode() ^ seed;
  }

  @Override
  public final String toString() {
    return "Hashing.murmur3_128(" + seed + ")";
  }

  private static final long serialVersionUID = 0L;
}
