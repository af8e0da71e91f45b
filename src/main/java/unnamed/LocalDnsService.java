/*
 * Service name provider that always returns the fixed name "localDns".
 */
package unnamed;

public final class LocalDnsService implements ServiceNameProvider {
    @Override // unnamed.ServiceNameProvider
    public final String getServiceName() {
        return "localDns";
    }
}
