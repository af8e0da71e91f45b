/*
 * Value object for a dependency on an interface, with a kind code (type) and an injection code.
 * equals, hashCode and toString all read the same three fields, so equal instances behave alike as
 * map keys.
 */
package unnamed;

// 依赖关系类，描述对接口的依赖类型
public final class Dependency {
    public final Class anInterface;
    public final int type;
    public final int injection;

    // 构造方法：初始化依赖的接口、类型和注入方式
    public Dependency(int type, int injection, Class anInterface) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }

    // 重写equals方法，比较依赖对象是否相等
    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Dependency) {
            Dependency other = (Dependency) o;
            if (this.anInterface == other.anInterface && type == other.type && injection == other.injection) {
                result = true;
            }
        }
        return result;
    }

    // 重写hashCode方法，生成依赖对象的哈希值（使用异或和乘法因子）
    @Override
    public final int hashCode() {
        // Each field is XORed in and the running value multiplied by 1000003; a null anInterface
        // throws NullPointerException here.
        return ((((anInterface.hashCode() ^ 1000003) * 1000003) ^ type) * 1000003) ^ injection;
    }

    // 重写toString方法
    @Override
    public final String toString() {
        // A type of 1 prints required, 0 prints optional, and any other value prints set.
        StringBuilder builder = new StringBuilder("Dependency{anInterface=")
                .append(anInterface)
                .append(", type=")
                .append(type == 1
                        ? "required"
                        : type == 0
                        ? "optional"
                        : "set")
                .append(", injection=");

        String injectionName;
        // Only injection codes 0, 1 and 2 give text; any other code makes toString throw
        // AssertionError instead of returning.
        if (injection == 0) {
            injectionName = "direct"; // 直接注入
        } else if (injection == 1) {
            injectionName = "provider"; // 供应商注入
        } else if (injection == 2) {
            injectionName = "deferred"; // 延迟注入
        } else {
            // 注入方式异常抛出断言错误
            throw new AssertionError(MiscUtils2.g(injection, "Unsupported injection: "));
        }

        return MessageFormats.appendPair(injectionName, "}", builder);
    }
}
