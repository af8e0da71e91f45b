/*
 * Carries a prime and a generator as public final BigInteger fields, stored exactly as given with
 * no checks.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public final class BigIntegerPairParameterSpec implements AlgorithmParameterSpec {
   public final BigInteger prime;
   public final BigInteger generator;

   public BigIntegerPairParameterSpec(BigInteger prime, BigInteger generator) {
      this.prime = prime;
      this.generator = generator;
   }
}
