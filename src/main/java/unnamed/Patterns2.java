/*
 * Shared constants: the parameter name used for context receivers, and a pattern matching any
 * single non-letter, non-digit character.
 */
package unnamed;

/**
 * 正则表达式与名称常量。
 */
public abstract class Patterns2 {
    /**
     * 上下文接收器参数的名称。
     */
    public static final String contextReceiverName;

    static {
        contextReceiverName = "$context_receiver";
    }

    /**
     * 匹配既不是字母也不是数字的单个字符（支持 Unicode）。
     * 模式: [^\\p{L}\\p{Digit}]
     */
    public static final RegexPattern nonWordPattern = new RegexPattern("[^\\p{L}\\p{Digit}]");
}
