package unnamed;

/**
 * The engine policy's report proxy that HaReportUtil2 is built with. HaReportUtil2 builds its
 * analytics instance from the application context and reads nothing from the proxy, and its one
 * creator (HaReportHolder) passes none.
 */
public interface EnginePolicyReportProxy {
}
