package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Represents a function that accepts four arguments and produces a result.
 */
public interface QuadFunction <T, U, V, W, R> extends Function3 <T, U, V, R> {

  /**
   * Four-argument apply. The fourth argument has type W.
   */
  R apply(T t, U u, V v, W w);

}
