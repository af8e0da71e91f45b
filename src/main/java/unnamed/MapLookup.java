/*
 * Provider view backed by a Map: definedness is a flag fixed at construction, while emptiness and
 * lookups read the map live.
 */
package unnamed;

import java.util.Map;

public final class MapLookup extends ProviderAdapter {
    public final Map map;
    public final boolean defined;

    public MapLookup(Map map, boolean defined) {
        this.map = map;
        this.defined = defined;
    }

    @Override
    public final boolean isDefined() {
        // Independent of the map's contents, so an instance can report defined while isEmpty is
        // true.
        return defined;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final ChainableResult get(SearchSource searchSource) {
        // A null key is rejected here, reported under the name "key", before the map is consulted.
        // A key that is missing from the map returns null.
        CommonUtils3.requireNonNullParameter(searchSource, "key");
        return (ChainableResult) map.get(searchSource);
    }
}
