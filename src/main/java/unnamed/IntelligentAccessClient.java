/*
 * Sends JSON payloads asynchronously through the intelligent access service, using PKI
 * authentication and the business gateway. postWeather puts a connection's city code and weather
 * into a JSON body, builds headers tagged for the data platform gateway, and passes both to
 * sendAuthRequest. sendAuthRequest builds the request context and dispatches it, wrapping the
 * caller's callback in a MessageApiCallback that receives the response. A static Context is shared
 * by every instance and is set by the constructor or by setContext, so the last call wins.
 */
package unnamed;

import android.content.Context;

import com.hihonor.aipluginengine.pdk.utils.log.HiLogUtil;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentAccessClient {
    /**
     * Static, so each constructor call or setContext call replaces the value for every holder of
     * this class.
     */
    public static Context appContext;

	public IntelligentAccessClient(Context context) {
		appContext = context;
	}

	public static void postWeather(PowerKitConnection powerKitConnection, String str, ResponseStringCallback callBack) {
		StandardHeaderBuilder builder = new StandardHeaderBuilder(2);
		builder.addStandardHeaders("dataPlatformGateway");

        JSONObject json = new JSONObject();
        try {
            json.put("cityCode", (String)powerKitConnection.cityCode);
            json.put("weather", (String)powerKitConnection.weather);
        } catch (JSONException e) {
            ConfigStore.logError("MessageApiClient", "toJsonString: " + e.getMessage());
        }
        String requestData = json.toString();

		// These headers are non-empty, so sendAuthRequest uses them in place of its own
		// business-gateway defaults.
		sendAuthRequest(str, builder.headers, requestData, callBack);
	}

	public static void sendAuthRequest(String path, HashMap headers, String requestData, ResponseStringCallback callBack) {
		// Default headers are built on every call, even when the caller's headers end up being
		// used instead.
		StandardHeaderBuilder builder = new StandardHeaderBuilder(2);
		builder.addStandardHeaders("businessGateway");

        IntelligentAccessContext.Builder contextBuilder = new IntelligentAccessContext.Builder(IntelligentAccessAuthType.PKI);
        contextBuilder.setPath(path);
        // Caller headers replace the defaults entirely rather than being merged, so passing null
        // or an empty map is the only way to get the defaults.
        if (headers == null || headers.isEmpty()) {
            contextBuilder.setHeaders(builder.headers);
        } else {
            contextBuilder.setHeaders(headers);
        }
        contextBuilder.setRequestGateWay("businessGateway");
        // The request is dispatched without blocking, and the log line below runs right after
        // dispatch, before any response arrives.
        contextBuilder.setIsAuthV2(true);

        MessageApiCallback messageApiCallback = new MessageApiCallback(callBack);
        IntelligentAccessService.getInstance().requestAsync(new IntelligentAccessContext(contextBuilder),
				requestData, messageApiCallback);

		HiLogUtil.authPrintf("requestAsync", "网络连接传送数据", "");
	}

    public static void setContext(Context context) {
        appContext = context;
    }
}
