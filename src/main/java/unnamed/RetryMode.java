package unnamed;

/**
 * How RetryStrategy spaces its retries. computeDelay switches on the ordinal, so the order is
 * fixed: FIXED waits the base delay, INC adds the increment per attempt, EXP doubles per attempt,
 * IMM retries at once, RANDOM adds up to 2 s of jitter, IGNORE does not retry, LIMITING follows
 * the server's Retry-After.
 */
public enum RetryMode {
    FIXED,
    INC,
    EXP,
    IMM,
    RANDOM,
    IGNORE,
    LIMITING
}
