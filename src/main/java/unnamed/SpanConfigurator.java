package unnamed;

/**
 * The span configuration step of the main list; the span counts and spaces are read by
 * AbsMainController.configureSpanCount before it runs.
 */
public final class SpanConfigurator extends ConfigListener {
}
