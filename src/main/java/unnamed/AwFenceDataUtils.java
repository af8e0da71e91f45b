package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Express-code data from awareness fences: the capsule notification ids shown for express codes
 * (FenceReceiver removes them all when the page closes) and the memories built from codes that an
 * SMS analysis found.
 */
public final class AwFenceDataUtils {
    public static final AwFenceDataUtils INSTANCE = new AwFenceDataUtils();

    // Ids of the express-code capsules that FenceNotifyTask has shown.
    public final ArrayList notificationIds = new ArrayList();

    /**
     * A service type names a pick-up (rather than a send) when it mentions picking up.
     */
    public static boolean isPickUp(String serviceType) {
        return serviceType != null && (serviceType.toLowerCase().contains("pick") || serviceType.contains("取件"));
    }

    /**
     * Builds one memory per code found in an SMS, as the express page path does: the shared memory
     * gets each code's title and value, and each code's notify task is posted 700 ms after the
     * previous one.
     */
    public void processExpressCodes(String codeName, JSONArray codeArray, JSONObject memory) throws JSONException {
        // The SMS fence reports pick-up codes only; codeName is the item's own label for them.
        String serviceType = "pickup";
        String name = codeName == null || codeName.isEmpty() ? "取件码" : codeName;
        String location = memory.optString("取件位置");
        memory.put("记忆子类", name);
        Pattern whitespacePattern = Pattern.compile("\\s");
        Handler handler = new Handler(Looper.getMainLooper());
        for (int index = 0; index < codeArray.length(); index++) {
            String code = whitespacePattern.matcher(codeArray.optString(index)).replaceAll("");
            if (code.isEmpty()) {
                continue;
            }
            memory.put("记忆标题", name + "：" + code);
            memory.put(name, code);
            JSONObject extraction = new JSONObject();
            extraction.put("informationExtraction", memory);
            Bundle result = new Bundle();
            result.putString("content", extraction.toString());
            result.putString("pickupCode", code);
            Logger4.info("AwFenceDataUtils", "sms express result:" + result);
            handler.postDelayed(new FenceNotifyTask(this, code, location, "", serviceType, result, 1), index * 700L);
        }
    }
}
