/*
 * Mutable holder for a session's key, name and start time.
 */
package unnamed;

public final class SessionInfo {
    public String sessionKey;
    public String sessionName;
    public long startTime;
}
