/*
 * Singleton resolver that returns state.con.type for each type descriptor.
 */
package unnamed

object ResolverDefaults : ContentTypeResolver() {
    override fun resolveType(state: ResolverState, type: TypeDescriptor): ConfigBase = state.con.type(type)
}
