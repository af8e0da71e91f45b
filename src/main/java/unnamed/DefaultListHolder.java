/*
 * Item provider whose getItems always returns the shared empty list, whatever context and config
 * it was built with.
 */
package unnamed;

import java.util.List;

public final class DefaultListHolder extends BaseItemProvider {
    
    public DefaultListHolder(final ProviderContext providerContext, final ProviderConfig providerConfig) {
        super(providerContext, providerConfig);
    }
    
    @Override
    public final List getItems() {
        return EmptyItemList.INSTANCE;
    }
}
