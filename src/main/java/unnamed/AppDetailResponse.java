package unnamed;

import java.util.List;

/**
 * The app market's answer to an app detail query: its error code and message, and the AppInfo
 * entries read from its data (none when the request failed).
 */
public final class AppDetailResponse {
    public String errorCode;
    public String errorMessage;
    public List dataList;
}
