/*
 * Links one upstream Disposable to a downstream Observer: once validated, the upstream is stored
 * and this object is handed downstream as its handle, so disposing it also disposes that upstream.
 */
package unnamed;

public final class DisposableSubscriber extends BaseDownstreamDisposable implements SourceObserver {
  private static final long serialVersionUID = 3786543492451018833L;

  Disposable upstream;
  public DisposableSubscriber(Observer downstream) {
    super(downstream);
  }

  // 上游订阅此观察者时调用
  @Override
  public void onSubscribe(Disposable d) {
    // 校验新的上游Disposable
    if (DisposableHelper.validate(upstream, d)) {
      // 更新上游的Disposable引用
      upstream = d;
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void dispose() {
    super.dispose();
    // Relies on onSubscribe having stored upstream, since it is assigned nowhere else.
    upstream.dispose();
  }
}
