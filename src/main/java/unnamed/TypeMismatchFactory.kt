/*
 * Builds a call handler for a type error from each type's handler and wraps it when more than one
 * handler results.
 */
package unnamed

object TypeMismatchFactory {

    fun buildTypeError(
        message: String,
        types: Collection<TypeRef>,
    ): CallHandler {
        val ci = types.map { it.handler() }.toCompactList()
        val methodHandle = CombinedHandler.create(message, ci)
        // A single handler needs no wrapping
        return if (ci.count > 1) {
            // For example, two types give a count of 2, so the combined handler is wrapped.
            MultiTypeHandler(methodHandle)
        } else {
            methodHandle
        }
    }
}
