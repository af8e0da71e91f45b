package unnamed;

/**
 * 透传的回调
 */
public interface ObserverCallback {
    /**
     * 订阅
     * @param w 绑定的对象
     */
    void onSubscribe(Disposable w);
    /**
     * 错误
     * @param e 错误类
     */
    void onError(Throwable e);
    /**
     * 处理完成
     */
    void onComplete();
}
