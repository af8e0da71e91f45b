/*
 * Abstract base that joins the CertStoreParamsMarker and CertStoreParameters interfaces and makes
 * each subclass supply its own public clone.
 */
package unnamed;

import java.security.cert.CertStoreParameters;

/**
 * CertStoreParameters 的抽象类。
 */
public abstract class AbstractCertStoreParameters implements CertStoreParamsMarker, CertStoreParameters {

    @Override
    public abstract Object clone();
}
