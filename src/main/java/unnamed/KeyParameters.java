/*
 * Converts key parameters to and from an ASN.1 SEQUENCE whose first element is either an algorithm
 * OID or a nested signature-parameter sequence, optionally followed by a 64-byte seed octet
 * string. getInstance decodes into the public fields, and toASN1Primitive encodes them back. The
 * encoder omits the seed when it still equals DEFAULT_SEED, so decoding a one-element sequence
 * restores that default.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class KeyParameters
        extends ASN1Object
{

    /**
     * seed starts as the DEFAULT_SEED array itself, so encoding omits it until it is replaced;
     * params stays null.
     */
    public KeyParameters(ASN1ObjectIdentifier algorithmId){
        this.seed = DEFAULT_SEED;
        this.algorithmId = algorithmId;
    }
    /**
     * Any non-null input other than a KeyParameters is read as a sequence; null throws
     * IllegalArgumentException.
     */
    public static KeyParameters getInstance(Object o){
        if(o instanceof KeyParameters){
            return (KeyParameters)o;
        }
        else if(o != null){
            ASN1Sequence f = ASN1Sequence.getInstance(o);
            KeyParameters arkContext;
            // An OID first element selects the OID form; anything else is read as signature
            // parameters.
            if(f.getObjectAt(0) instanceof ASN1ObjectIdentifier){
                ASN1ObjectIdentifier y = ASN1ObjectIdentifier.getInstance(f.getObjectAt(0));
                arkContext = new KeyParameters(y);
            }else{
                ASN1Encodable n = f.getObjectAt(0);
                SignatureParams signatureParams;
                if(n instanceof SignatureParams){
                    signatureParams = (SignatureParams)n;
                }else{
                    PaddingDecoration hashAlgorithm = null;
                    if(n != null){
                        // Layout: an optional [0] version, then a padding element at index i, then
                        // maskGen integer, salt octet string, trailer integer and extra octet
                        // string at i+1 to i+4.
                        ASN1Sequence f2 = ASN1Sequence.getInstance(n);
                        signatureParams = new SignatureParams();
                        // The version defaults to 0 when the tagged element is absent. When it is
                        // present, i becomes 1, so every later offset moves by one.
                        signatureParams.version = BigInteger.valueOf(0);
                        int i = 0;
                        // an optional explicitly tagged [0] version comes first
                        if(f2.getObjectAt(0) instanceof ASN1TaggedObject){
                            ASN1TaggedObject j = (ASN1TaggedObject)f2.getObjectAt(0);
                            // A tagged first element other than explicit [0] is rejected.
                            if(!j.isExplicit() || j.getTagNo() != 0)throw new IllegalArgumentException("object parse error");
                            signatureParams.version = ASN1Integer.getInstance(j, true).getValue();
                            i = 1;
                        }
                        ASN1Encodable n1 = f2.getObjectAt(i);
                        if(n1 instanceof PaddingDecoration){
                            hashAlgorithm = (PaddingDecoration)n1;
                        }else if(n1 != null){
                            ASN1Sequence f3 = ASN1Sequence.getInstance(n1);
                            hashAlgorithm = new PaddingDecoration();
                            // intPositiveValueExact throws ArithmeticException for values outside
                            // the non-negative int range.
                            hashAlgorithm.left = ASN1Integer.getInstance(f3.getObjectAt(0)).intPositiveValueExact();
                            // The second element is either a single integer for top or a sequence
                            // of top, right and bottom; any other type throws.
                            if(f3.getObjectAt(1) instanceof ASN1Integer){
                                hashAlgorithm.top = ((ASN1Integer)f3.getObjectAt(1)).intPositiveValueExact();
                            }else if(f3.getObjectAt(1) instanceof ASN1Sequence){
                                ASN1Sequence f4 = ASN1Sequence.getInstance(f3.getObjectAt(1));
                                hashAlgorithm.top = ASN1Integer.getInstance(f4.getObjectAt(0)).intPositiveValueExact();
                                hashAlgorithm.right = ASN1Integer.getInstance(f4.getObjectAt(1)).intPositiveValueExact();
                                hashAlgorithm.bottom = ASN1Integer.getInstance(f4.getObjectAt(2)).intPositiveValueExact();
                            }else{
                                throw new IllegalArgumentException("object parse error");
                            }
                        }
                        signatureParams.hashAlgorithm = hashAlgorithm;
                        signatureParams.maskGen = ASN1Integer.getInstance(f2.getObjectAt(i + 1));
                        signatureParams.salt = ASN1OctetString.getInstance(f2.getObjectAt(i + 2));
                        signatureParams.trailerValue = ASN1Integer.getInstance(f2.getObjectAt(i + 3));
                        signatureParams.extra = ASN1OctetString.getInstance(f2.getObjectAt(i + 4));
                    }else{
                        signatureParams = null;
                    }
                }
                // In the signature-parameter form algorithmId stays null, which makes
                // toASN1Primitive encode params instead.
                arkContext = new KeyParameters();
                arkContext.seed = DEFAULT_SEED;
                arkContext.params = signatureParams;
            }
            // Only a sequence of exactly two elements carries a seed, and it must be 64 bytes.
            // Longer sequences keep the default seed and ignore their extra elements.
            if(f.size() == 2) {
                arkContext.seed = ASN1OctetString.getInstance(f.getObjectAt(1)).getOctets();
                if (arkContext.seed.length != 64) throw new IllegalArgumentException("object parse error");
            }
            return arkContext;
        }
        throw new IllegalArgumentException("object parse error");
    }

    public SignatureParams params;
    public byte[] seed;
    public ASN1ObjectIdentifier algorithmId;

    public KeyParameters(){
    }

    // 64-byte default seed; left out of the encoding when unchanged
    public static final byte[] DEFAULT_SEED = {(byte)0xa9,(byte)0xd6,(byte)0xeb,(byte)0x45,(byte)0xf1,(byte)0x3c,(byte)0x70,(byte)0x82,(byte)0x80,(byte)0xc4,(byte)0x96,(byte)0x7b,(byte)0x23,(byte)0x1f,(byte)0x5e,(byte)0xad
            ,(byte)0xf6,(byte)0x58,(byte)0xeb,(byte)0xa4,(byte)0xc0,(byte)0x37,(byte)0x29,(byte)0x1d,(byte)0x38,(byte)0xd9,(byte)0x6b,(byte)0xf0,(byte)0x25,(byte)0xca,(byte)0x4e,(byte)0x17
            ,(byte)0xf8,(byte)0xe9,(byte)0x72,(byte)0x0d,(byte)0xc6,(byte)0x15,(byte)0xb4,(byte)0x3a,(byte)0x28,(byte)0x97,(byte)0x5f,(byte)0x0b,(byte)0xc1,(byte)0xde,(byte)0xa3,(byte)0x64
            ,(byte)0x38,(byte)0xb5,(byte)0x64,(byte)0xea,(byte)0x2c,(byte)0x17,(byte)0x9f,(byte)0xd0,(byte)0x12,(byte)0x3e,(byte)0x6d,(byte)0xb8,(byte)0xfa,(byte)0xc5,(byte)0x79,(byte)0x04};

    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        ASN1Object algorithmId = this.algorithmId;
        // algorithmId wins when both fields are set.
        v.add(algorithmId == null ? params : algorithmId);
        // Compares contents, so a separate array equal to the default is also omitted.
        if (!Arrays.equals(seed, DEFAULT_SEED))
        {
            v.add(new DEROctetString(seed));
        }
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }

}
