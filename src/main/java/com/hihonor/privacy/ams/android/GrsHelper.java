/*
 * Resolves the base URL of the SDK's backend service through the GRS routing SDK, and falls back
 * to parsing the bundled route config from assets when that yields nothing. init stores the
 * context, picks the service name from the request strategy and settles the country, using the
 * issue country code when none is given. It then initialises GrsApi and fetches the URL once
 * through loadGrsUrl. getBaseUrl returns that cached URL or, when it is empty, has checkGROUP
 * choose the group for the country and getLocalUrl read that group's ROOT address. init must run
 * before getBaseUrl, because the fallback needs the stored context, service name and country.
 */
package com.hihonor.privacy.ams.android;

import android.content.Context;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.client.strategy.AgwRequestStrategy;
import com.hihonor.privacy.ams.client.strategy.RequestStrategy;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.utils.CommonUtil;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrsHelper {

    private static final String TAG = "GrsHelper";

    /**
     * Serves both as the GRS lookup key and as the key read inside a serving's "addresses" object,
     * so the online path and the file path look up the same entry.
     */
    private static final String KEY = "ROOT";

    private static final String LOCAL_GRS_FILENAME = "grs_sdk_global_route_config_privacyAms.json";

    /**
     * Asset path of the same file name that init hands to GrsApp, placed under a subfolder of the
     * assets.
     */
    private static final String LOCAL_GRS_CONFIG =
            "hihonor/" + LOCAL_GRS_FILENAME;

    private static volatile GrsHelper instance;

    /**
     * Double-checked lazy creation: the volatile field makes the constructed instance visible to
     * other threads. The one instance holds the state set by init for the whole process.
     */
    public static GrsHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new GrsHelper();
                }
            }
        }
        return instance;
    }

    private GrsHelper() {}

    private String serviceName;

    private Context context;

    private String baseUrl;

    private String mCountry;

    /**
     * Group id that getLocalUrl matches against. It starts as "DR1" and is overwritten by
     * checkGROUP when the country is listed. Being static, a chosen group stays in place for later
     * lookups.
     */
    private static String DEFAULT_GROUP = "DR1";

    private void loadGrsUrl() {
        // Synchronous lookup; an empty result makes getBaseUrl take the file fallback.
        baseUrl = GrsApi.synGetGrsUrl(serviceName, KEY);
        HLog.i("GRS baseUrl=" + baseUrl);
    }

    // Fallback: resolve the base URL from the bundled GRS route config in assets
    private String loadFileUrl() throws IOException {
        StringBuilder sb = new StringBuilder();
        // The resources are closed in reverse order when the block exits. Lines are joined without
        // separators, which JSON parsing does not need.
        try (InputStream inputStream = context.getAssets().open(LOCAL_GRS_CONFIG);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String tempStr;
            while ((tempStr = reader.readLine()) != null) {
                sb.append(tempStr);
            }
            // An empty file gives the empty string, the same as no match.
            if (!CommonUtil.isEmpty(sb)) {
                JSONObject json = new JSONObject(sb.toString());
                checkGROUP(json);
                return getLocalUrl(json);
            }
        } catch (JSONException | IOException e) {
            return "";
        }
        return "";
    }

    // Selects the country/area group that contains the current country
    private void checkGROUP(JSONObject json) throws JSONException {
        // Walks groups in file order and stops at the first group listing the country; if none
        // lists it, the group id keeps its previous value.
        JSONArray groups = json.optJSONArray("countryOrAreaGroups");
        if (groups != null) {
            for (int i = 0; i < groups.length(); i++) {
                JSONObject location = groups.optJSONObject(i);
                JSONArray countries = location.optJSONArray("countriesOrAreas");
                if (countries != null) {
                    for (int j = 0; j < countries.length(); j++) {
                        String country = countries.get(j).toString();
                        // Case-insensitive comparison: a country of "de" matches an entry "DE"
                        // because both lowercase to "de".
                        if (mCountry.toLowerCase(Locale.ROOT).equals(country.toLowerCase(Locale.ROOT))) {
                            DEFAULT_GROUP = location.optString("id");
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the service whose "name" equals serviceName, then its first serving whose group equals
     * DEFAULT_GROUP that has an "addresses" object, and returns that object's ROOT entry. For
     * example, with a serving {countryOrAreaGroup:"DR1", addresses:{ROOT:"u"}} and group "DR1", it
     * returns "u". optString gives "" when ROOT is absent, and "" is also returned when nothing
     * matches.
     */
    private String getLocalUrl(JSONObject json) {
        JSONArray services = json.optJSONArray("services");
        if (services != null && services.length() != 0) {
            for (int i = 0; i < services.length(); i++) {
                JSONObject serviceJson = services.optJSONObject(i);
                String name = serviceJson.optString("name");
                if (serviceName.equals(name)) {
                    JSONArray servings = serviceJson.optJSONArray("servings");
                    if (servings != null) {
                        for (int j = 0; j < servings.length(); j++) {
                            JSONObject serving = servings.optJSONObject(j);
                            String group = serving.optString("countryOrAreaGroup");
                            if (DEFAULT_GROUP.equals(group)) {
                                JSONObject object = serving.optJSONObject("addresses");
                                if (object != null) {
                                    return object.optString(KEY);
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    public String getBaseUrl() {
        // The file fallback's result is not stored, so the asset is parsed again on every call
        // while the GRS URL stays empty.
        if (!CommonUtil.isEmpty(baseUrl)) {
            return baseUrl;
        } else {
            try {
                return loadFileUrl();
            } catch (IOException e) {
                return "";
            }
        }
    }

    public String getCountry() {
        // Without a stored country, the issue country code is queried again on each call.
        if (!CommonUtil.isEmpty(mCountry)) {
            return mCountry;
        } else {
            return getGrsCountry(context);
        }
    }

    public void init(Context context, String country, RequestStrategy requestStrategy) {
        HLog.i("GRS init start.");
        this.context = context;
        // The resolved country is kept in mCountry, where checkGROUP later uses it to pick the
        // group.
        if (CommonUtil.isEmpty(country)) {
            country = getGrsCountry(context);
        }
        // Throws AmsSdkException for any strategy other than AgwRequestStrategy, which ends init
        // before GRS is set up, although the context has already been stored.
        serviceName = getServiceName(requestStrategy);
        mCountry = country;
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        // The app config name is set to the same asset file that loadFileUrl parses, and this
        // happens before grsSdkInit runs.
        GrsApp.getInstance().setAppConfigName(LOCAL_GRS_FILENAME);
        grsBaseInfo.setSerCountry(country);
        GrsApi.grsSdkInit(context, grsBaseInfo);
        loadGrsUrl();
        HLog.i("GRS init success.");
    }

    private String getServiceName(RequestStrategy requestStrategy) {
        if (requestStrategy instanceof AgwRequestStrategy) {
            // The test switch picks between two service names; for the file fallback, the chosen
            // name has to equal a "name" in the config's services.
            return SdkInitializer.isEnableTest() ? "com.dorbebex.ams.test.agw" : "com.dorbebex.ams.agw";
        } else {
            HLog.e(TAG, "Invalid request strategy.");
            throw new AmsSdkException("Invalid request strategy.");
        }
    }

    private String getGrsCountry(Context context) {
        return GrsApp.getInstance().getIssueCountryCode(context);
    }
}
