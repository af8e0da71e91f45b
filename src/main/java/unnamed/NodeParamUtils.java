/*
 * Static helpers for node parameters. They provide precompiled path and alphanumeric patterns, a
 * builder that turns a LogPrinter's two fields plus fixed defaults into a JSON config string, and
 * a nodeId check.
 */
package unnamed;

import com.hihonor.ddmp.file.entity.ErrorCode;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数工具类
 *
 */
public abstract class NodeParamUtils {
    /**
     * Matches one or more slash-led segments free of : * ? < > | and backslash, with an optional
     * trailing slash, for example /data/files/.
     */
    public static final Pattern absolutePathPattern = Pattern.compile("^(/[^/:*?<>|\\\\]+)+/?$");
    public static final Pattern alnumPattern;

    static {
        Pattern.compile("[^/:*?<>|\\\\]*");
        // One or more ASCII letters or digits and nothing else.
        alnumPattern = Pattern.compile("^[A-Za-z\\d]+$");
    }

    /**
     * 生成config配置信息
     *
     * @param param 配置参数
     * @return 生成的配置信息
     */
    public static String buildConfigJson(LogPrinter param) {
        JSONObject data = new JSONObject();
        // A JSONException is only logged; the string returned then holds whatever keys were put
        // before the failure.
        try {
            data.put("isUseBR", param.minLevel);
            data.put("autoRecoverMount", 0);
            data.put("sendRetryTimes", 1);
            data.put("sendRetryTime", 5000);
            data.put("reconnectType", 0);
            data.put("reconnectTime", 0);
            data.put("enableHiddenFun", param.enabled);
        } catch (JSONException e) {
            FileUtils3.logError("Params", "JSON parsing error");
        }
        return data.toString();
    }

    /**
     * 校验nodeId参数。
     *
     * @param nodeId 参数nodeId
     */
    public static void checkNodeId(String nodeId) throws FileOceanException {
        // Rejects null or empty ids first, then any id that is not exactly 64 characters long.
        if (nodeId == null || nodeId.length() == 0) {
            ErrorCode code = ErrorCode.SUCCESS;
            throw new FileOceanException("nodeId is null or empty.");
        }
        if (nodeId.length() != 64) {
            ErrorCode code = ErrorCode.SUCCESS;
            throw new FileOceanException("nodeId length is exceeds the limit.");
        }
    }
}
