/*
 * A provider source exposing its dispatcher, controller type and a copy of itself.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface StateNode extends ProviderSource {
    SearchSource getDispatcher();

    StateNode copy();

    SimpleType getController();
}
