/*
 * Contract with a single no-argument, no-result method for implementers' setup work.
 */
package unnamed;

/**
 * 初始化器接口，用于定义初始化逻辑。
 */
public interface Initializer {

    void initialize();
}
