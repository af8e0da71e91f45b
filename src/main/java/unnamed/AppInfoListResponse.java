/*
 * Serializable response carrying an error code, a message and a list of AppInfo entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AppInfoListResponse implements Serializable {

    public String msg;

    public int errorCode;

    public List<AppInfo> appInfoList;

    public AppInfoListResponse(int errorCode, String msg, ArrayList appList) {
        this.errorCode = errorCode;
        this.msg = msg;
        // The caller's list is stored as is, so later changes to it show in this response.
        this.appInfoList = appList;
    }

    @Override
    public String toString() {
        // Prints under the label AppInfoList, with msg wrapped in single quotes.
        return "AppInfoList{"
                +
                "errorCode="
                + errorCode
                +
                ", msg='"
                + msg
                +
                '\''
                +
                ", appInfoList="
                + appInfoList
                +
                '}';
    }
}
