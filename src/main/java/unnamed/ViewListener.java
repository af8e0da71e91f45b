/*
 * Forwards click results from an ItemClickHandler to the owner's handler, ignoring start
 * notifications.
 */
package unnamed;

public class ViewListener implements ItemClickHandler {

    public final ProgressOwner owner;
    public ViewListener(ProgressOwner owner){
        this.owner=owner;
    }

    @Override
    public final void onStart(int progress) {

    }

    @Override
    public final void onResult(int progress, boolean result) {

        owner.handler.handleResult(progress,result);
    }
}
