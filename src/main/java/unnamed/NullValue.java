/*
 * ASN.1 NULL value: every instance hashes to -1, matches any other NullValue in asn1Equals and
 * prints as NULL.
 */
package unnamed;

public abstract class NullValue extends Asn1Object {
   public static final ImplicitTagConverter nullType = new ImplicitTagConverter(NullValue.class, 10);

   @Override
   public final int hashCode() {
    return -1;
   }

   @Override
   public final boolean asn1Equals(Asn1Object other) {
      return other instanceof NullValue;
   }

   @Override
   public final String toString() {
      return "NULL";
   }
}
