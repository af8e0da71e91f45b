/*
 * Routes each LayerItem passed to run to one of two static LayerHost dispatch methods, picked by
 * the kind fixed when the dispatcher is built, always with the same host.
 */
package unnamed;

public final class LayerEventDispatcher implements EventHandler2
{
    public  final int kind;
    public final LayerHost host;

    public LayerEventDispatcher(LayerHost host, int kind)
    {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run(LayerItem item)
    {
        int kind = this.kind;
        LayerHost host = this.host;
        // kind 0 dispatches primary. Any other value, negatives included, dispatches secondary.
        switch (kind)
        {
            case 0:
                LayerHost.dispatchPrimary(host, item);
                // Without this return the case would fall through into default and dispatch the
                // item a second time.
                return;
            default:
                LayerHost.dispatchSecondary(host, item);
        }
    }
}
