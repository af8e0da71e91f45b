/*
 * Single-method callback that maps a finished Deferred to a result object.
 */
package unnamed;

/**
 * @description 回调接口
 */
public interface Continuation2 {
    Object then(Deferred task);
}
