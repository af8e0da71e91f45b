/*
 * Defines an empty class whose internal constructor limits instantiation to this module.
 */
package unnamed

class EmptyInstanceHolder internal constructor()
