/*
 * Adapts a CertSelector to the Matchable interface, so a match test is a call to the selector's
 * match.
 */
package unnamed;

import java.security.cert.CertSelector;
import java.security.cert.Certificate;

public final class CertificateSelector implements Matchable {
  public final CertSelector selector;

  public CertificateSelector(CertSelector selector) {
    this.selector = selector;
  }

  @Override
  public Object clone() {
    return new CertificateSelector(this.selector);
  }

  @Override
  public boolean isEqualTo(Object obj) {
    // An argument that is not a Certificate throws ClassCastException.
    return this.selector.match((Certificate) obj);
  }
}
