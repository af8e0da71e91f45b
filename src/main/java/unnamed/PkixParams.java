/*
 * Certificate-path parameters fixed at build time from a PkixParamsBuilder. The two lists and the
 * trust-anchor set are unmodifiable views over the builder's own collections, so changes the
 * builder makes to them later remain visible. The certificate and CRL maps are first copied into
 * new HashMaps, so they are snapshots taken at construction. None of the fields can be reassigned,
 * and the collections cannot be modified through this object.
 */
package unnamed;

import java.security.cert.CertPathParameters;
import java.security.cert.PKIXParameters;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PkixParams implements CertPathParameters {
    public final Date date;
    public final List certStoreSpis;
    public final List certificateList;
    public final Map certificateMap;
    public final Map crlMap;
    public final PKIXParameters pkixParams;
    public final CertificateSelector selector;
    public final boolean useDeltas;
    public final Set trustAnchors;
    public final Date validityDate;

    public PkixParams(PkixParamsBuilder builder) {
        this.pkixParams = builder.pkixParams;
        this.date = builder.date;
        this.validityDate = builder.validityDate;
        this.certStoreSpis = Collections.unmodifiableList(builder.certStoreSpis);
        this.certificateList = Collections.unmodifiableList(builder.certificateList);
        this.certificateMap = Collections.unmodifiableMap(new HashMap(builder.certificateMap));
        this.crlMap = Collections.unmodifiableMap(new HashMap(builder.crlMap));
        this.selector = builder.selector;
        this.useDeltas = builder.useDeltas;
        this.trustAnchors = Collections.unmodifiableSet(builder.trustAnchors);
    }

    @Override
    public final Object clone() {
        return this;
    }
}
