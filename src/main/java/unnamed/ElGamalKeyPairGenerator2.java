/*
 * Generates key pairs over a discrete-log group. init must run first: it stores the parameters
 * holding the group and the SecureRandom. generateKeyPair then draws a private value x by
 * rejection sampling and derives the public value y as generator^x mod modulus.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class ElGamalKeyPairGenerator2
implements AsymmetricKeyPairGenerator
{
    /**
     * Set only by init; generateKeyPair reads the group and random source from here.
     */
    public GroupKeyGenParams generatorParams;

    @Override
    public final AsymmetricKeyPair generateKeyPair()
    {
        GroupKeyGenParams params = this.generatorParams;
        GroupParams group = params.group;
        SecureRandom random = params.random;
        BigInteger order = group.order;
        BigInteger x;
        // Pick a 256-bit private value in [1, order) with enough weight
        do
        {
            // Each rejected draw is discarded and a fresh 256-bit value drawn, so the loop runs
            // until one draw passes all three tests.
            x = RandomBigIntegers.create( 256, random );
        }
        while ( x.signum() < 1 || x.compareTo( order ) >= 0 || StringUtil2.bitWeight( x ) < 64 );
        // Public first, private second: y wraps the group element, x the secret exponent, both
        // tied to the same group.
        BigInteger y = group.generator.modPow( x, group.modulus );
        return new AsymmetricKeyPair( new BigIntegerConstant( y, group ), new BigIntegerHolder( x, group ) );
    }

    @Override
    public void init( GenerationParams params )
    {
        this.generatorParams = (GroupKeyGenParams)params;
        CryptoUtilsLibraryCopies.securityStrengthBits( this.generatorParams.group.modulus );
        CryptoConstraints.localProperties.get();
    }
}
