package unnamed;

/**
 * Told the timing of each call that the network kit finished or failed.
 */
public interface ReportEventListener {
    void onSuccessInfo(TimingSnapshot snapshot);

    void onFailInfo(TimingSnapshot snapshot);
}
