package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

// A factory for creating EventListener objects.
public interface ProviderFactory extends EventListener.Factory {
    /**
     * Returns the EventListener to use for the given call.
     */
    EventListener create(Call call);
}
