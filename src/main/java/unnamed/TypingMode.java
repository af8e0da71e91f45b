/*
 * Defines three constants with no fields or behaviour of their own.
 */
package unnamed;

public enum TypingMode {
    DYNAMIC,
    STATIC,
    DEFAULT_TYPING;

    TypingMode() {
    }
}
