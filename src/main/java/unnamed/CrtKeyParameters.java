/*
 * Holds RSA private key parameters in Chinese Remainder Theorem form. The modulus and exponent go
 * to RsaKeyParameters with its first flag set to true, and the two primes, their exponents, the
 * CRT coefficient and the private exponent are kept as final fields.
 */
package unnamed;

import java.math.BigInteger;

public final class CrtKeyParameters extends RsaKeyParameters
{
  public final BigInteger crtCoefficient;
  public final BigInteger primeExponentP;
  public final BigInteger primeExponentQ;
  public final BigInteger primeP;
  public final BigInteger primeQ;
  public final BigInteger privateExponent;
  
  /**
   * Argument order differs from field order: primeP comes before exponent.
   */
  public CrtKeyParameters(BigInteger modulus, BigInteger primeP, BigInteger exponent, BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ, BigInteger crtCoefficient, BigInteger privateExponent, boolean flag)
  {
    super(true, modulus, exponent, flag);
    this.primeP = primeP;
    this.primeQ = primeQ;
    this.primeExponentP = primeExponentP;
    this.primeExponentQ = primeExponentQ;
    this.crtCoefficient = crtCoefficient;
    this.privateExponent = privateExponent;
  }
}
