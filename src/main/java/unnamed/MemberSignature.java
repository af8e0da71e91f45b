/*
 * Value wrapper for a signature string: equality, hash and toString depend on the signature alone,
 * so two instances with the same text match as map keys.
 */
package unnamed;

public final class MemberSignature {

  public final String signature;

  public MemberSignature(String signature) {
    super();
    this.signature = signature;
  }

  @Override
  public String toString() {
    // Example: signature "foo()V" prints as MemberSignature(signature=foo()V).
    return "MemberSignature(signature=" + this.signature + ')';
  }

  @Override
  public int hashCode() {
    return this.signature.hashCode();
  }

  @Override
  public boolean equals(Object other){
    if (this == other) {
      return true;
    } else if (!(other instanceof MemberSignature)) {
      return false;
    } else {
      MemberSignature infoImpl = (MemberSignature)other;
      if (!CommonUtils3.equalsNullSafe(this.signature, infoImpl.signature)) {
        return false;
      } else {
        return true;
      }
    }
  }

  static {
    Companion = new MemberSignatureCompanion(null);
  }

  public static final MemberSignatureCompanion Companion;
}
