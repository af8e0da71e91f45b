package unnamed;

/**
 * 结果供应商
 */
public interface ResultSupplier {
    /**
     * 应用
     *
     * @return 结果
     */
    Object apply();
}
