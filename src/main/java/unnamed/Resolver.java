package unnamed;

/**
 * Resolves a value of targetType for a request and filter, in two call forms.
 */
public interface Resolver extends DataQuery {
    Object resolve(QueryContext requestContext, Filter filter, TypeRef targetType);
    Object resolveAsync(QueryContext requestContext, Filter filter, TypeRef targetType);
}
