/*
 * Leaves the choice of main IP from a fixed list to the resolver.
 */
package unnamed

class MainIpSelector(
    private val resolver: DnsResolver,
    private val allMainIps: List<String>,
) {

    suspend fun selectMainIp(): String {
        return resolver.pickMainIp(allMainIps)
    }
}
