/*
 * Holds a query configuration, an item store, two item mappers and five query stages. Its only
 * ContentFactory method uses none of these fields and none of its arguments, and returns null for
 * every host, layer and context.
 */
package unnamed;

public final class ItemQueryHandler implements ContentFactory {
    public final QueryConfig config;
    public final ItemStore store;
    public final ItemMapper parser;
    public final QueryStage filter;
    public final ItemMapper mapper;
    public final QueryStage sorter;
    public final QueryStage ranker;
    public final QueryStage limiter;
    public final QueryStage cache;

    public ItemQueryHandler(QueryConfig config, ItemStore store, ItemMapper parser, QueryStage filter, ItemMapper mapper, QueryStage sorter, QueryStage ranker, QueryStage limiter, QueryStage cache) {
        this.config = config;
        this.store = store;
        this.parser = parser;
        this.filter = filter;
        this.mapper = mapper;
        this.sorter = sorter;
        this.ranker = ranker;
        this.limiter = limiter;
        this.cache = cache;
    }

    @Override
    public final AnimationContent a(AnimationHost animationHost, AnimationLayer animationLayer, AnimationContext animationContext) {
        return null;
    }
}
