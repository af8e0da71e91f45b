/*
 * Forwards collection of the owner flow into the given closeable sink.
 */
package unnamed

class StateFlowCollector(
    private val owner: SinkFlow,
) {
    suspend fun collect(ql: CloseableSink) {
        owner.collectTo(ql)
    }
}
