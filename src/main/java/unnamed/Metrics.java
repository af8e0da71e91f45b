package unnamed;

/**
 * What the network kit measured about one piece of work; CallMetrics is the measure of a call.
 */
public abstract class Metrics {
}
