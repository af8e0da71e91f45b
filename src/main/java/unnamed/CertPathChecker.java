/*
 * Declares a certificate checker set up from CertCheckerParams that checks single certificates,
 * reporting failure by throwing CertPathValidatorException.
 */
package unnamed;

import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;

public interface CertPathChecker {
    void check(Certificate certificate) throws CertPathValidatorException;

    void initialize(CertCheckerParams params) throws CertPathValidatorException;
}
