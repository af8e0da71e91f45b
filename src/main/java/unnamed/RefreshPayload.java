package unnamed;

/**
 * Payloads of partial list-row rebinds, each naming the one part of the row to rebind.
 */
public enum RefreshPayload {
    REFRESH_SEARCH_HIGH_LIGHT,
    REFRESH_SELECT,
    REFRESH_FOLDER_COUNT,
    REFRESH_DEVICE_ICON
}
