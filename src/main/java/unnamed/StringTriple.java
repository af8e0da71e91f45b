/*
 * Mutable holder of three public String fields, all null until assigned.
 */
package unnamed;

/**
 * 字符串三元组
 */
public final class StringTriple {
    public String first;

    public String second;

    public String third;
}
