/*
 * Provides a state processor whose transform always throws UnsupportedOperationException.
 */
package unnamed

object UnsupportedStateProcessor : StateProcessor() {
    override fun transform(state: ProcessorState, type: TargetType): ConfigBase {
        throw UnsupportedOperationException("Should not be called")
    }
}
