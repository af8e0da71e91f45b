/*
 * Holds four shared EnabledPolicy constants, one for each pairing of null or BundleDeserializer.j
 * with false or true; loading the class also runs the static block.
 */
package unnamed;

public abstract class SchedulingOptions {
    public static final EnabledPolicy defaultOptions = new EnabledPolicy(null, false);
    public static final EnabledPolicy immediateOptions = new EnabledPolicy(null, true);
    public static final EnabledPolicy dispatchedOptions = new EnabledPolicy(BundleDeserializer.j, false);
    public static final EnabledPolicy immediateDispatchedOptions = new EnabledPolicy(BundleDeserializer.j, true);

    static {
        new EnabledPolicy(ErrorConsumer.j, false);
        // 读取字段以触发其类初始化
        int ignored = ExecutorConstants.b;
    }
}
