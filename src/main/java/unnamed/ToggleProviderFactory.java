/*
 * Creates a per-call event listener that logs network events only while enabled is set.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 网络监听提供者工厂：
 * 根据enabled状态返回网络监听实例或NONE实例。
 */
public final class ToggleProviderFactory implements ProviderFactory {

    /** 开关状态 */
    public volatile boolean enabled;

    /** 根据开关状态返回网络监听提供者或空提供者 */
    @Override
    public final EventListener create(Call httpCall) {
        // Because the field is volatile, a change from another thread applies to the next call
        // created.
        return (enabled ? new NetworkEventLogger() : EventListener.NONE);
    }
}
