package unnamed;

/**
 * 开关状态(自动/启用/禁用)
 */
public enum ToggleState {
    /**
     * AUTOMATIC
     */
    AUTOMATIC,

    /**
     * ENABLED
     */
    ENABLED,

    /**
     * DISABLED
     */
    DISABLED
}
