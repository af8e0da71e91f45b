/*
 * Reads the collect-center configuration from an XML file and the AI feature flags from a cloud
 * JSON value. parseUpdateConfig picks the file (a downloaded copy first, otherwise a system
 * default chosen by region), opens it and hands a pull parser to parseConfigInfoList. That method
 * builds a ConfigInfoBean of collect methods, materials with their nested usages and supported
 * apps, and an app range list. updateAIConfig turns the flags into the static mode switches of
 * CollectionContract through updateConfigByValue. The parser keeps no state between calls, so
 * ConfigManager creates a fresh one for each load.
 */
package com.hihonor.collectcenter.configmanager;

import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.collectcenter.configmanager.bean.CollectMethodBean;
import com.hihonor.collectcenter.configmanager.bean.ConfigInfoBean;
import com.hihonor.collectcenter.configmanager.bean.MaterialUsageBean;
import com.hihonor.collectcenter.configmanager.bean.UsageBean;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.CollectCenterUtils;
import unnamed.CollectionContract;
import unnamed.DistributedFilesManagerUtils;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.StringFormatter;

public class ConfigFileParser {
    private static final String TAG = ConfigFileParser.class.getSimpleName();
    private static final String CONFIG_FILE_DIR = "collectcenter";
    private static final String YOYO_CONFIG_FILE_DIR = "/yoyomemories/";
    private static final String CONFIG_FILE_PATH = CONFIG_FILE_DIR
            + "/" + "collect_center_config_list.xml";
    private static final String DEFAULT_CONFIG_PATH_CHINA = "/system/magic/china/"
            + CONFIG_FILE_PATH;
    private static final String DEFAULT_CONFIG_PATH_OVERSEA = "/system/magic/oversea/"
            + CONFIG_FILE_PATH;

    private static final String CONFIG_FILE_VERSION_PATH = CONFIG_FILE_DIR
            + "/" + "version.txt";
    private static final String DEFAULT_CONFIG_VERSION = "/system/magic/china/"
            + CONFIG_FILE_VERSION_PATH;
    private static final String DEFAULT_YOYO_CONFIG_PATH = "/product_h/region_comm/china/yoyomemories/CloudConfig.json";
    private static final String VERSION_TYPE_KEY = "type";
    private static final String VERSION_CODE_KEY = "version=";

    // 配置文件元素名称
    private static final String TAG_ROOT = "appConfigInfoList";

    private static final String TAG_SUPPORT_APP = "supportApp";
    private static final String TAG_METHOD = "method";
    private static final String TAG_MATERIAL = "material";
    private static final String TAG_USAGE = "usage";
    private static final String TAG_APP = "app";
    private static final String TAG_APP_RANGE = "app_range";
    private static final String TAG_MATERIAL_USAGE = "material_usage";
    private static final String TAG_COLLECT_METHOD = "collect_method";

    private static final String ATTRIBUTE_TYPE = "type";

    private static final String ATTRIBUTE_VERSION = "version";
    private static final String ATTRIBUTE_IS_SUPPORT = "isSupport";

    private static final String ATTRIBUTE_PACKAGE = "package";
    private static final String PRODUCT_AI_FEATURE_FLAGS = "product_ai_feature_flags";

    /**
     * Values of the ai_search flag: only SUPPORT (1) turns testMode on, and every other value
     * turns it off.
     */
    public interface AiSearch {
        int NOT_SUPPORT = 0;
        int SUPPORT = 1;
    }

    /**
     * Values of the ai_summary flag, which updateConfigByValue maps onto the debugMode and
     * forceMode pair.
     */
    public interface AiSummary {
        int NOT_SUPPORT = 0;
        int AUTO_SUMMARY = 1;
        int NOT_AUTO_SUMMARY = 2;
        int SUPPORT = 3;
    }

    /**
     * Both paths return a present Optional, and the file is not checked for existence here, so a
     * missing file only shows up as an IOException when parseUpdateConfig opens it. Of the
     * downloaded paths, only the first entry is used. Catching NoClassDefFoundError lets the
     * lookup fall back to the defaults when the policy class cannot be loaded at runtime.
     */
    private Optional<File> getConfigFile() {
        try {
            String[] fileStrArray = HwCfgFilePolicy.getDownloadCfgFile(CONFIG_FILE_DIR,
                    CONFIG_FILE_PATH);
            if (fileStrArray != null && fileStrArray.length > 0) {
                Logger4.info(TAG, "getConfigFile use data file");
                return Optional.of(new File(fileStrArray[0]));
            }
        } catch (NoClassDefFoundError e) {
            Logger4.error(TAG, "getConfigFile error:" + e.getMessage());
        }

        Logger4.info(TAG, "getConfigFile use defaultFile");
        if (CollectCenterUtils.isChinaArea()) {
            return Optional.of(new File(DEFAULT_CONFIG_PATH_CHINA));
        } else {
            return Optional.of(new File(DEFAULT_CONFIG_PATH_OVERSEA));
        }
    }

    /**
     * Writes the global modes from the two flags. For example, ai_summary 1 gives debug true and
     * force true; 2 or 3 give debug true and force false; 0 gives both false; any other value
     * leaves both unchanged. testMode is true only when ai_search is 1.
     */
    private void updateConfigByValue(int aiSearchValue, int aiSummaryValue) {
        Logger4.info(TAG, "updateConfigByValue call");
        if (aiSearchValue == AiSearch.SUPPORT) {
            CollectionContract.testMode = true;
        } else {
            CollectionContract.testMode = false;
        }
        if (aiSummaryValue == AiSummary.NOT_SUPPORT) {
            CollectionContract.debugMode = false;
            CollectionContract.forceMode = false;
        } else if (aiSummaryValue == AiSummary.SUPPORT) {
            CollectionContract.debugMode = true;
            CollectionContract.forceMode = false;
        } else if (aiSummaryValue == AiSummary.NOT_AUTO_SUMMARY) {
            CollectionContract.debugMode = true;
            CollectionContract.forceMode = false;
        } else if (aiSummaryValue == AiSummary.AUTO_SUMMARY) {
            CollectionContract.debugMode = true;
            CollectionContract.forceMode = true;
        }
        // Refreshes the preview's allowed types, which are computed from the mode flags just
        // written.
        PreviewActivity.initAllowShowTypes();
    }

    /**
     * Walks the pull events once and uses nesting to group items: supportApp packages are buffered
     * until their usage ends, and usages are buffered until their material ends. Each closing tag
     * copies its buffer into the bean and then clears it. Entries whose type is 0 are dropped. A
     * missing isSupport attribute reads as false, because Boolean.parseBoolean treats null as
     * false. Returns null only for a null parser; on an XML or IO error it returns a bean whose
     * lists were never set.
     */
    @SuppressWarnings("AlibabaMethodTooLong")
    public ConfigInfoBean parseConfigInfoList(XmlPullParser xmlPullParser) {
        if (xmlPullParser == null) {
            Logger4.error(TAG, "xmlPullParser is null");
            return null;
        }
        ConfigInfoBean configInfoBean = new ConfigInfoBean();
        try {
            int eventType = xmlPullParser.getEventType();
            List<CollectMethodBean> collectMethodBeans = new ArrayList<>();
            List<MaterialUsageBean> materialUsageBeans = new ArrayList<>();
            List<UsageBean> usageBeans = new ArrayList<>();
            List<String> supportAppList = new ArrayList<>();
            List<String> appRangeList = new ArrayList<>();
            UsageBean usageBean = null;
            CollectMethodBean collectMethodBean = null;
            MaterialUsageBean materialUsageBean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and document events, and the equals calls on the
                // constants simply fail for null, so those events fall through harmlessly.
                String currentTag = xmlPullParser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (TAG_METHOD.equals(currentTag)) {
                            collectMethodBean = new CollectMethodBean();
                            collectMethodBean.setSupport(Boolean.parseBoolean(
                                    xmlPullParser.getAttributeValue(null, ATTRIBUTE_IS_SUPPORT)));
                            collectMethodBean.setMethodType(Integer.parseInt(
                                    xmlPullParser.getAttributeValue(null, ATTRIBUTE_TYPE)));
                        } else if (TAG_MATERIAL.equals(currentTag)) {
                            materialUsageBean = new MaterialUsageBean();
                            materialUsageBean.setMaterialType(Integer.parseInt(
                                    xmlPullParser.getAttributeValue(null, ATTRIBUTE_TYPE)));
                        } else if (TAG_USAGE.equals(currentTag)) {
                            usageBean = new UsageBean();
                            usageBean.setSupport(Boolean.parseBoolean(xmlPullParser.getAttributeValue(null,
                                    ATTRIBUTE_IS_SUPPORT)));
                            usageBean.setUsageType(Integer.parseInt(
                                    xmlPullParser.getAttributeValue(null, ATTRIBUTE_TYPE)));
                        } else if (TAG_SUPPORT_APP.equals(currentTag)) {
                            // Buffered for the usage currently open and attached to it when that
                            // usage closes.
                            supportAppList.add(xmlPullParser.getAttributeValue(null, ATTRIBUTE_PACKAGE));
                        } else if (TAG_APP.equals(currentTag)) {
                            // App range entries go straight into the result list, whatever element
                            // they sit in.
                            appRangeList.add(xmlPullParser.getAttributeValue(null, ATTRIBUTE_PACKAGE));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (TAG_METHOD.equals(currentTag)) {
                            if (collectMethodBean != null) {
                                // The type is only checked at the closing tag, so a method element
                                // with type 0 is parsed but never added.
                                if (collectMethodBean.getMethodType() != 0) {
                                    collectMethodBeans.add(collectMethodBean);
                                }
                            }
                        } else if (TAG_MATERIAL.equals(currentTag)) {
                            if (materialUsageBean != null) {
                                if (materialUsageBean.getMaterialType() != 0) {
                                    // A copy is stored because the shared usage buffer is cleared
                                    // right after.
                                    materialUsageBean.setUsageList(new ArrayList<>(usageBeans));
                                    materialUsageBeans.add(materialUsageBean);
                                }
                            }
                            // Cleared even when the material is dropped, so its usages cannot leak
                            // into the next material.
                            usageBeans.clear();
                        } else if (TAG_USAGE.equals(currentTag)) {
                            if (usageBean != null) {
                                if (usageBean.getUsageType() != 0) {
                                    usageBean.setSupportAppList(new ArrayList<>(supportAppList));
                                    usageBeans.add(usageBean);
                                }
                            }
                            // Cleared for the same reason, so support apps attach only to the
                            // usage that enclosed them.
                            supportAppList.clear();
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            // The lists are set only after END_DOCUMENT is reached; an exception skips these
            // setters entirely.
            configInfoBean.setMethodBeanList(collectMethodBeans);
            configInfoBean.setMaterialUsageBeanList(materialUsageBeans);
            configInfoBean.setAppRangeBeanList(appRangeList);
            Logger4.info(TAG, "parseConfig success, collectMethodBeans size:"
                    + collectMethodBeans.size() + ";materialUsageBeans size:"
                    + materialUsageBeans.size() + ";appRangeList size:"
                    + appRangeList.size());
        } catch (XmlPullParserException | IOException e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("parseConfigInfoList error:"), TAG);
        }
        return configInfoBean;
    }

    /**
     * Returns the parsed bean, or null when the file cannot be opened or the parser cannot accept
     * the stream. The stream is closed in every case.
     */
    public ConfigInfoBean parseUpdateConfig() {
        Optional<File> fileOptional = this.getConfigFile();
        if (!fileOptional.isPresent()) {
            Logger4.error(TAG, "parseUpdateConfig fileOptional is null");
            return null;
        }
        File file = fileOptional.get();
        InputStream inputStream = null;
        try {
            Logger4.info(TAG, "readCloudConfigFile: " + file.toPath());
            inputStream = Files.newInputStream(file.toPath());
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // Passing a null encoding lets the parser detect the encoding from the document
            // itself.
            xmlPullParser.setInput(inputStream, null);
            ConfigInfoBean configInfoBean = parseConfigInfoList(xmlPullParser);
            return configInfoBean;
        } catch (XmlPullParserException | IOException e) {
            Logger4.error(TAG, "parseUpdateConfig error:" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    StringFormatter.logIoError(e, new StringBuilder("close inputStream error:"), TAG);
                }
            }
        }
        // Reached only after one of the caught exceptions.
        Logger4.info(TAG, "file parse error");
        return null;
    }

    /**
     * Models whose name (MODEL, or PRODUCT if MODEL is empty) starts with one of the listed
     * prefixes get all three modes set to true. For those, the method returns without reading
     * cloud flags or refreshing the preview types. Otherwise the cloud value must be a JSON object
     * holding an array of objects under product_ai_feature_flags. An empty value, or a shape that
     * makes Gson throw, leaves every mode unchanged; the exception is caught and logged.
     */
    public void updateAIConfig() {
        Logger4.info(TAG, "updateAIConfig call");
        try {
            String romVersion = DistributedFilesManagerUtils.romVersion;
            String deviceName = Build.MODEL;
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Build.PRODUCT;
            }
            if (!TextUtils.isEmpty(deviceName)) {
                if (deviceName.startsWith("CGA")
                        || deviceName.startsWith("MBH")
                        || deviceName.startsWith("CGL")
                        || deviceName.startsWith("CYN")) {
                    Logger4.info(TAG, "updateConfigByValue model is B300");
                    CollectionContract.testMode = true;
                    CollectionContract.debugMode = true;
                    CollectionContract.forceMode = true;
                    return;
                }
            }

            String jsonStr = HwCfgFilePolicy.getCloudCfgListValue(
                    YOYO_CONFIG_FILE_DIR, PRODUCT_AI_FEATURE_FLAGS);
            if (TextUtils.isEmpty(jsonStr)) {
                Logger4.info(TAG, "updateAIConfig jsonStr is null");
                return;
            }
            JsonObject jsonObject = JsonParser.parseString(jsonStr).getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray(PRODUCT_AI_FEATURE_FLAGS);
            Iterator<JsonElement> iterator = jsonArray.iterator();
            int aiSearchValue = AiSearch.NOT_SUPPORT;
            int aiSummaryValue = AiSummary.NOT_SUPPORT;
            // Later elements override earlier ones for the same key. For example,
            // [{"ai_search":1},{"ai_summary":2},{"ai_summary":1}] ends with search 1 and summary
            // 1, so testMode, debugMode and forceMode all become true.
            while (iterator.hasNext()) {
                JsonElement next = iterator.next();
                JsonObject jsonObjectConfig = next.getAsJsonObject();
                if (jsonObjectConfig.has("ai_search")) {
                    aiSearchValue = jsonObjectConfig.get("ai_search").getAsInt();
                }
                if (jsonObjectConfig.has("ai_summary")) {
                    aiSummaryValue = jsonObjectConfig.get("ai_summary").getAsInt();
                }
            }
            Logger4.info(TAG, "updateAIConfig aiSearchValue:" + aiSearchValue
                            + ";aiSummaryValue:" + aiSummaryValue);
            updateConfigByValue(aiSearchValue, aiSummaryValue);
        } catch (RuntimeException ex) {
            Logger4.error(TAG, "updateAIConfig RuntimeException");
        } catch (Exception ex) {
            Logger4.error(TAG, "updateAIConfig Other Exception");
        }
    }
}
