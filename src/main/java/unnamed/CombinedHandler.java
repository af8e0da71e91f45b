package unnamed;

/**
 * 合并接口
 */
public interface CombinedHandler extends ValueProvider3, CloseObserver, SchemaKeywordC, TriFunction,
    QuadFunction, SchemaKeywordF, MethodInvoker, Function3 {
}
