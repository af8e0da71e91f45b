package unnamed;

import java.util.Collection;

/**
 * Receives one batch of a list that ExportFileHelper.processInBatches splits up.
 */
public interface CollectionCallback {
    void onResult(Collection collection);
}
