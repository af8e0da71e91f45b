/*
 * Represents an ASN.1 BIT STRING whose data array holds the count of unused bits in its first
 * byte, followed by the content octets. encode writes it under universal tag 3 and, when any
 * unused trailing bit of the last octet is set, writes a copy with those bits cleared, so the
 * output stays in DER form. The getInstance methods turn other objects and encodings into this
 * type.
 */
package unnamed;

import java.io.IOException;

public class Asn1BitString extends Asn1Primitive
{
    public Asn1BitString(byte[] data)
    {
        super(data, 0);
    }
    
    

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public final int encodedLength(boolean withID)
    {
        return Asn1OutputStream.getLengthOfEncoding(data.length, withID);
    }
    
    @Override
    public final void encode(Asn1OutputStream out, boolean withID) throws IOException
    {
        // The first byte of data is read as the unused-bit count, so data must hold at least one
        // byte.
        int unusedBits = data[0] & 0xff;
        int length = data.length;
        byte lastOctet = data[length - 1];
        // Clear the unused trailing bits of the last octet
        byte maskedLastOctet = (byte)((0xFF << unusedBits) & lastOctet);
        // Example: with 3 unused bits and a last octet of 0x0F, the masked octet is 0x08, so the
        // else branch writes the identifier, the length, all bytes but the last, and then 0x08.
        if (lastOctet == maskedLastOctet)
        {
            out.writeEncoded(data, 3, withID);
        }
        else
        {
            out.writeIdentifier(3, withID);
            out.writeLength(length);
            out.writeBytes(data, 0, length - 1);
            out.writeByte(maskedLastOctet);
        }
    }

    
    public static Asn1BitString getInstanceFromStream(Asn1InputStream in)
    {
    	Asn1Object obj = in.getObject();
        if (obj instanceof Asn1BitString)
        {
            return getInstance(obj);
        }
        // Any other object must be an octet string; its octets are wrapped in a new bit string
        // built with check set to true.
        return new Asn1BitString(Asn1OctetString.getInstance(obj).octets, true);
    }
    
    public static Asn1BitString getInstance(Object obj)
    {
        // A null argument is returned as null rather than rejected.
        if (obj instanceof Asn1BitString || obj == null)
        {
            return (Asn1BitString)obj;
        }
        else if (obj instanceof Asn1Primitive)
        {
            return (Asn1BitString)((Asn1Primitive)obj).toDERObject();
        }
        else if (obj instanceof byte[])
        {
        	try
    		{
        		return (Asn1BitString)((Asn1Primitive)Asn1Object.fromBytes((byte[])obj)).toDERObject();
    		}
    		catch (Exception e)
    		{
    			// Any failure while parsing or casting the bytes is rethrown as an
    			// IllegalArgumentException that carries the cause's text.
    			throw new IllegalArgumentException(StringHelper.appendException(e, new StringBuilder("encoding error in getInstance: ")));
    		}
        }

        throw new IllegalArgumentException("illegal object in getInstance: ".concat(obj.getClass().getName()));
    }

    @Override
    public final Asn1Object toDERObject()
    {
    	return this;
    }
    
    @Override
    public final Asn1Object toDLObject()
    {
    	return this;
    }

    public Asn1BitString(byte[] data, int padBits)
    {
        super(data, padBits);
    }

    public Asn1BitString(byte[] data, boolean check)
    {
        super(data, check);
    }
}
