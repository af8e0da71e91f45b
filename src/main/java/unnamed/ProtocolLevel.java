/*
 * Wraps one int level. Six shared constants are predefined with the values in their names, and the
 * public constructor allows other values. equals is not overridden, so two instances with the same
 * value are equal only if they are the same object.
 */
package unnamed;

/**
 * 协议级别类
 * 这是一个final类，用于表示协议的不同级别。
 * 该类提供了一些预定义的协议级别实例（LEVEL_897到LEVEL_1847），每个实例都有一个整数值来表示其级别。
 * 实现了LevelParameters接口。
 */
public final class ProtocolLevel implements LevelParameters {

    /**
     * 以下是预定义的协议级别常量
     * 每个常量都是ProtocolLevel的实例，具有特定的int值
     */
    public static final ProtocolLevel LEVEL_897 = new ProtocolLevel(897);
    public static final ProtocolLevel LEVEL_1039 = new ProtocolLevel(1039);
    public static final ProtocolLevel LEVEL_1184 = new ProtocolLevel(1184);
    public static final ProtocolLevel LEVEL_1349 = new ProtocolLevel(1349);
    public static final ProtocolLevel LEVEL_1455 = new ProtocolLevel(1455);
    public static final ProtocolLevel LEVEL_1847 = new ProtocolLevel(1847);

    /**
     * 协议级别的整数值
     * final修饰确保值在对象创建后不可修改
     */
    public final int value;

    /**
     * ProtocolLevel的构造函数
     * @param level 协议级别的整数值
     */
    public ProtocolLevel(int level) {
        value = level;
    }
}
