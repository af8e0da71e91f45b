/*
 * Pairs a MessageDigest with its own ReleaseGuard, which timeout() returns; the digest is a public
 * field.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestSink implements GuardedSink {
    public final MessageDigest digest;
    public final ReleaseGuard timeout = new ReleaseGuard();

    public DigestSink(MessageDigest digest) {
        super();
        this.digest = digest;
    }

    @Override
    public final ReleaseGuard timeout() {
        return timeout;
    }
}
