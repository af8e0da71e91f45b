package unnamed;

/**
 * The engine policy's report proxy that EngineHaReportUtil is built with. EngineHaReportUtil builds its
 * analytics instance from the application context and reads nothing from the proxy, and its one
 * creator (HaReportHolder) passes none.
 */
public interface EnginePolicyReportProxy {
}
