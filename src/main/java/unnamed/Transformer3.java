package unnamed;

/**
 * Transformer3 - 数据转换接口
 * 
 * 该接口定义了一个方法，用于将Payload类型的数据进行转换或处理。
 */
public interface Transformer3 {
    /**
     * 转换方法 - 对传入的Payload进行处理并返回结果
     * 
     * @param payload 待处理的数据载体
     * @return 处理后得到的新数据载体
     */
    Payload transform(Payload payload);
}
