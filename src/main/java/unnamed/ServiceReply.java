package unnamed;

/**
 * The request header that a caller of the discovery broker puts into its GetServiceRequest's intent (the bundle extra
 * "com.hihonor.hmf.orb.aidl.communicate.RequestHeader", written and read back field by field by BundleDeserializer).
 * The broker hands out its service stub only when the header names a uri.
 */
public class ServiceReply implements UtilsContract {
    public String uri;

    public String getUri() {
        return uri;
    }
}
