/*
 * Abstract base for ASN.1 values. Subclasses supply comparison, hashing, length and encoding. This
 * class adds parsing of a whole byte array, writing in a chosen encoding, and a final equals built
 * on asn1Equals. fromBytes reads through Asn1InputStream, and encodeTo hands this object to the
 * Asn1OutputStream it picked.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Asn1Object extends AbstractDerEncodable {
   /**
    * Returns this unchanged, as the default when no separate DER or DL form exists.
    */
   public Asn1Object toDERObject() {
      return this;
   }

   public Asn1Object toDLObject() {
      return this;
   }

   /**
    * Left abstract so each subclass defines a hash that agrees with asn1Equals, which the final
    * equals relies on.
    */
   @Override
   public abstract int hashCode();

   public abstract boolean asn1Equals(Asn1Object other);

   public abstract void encode(Asn1OutputStream out, boolean withTag) throws IOException;

   public abstract boolean isConstructed();

   /**
    * Parses exactly one object. Trailing bytes or a cast failure while reading raise IOException,
    * so a valid object followed by one extra byte is rejected.
    */
   public static Asn1Object fromBytes(byte[] data) throws IOException {
      Asn1InputStream inputStream = new Asn1InputStream(data);

      Asn1Object object;
      try {
         object = inputStream.readObject();
      } catch (ClassCastException e) {
         throw new IOException("cannot recognise object in stream");
      }

      if (inputStream.available() != 0) {
         throw new IOException("Extra data detected in stream");
      } else {
         return object;
      }
   }

   @Override
   public final Asn1Object toAsn1Primitive() {
      return this;
   }

   public final void encodeTo(OutputStream s, String encoding) throws IOException {
      Asn1OutputStream asn1OutputStream;
      // Any name other than exactly "DER" or "DL", including lowercase "der", selects the plain
      // Asn1OutputStream.
      if (encoding.equals("DER")) {
         asn1OutputStream = new DEROutputStream(s);
      } else if (encoding.equals("DL")) {
         asn1OutputStream = new DLOutputStream(s);
      } else {
         asn1OutputStream = new Asn1OutputStream(s);
      }

      asn1OutputStream.writeObject(this);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         // Any Asn1Object2 is compared through its primitive form, so a wrapper can equal the
         // object it yields.
         return !(o instanceof Asn1Object2) ? false : this.asn1Equals(((Asn1Object2)o).toAsn1Primitive());
      }
   }

   public abstract int encodedLength(boolean withTag);

   public final boolean isEqualToEncodable(final Asn1Object2 that) {
      return this == that || that != null && this.asn1Equals(that.toAsn1Primitive());
   }

   /**
    * Unlike isEqualToEncodable, there is no null check here; a null that is passed on reaches
    * asn1Equals.
    */
   public final boolean isSameOrEqual(final Asn1Object that) {
      return this == that || this.asn1Equals(that);
   }
}
