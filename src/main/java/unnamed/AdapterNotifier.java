/*
 * Runnable that, when run, tells the host fragment's adapter that its data changed so the bound
 * view refreshes.
 */
package unnamed;

public class AdapterNotifier implements Runnable {
    public final CollectSettingFragment host;

    public AdapterNotifier(CollectSettingFragment h) {
        host = h;
    }

    @Override
    public final void run() {
        host.adapter.notifyDataSetChanged();
    }
}
