package unnamed;

/**
 * Outcome of probing one IP of a host: reachable ones come first, faster before slower.
 */
public final class IpRaceResult implements Comparable<IpRaceResult> {
    public String ip;
    public boolean success;
    public long delayMs;

    public IpRaceResult(String ip) {
        this.ip = ip;
    }

    @Override
    public int compareTo(IpRaceResult other) {
        if (this.success != other.success) {
            return this.success ? -1 : 1;
        }
        return Long.compare(this.delayMs, other.delayMs);
    }
}
