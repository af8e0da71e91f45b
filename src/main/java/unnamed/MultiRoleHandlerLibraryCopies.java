/*
 * Implements an ECNR-style elliptic-curve signer and a type-constructor equivalence check over one
 * shared set of fields, whose meaning depends on which role is in use. For signing or verifying,
 * init must be called first: it stores the key in context, the random source in target and the
 * direction in recommendMode. sign and verify each throw if called in the wrong direction. For
 * equivalence, the constructor stores two schedule sources in context and target, and equivalent
 * reads them back and passes recommendMode on as a flag.
 */
package unnamed;

// Pieces of library internals that were copied into MultiRoleHandler, moved here because they
// need the libraries' internal classes, which the app's code does not build, and nothing in the app
// calls them: Bouncy Castle's ECNR signer (init, sign, verify, getOrder) and kotlin-reflect's type
// constructor equivalence (MultiRoleHandler no longer implements SignatureEngine and
// ConstructorEquivalence for them). This file stays out of the build (see README).

import java.math.BigInteger;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class MultiRoleHandlerLibraryCopies implements SignatureEngine, ConstructorEquivalence {
    // context and target are untyped because they hold a key and a random source in the signing
    // roles but two schedule sources in the equivalence role; each method casts them to the type
    // its role expects.
    public Object context;
    public Object target;
    public boolean recommendMode;
    public int kind; // MultiRoleHandler.kind

    // Kind 0: kotlin-reflect's two type constructors for the equivalence check; nothing in the app
    // builds it. (constructor MultiRoleHandler(ScheduleSource, ScheduleSource, boolean))
    public MultiRoleHandlerLibraryCopies(ScheduleSource first, ScheduleSource second, boolean recommendMode) {
        // Fills context and target for equivalent only; sign, verify and getOrder need init to
        // replace them with key material first.
        this.kind = 0;
        this.recommendMode = recommendMode;
        this.context = first;
        this.target = second;
    }

    @Override
    public BigInteger[] sign(byte[] input) {
        if (!this.recommendMode) {
            throw new IllegalStateException("not initialised for signing");
        }

        // The message is read as an unsigned integer and must be below the group order n; a value
        // equal to n or larger is rejected rather than reduced.
        BigInteger n = getOrder();
        BigInteger e = new BigInteger(1, input);
        PrivateKeyParams key = (PrivateKeyParams) ((ParameterizedBase) this.context);
        if (e.compareTo(n) >= 0) {
            throw new InputLengthException("input too large for ECNR key");
        }
        GeneratedKeyPair self;
        BigInteger factory;
        // With n = 11, e = 5 and an ephemeral x-coordinate of 7, r = (7 + 5) mod 11 = 1. An r of 0
        // would make s equal the ephemeral private value, with no link to the signer's key, so the
        // loop draws a new ephemeral pair until r is nonzero.
        do {
            // a fresh ephemeral key pair for every attempt
            BigIntegerKeyGenerator generator = new BigIntegerKeyGenerator();
            generator.init(new SecureRandomParams(key.parameters, (SecureRandom) this.target));
            self = generator.generateKeyPair();
            GroupElement point = ((ResolvedBinding) ((AsymmetricKeyParameter) self.publicKey)).binding;
            point.checkNormalized();
            factory = point.x.toBigInteger().add(e).mod(n);
        } while (factory.equals(CurveConstants.ZERO));
        BigInteger[] objs = new BigInteger[2];
        objs[0] = factory;
        PrivateKeyParams key1 = (PrivateKeyParams) ((AsymmetricKeyParameter) self.privateKey);
        // s = (k - r·d) mod n, where k is the ephemeral private value and d the signer's;
        // BigInteger.mod never returns a negative result, so s lies in [0, n).
        objs[1] = key1.privateValue.subtract(factory.multiply(key.privateValue)).mod(n);
        return objs;
    }

    @Override
    public boolean verify(BigInteger r, BigInteger s, byte[] input) {
        if (this.recommendMode) {
            throw new IllegalStateException("not initialised for verifying");
        }

        ResolvedBinding key = (ResolvedBinding) ((ParameterizedBase) this.context);
        BigInteger n = key.parameters.order;
        int nBitLength = n.bitLength();
        BigInteger e = new BigInteger(1, input);
        // Verification bounds the message by bit length, not by value, so an e with as many bits
        // as n but larger than n passes here and is reduced mod n at the end.
        if (e.bitLength() > nBitLength) {
            throw new InputLengthException("input too large for ECNR key.");
        }

        DomainParams curve = key.parameters;
        BigInteger order = curve.order;

        // r must lie in [1, order) and s in [0, order); out-of-range values return false instead
        // of throwing.
        int validRange = r.compareTo(CurveConstants.ONE);
        if (validRange < 0 || r.compareTo(order) >= 0 || s.compareTo(CurveConstants.ZERO) < 0 || s.compareTo(order) >= 0) {
            return false;
        }

        GroupElement W = key.binding;
        // Q = s·G + r·W. Since s = k - r·d and W = d·G, a valid signature gives Q = k·G, the
        // signer's ephemeral point, so its x-coordinate is recovered.
        GroupElement Q = PointMath.sumOfTwoMultiplies(curve.generator, s, W, r);
        GroupElement computedRepresentation = Q.normalize();
        if (computedRepresentation.isInfinity()) {
            return false;
        }
        computedRepresentation.checkNormalized();
        BigInteger computedRepresentation2 = computedRepresentation.x.toBigInteger();
        // Subtracting x undoes the addition made in sign; in the example above, (1 - 7) mod 11 =
        // 5, which equals e.
        BigInteger t = r.subtract(computedRepresentation2).mod(order);
        return t.equals(e.mod(n));
    }

    @Override
    public BigInteger getOrder() {
        return ((ParameterizedBase) this.context).parameters.order;
    }

    @Override
    public void init(boolean forSigning, CipherParams params) {
        this.recommendMode = forSigning;
        if (forSigning) {
            ElGamalProtocol wrapper;
            if (params instanceof ElGamalProtocol) {
                wrapper = (ElGamalProtocol) params;
                this.target = wrapper.random;
                params = wrapper.parameters;
            } else {
                this.target = CryptoRegistry.getSecureRandom();
            }
            this.context = (PrivateKeyParams) params;
        } else {
            this.context = (ResolvedBinding) params;
        }
        // This call runs after context is assigned because it is given the stored key, for either
        // direction.
        AppUtils.createCacheEntry("ECNR", (ParameterizedBase) this.context, forSigning);
        CryptoRegistry.checkConstraints();
    }

    @Override
    public boolean equivalent(SearchSource constructor1, SearchSource constructor2) {
        ScheduleSource first = (ScheduleSource) this.context;
        // These null checks run before the equality shortcut, so both stored sources must be
        // present even when constructor1 equals constructor2.
        CommonUtils3.requireNonNullParameter(first, "$a");
        ScheduleSource second = (ScheduleSource) this.target;
        CommonUtils3.requireNonNullParameter(second, "$b");
        CommonUtils3.requireNonNullParameter(constructor1, "c1");
        CommonUtils3.requireNonNullParameter(constructor2, "c2");

        // Equal constructors return true at once. Otherwise only two type-parameter descriptors go
        // on to the structural check, and any other kind of key counts as not equivalent.
        if (constructor1.equals(constructor2)) {
            return true;
        }
        StateNode n1 = constructor1.getKey();
        StateNode n2 = constructor2.getKey();

        if (!(n1 instanceof TypeParameterDescriptor) || !(n2 instanceof TypeParameterDescriptor)) {
            return false;
        }
        Action2 checker = Action2.DEFAULT;
        TypeParameterDescriptor t1 = (TypeParameterDescriptor) n1;
        TypeParameterDescriptor t2 = (TypeParameterDescriptor) n2;
        PairPredicate predicate = new PairPredicate(first, second);
        return checker.areEquivalent(t1, t2, this.recommendMode, predicate);
    }
}
