package unnamed;

import com.hihonor.aiso.ui.localsearch.LocalSearchUICallback;
import com.hihonor.aiso.ui.localsearch.data.LocalSearchUIState;

/**
 * Hears the state of the local search card that the AI search header shows. It is built without
 * the header, so each state is only logged.
 */
public final class SearchCardCallback implements LocalSearchUICallback {
    @Override
    public void onUIStateChanged(LocalSearchUIState state) {
        Logger4.info("HeaderViewHolder", "local search card state: " + state);
    }
}
