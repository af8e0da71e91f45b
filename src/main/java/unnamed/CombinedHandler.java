package unnamed;


import kotlin.jvm.functions.Function2;
/**
 * 合并接口
 */
public interface CombinedHandler extends ValueProvider3, CloseObserver, Function2, TriFunction,
    QuadFunction, SchemaKeywordF, MethodInvoker, Function3 {
}
