/*
 * Generates an RSA key pair from the parameters given to init, which must run first. Two primes of
 * about half the strength are drawn until their difference, the modulus length and its NAF weight
 * all pass. The private exponent is the inverse of e modulo lcm(p-1, q-1) and must exceed
 * 2^(strength/2). The public and CRT private parameters are then returned together.
 */
package unnamed;

import java.math.BigInteger;

public final class RsaKeyPairGenerator implements AsymmetricGenerator {
   public static final BigInteger ONE = BigInteger.valueOf(1L);
   public RsaKeyGenParams keyParams;

   @Override
   public final KeyPairHolder generateKeyPair() {
      int strength = this.keyParams.strength;
      // For strength 2048 each prime gets 1024 bits, minDiffBits is max(924, 682) = 924 and
      // minWeight is 512; an odd strength such as 1025 gives p 513 bits and q 512.
      int pBitLength = (strength + 1) / 2;
      int qBitLength = strength - pBitLength;
      int halfStrength = strength / 2;
      int minDiffBits = halfStrength - 100;
      int thirdStrength = strength / 3;
      if (minDiffBits < thirdStrength) {
         minDiffBits = thirdStrength;
      }

      int minWeight = strength >> 2;
      BigInteger dLowerBound = BigInteger.valueOf(2L).pow(halfStrength);
      BigInteger squaredBound = ONE.shiftLeft(strength - 1);
      BigInteger minDiff = ONE.shiftLeft(minDiffBits);
      KeyPairHolder result = null;
      boolean done = false;

      while(!done) {
         BigInteger e = this.keyParams.publicExponent;
         BigInteger p = this.generatePrime(pBitLength, e, squaredBound);

         while(true) {
            BigInteger q = this.generatePrime(qBitLength, e, squaredBound);
            BigInteger diff = q.subtract(p).abs();
            // A pair that is too close fails both tests and only q is redrawn.
            if (diff.bitLength() >= minDiffBits && diff.compareTo(minDiff) > 0) {
               BigInteger n = p.multiply(q);
               // If the modulus comes out short, the larger prime is kept as p and a new q is
               // drawn.
               if (n.bitLength() != strength) {
                  p = p.max(q);
               } else {
                  if (NafUtil.getNafWeight(n) >= minWeight) {
                     BigInteger larger;
                     // The larger prime becomes the first CRT prime and q the smaller.
                     if (p.compareTo(q) < 0) {
                        larger = q;
                        q = p;
                     } else {
                        larger = p;
                     }

                     BigInteger pSub1 = larger.subtract(ONE);
                     BigInteger qSub1 = q.subtract(ONE);
                     // The modulus for the inverse is (p-1)/gcd(p-1, q-1) * (q-1), the lcm of
                     // both.
                     BigInteger d = e.modInverse(pSub1.divide(pSub1.gcd(qSub1)).multiply(qSub1));
                     // A private exponent no larger than the bound ends the inner loop, and the
                     // outer loop starts over with a new p.
                     if (d.compareTo(dLowerBound) <= 0) {
                        break;
                     }

                     BigInteger dP = d.remainder(pSub1);
                     BigInteger dQ = d.remainder(qSub1);
                     BigInteger qInv = BigIntegers.modOddInverse(larger, q);
                     result = new KeyPairHolder(new RsaKeyParameters(false, n, e, true), new RsaPrivateCrtKeyParameters(n, e, d, larger, q, dP, dQ, qInv, true));
                     done = true;
                     break;
                  }

                  // A modulus with too low a NAF weight discards both primes: a fresh p here, then
                  // a fresh q.
                  p = this.generatePrime(pBitLength, e, squaredBound);
               }
            }
         }
      }

      return result;
   }

   /**
    * Tries up to 5 * bitLength candidates, e.g. 5120 for 1024 bits, then throws
    * IllegalStateException. A candidate that is 1 mod e, or whose square is below squaredBound, is
    * skipped.
    */
   public final BigInteger generatePrime(int bitLength, BigInteger e, BigInteger squaredBound) {
      for(int attempt = 0; attempt != bitLength * 5; ++attempt) {
         BigInteger candidate = BigIntegers.createRandomPrime(bitLength, 1, this.keyParams.random);
         if (!candidate.mod(e).equals(ONE) && candidate.multiply(candidate).compareTo(squaredBound) >= 0) {
            int candidateBits = candidate.bitLength();
            int certainty = this.keyParams.certainty;
            // Miller-Rabin rounds depend on size and certainty: 1536+ bits uses 3, 4 or a scaled
            // count above 128; under 1024 and 512+ uses 5, 7 or scaled above 100; under 512 uses
            // 40 or scaled above 80; 1024-1535 uses 4, 5 or scaled above 112.
            int iterations = 4;
            if (candidateBits >= 1536) {
               if (certainty <= 100) {
                  iterations = 3;
               } else if (certainty > 128) {
                  iterations = MiscUtils2.scaleOffset(certainty, 127, 2, 4);
               }
            } else if (candidateBits < 1024) {
               if (candidateBits >= 512) {
                  if (certainty <= 80) {
                     iterations = 5;
                  } else {
                     iterations = 7;
                     if (certainty > 100) {
                        iterations = MiscUtils2.scaleOffset(certainty, 99, 2, iterations);
                     }
                  }
               } else {
                  iterations = 40;
                  if (certainty > 80) {
                     iterations = MiscUtils2.scaleOffset(certainty, 79, 2, iterations);
                  }
               }
            } else if (certainty > 100) {
               if (certainty > 112) {
                  iterations = MiscUtils2.scaleOffset(certainty, 111, 2, 5);
               } else {
                  iterations = 5;
               }
            }

            // A kept prime also needs e coprime to candidate - 1, so e stays invertible.
            if (!PrimeChecker.hasAnySmallFactors(candidate) && PrimeChecker.isMRProbablePrime(candidate, this.keyParams.random, iterations) && e.gcd(candidate.subtract(ONE)).equals(ONE)) {
               return candidate;
            }
         }
      }

      throw new IllegalStateException("unable to generate prime number for RSA key");
   }

   @Override
   public void init(RandomHolder params) {
      // A params object of any other type fails here with a ClassCastException.
      this.keyParams = (RsaKeyGenParams)params;
      int strength = params.strength;
      ((CryptoContext)ContextHolder.local.get()).getClass();
   }
}
