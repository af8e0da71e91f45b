/*
 * Declares an empty class FacadeKt with no members or behavior.
 */
package unnamed

class FacadeKt {
}
