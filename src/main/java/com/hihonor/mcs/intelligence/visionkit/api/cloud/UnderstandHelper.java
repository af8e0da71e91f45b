/*
 * Sends an image or a text query to a cloud vision service through an authenticated access client,
 * then reshapes the JSON reply before handing it back. One shared instance is prepared by init,
 * which opens a vision service detector, a language detector, an NLU client and a face detector,
 * and then authenticates; close releases these and clears isInit. For images, request and
 * requestAsync shrink the bitmap and save it as a temporary JPEG, upload it, and meanwhile run
 * on-device face and chat-type detection on a thread pool, waiting up to one second for each
 * result. requestAsync reports the upload reply, then issues a second multimodal query whose
 * result processData merges with local faces, cached gallery OCR text, detected language and
 * checked location entities. Cloud, access and auth codes are turned into result codes by three
 * converter methods.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.access.AccessCodeDesc;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessFileRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;
import com.hihonor.intellianalytics.unifiedaccess.auth.AuthCodeDesc;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.interfaces.TextTranslation;
import com.hihonor.intelligent.translate.request.DetectRequest;
import com.hihonor.intelligent.translate.result.DetectResult;
import com.hihonor.intelligent.voicekit.VoiceKit;
import com.hihonor.mcs.intelligence.visionkit.api.FaceDetector;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.CloudFace;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Entity;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.EntityResponse;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.FaceData;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.ImageInfoResult;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.LocationEntity;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.MultimodalResponse;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.MultimodalResult;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.MultimodalResultParsed;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.ObjectEntity;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Rect;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Scene;
import com.hihonor.mcs.intelligence.visionkit.cloud.AntiReplayCloudManager;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.face.EyeStatusSerialization;
import com.hihonor.mcs.intelligence.visionkit.data.face.Face;
import com.hihonor.mcs.intelligence.visionkit.data.multimodalunderstand.MMUnderstandConstant;
import com.hihonor.mcs.intelligence.visionkit.data.multimodalunderstand.MultiModalUnderstandReport;
import com.hihonor.mcs.intelligence.visionkit.data.multimodalunderstand.MultiModalUnderstandReportContext;
import com.hihonor.mcs.intelligence.visionkit.data.text.MagicTextData;
import com.hihonor.mcs.intelligence.visionkit.data.text.OcrParser;
import com.hihonor.mcs.intelligence.visionkit.data.text.Text;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;
import com.hihonor.mcs.intelligence.vision.utils.BitmapUtils;
import com.hihonor.mcs.intelligence.visionkit.utils.GsonUtil;
import com.hihonor.vision.detector.Configuration;
import com.hihonor.vision.detector.ServiceType;
import com.hihonor.vision.detector.VisionServiceDetector;
import com.hihonor.voicekit.nlu.NluServiceClient;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import java.util.zip.InflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多模态理解云侧执行类
 */
public class UnderstandHelper {
    /**
     * Values for the x-beta-flag header: getLogType sends LOG_TYPE when the system user type
     * equals CHINA_LOG_TYPE or OVERSEA_LOG_TYPE, and NO_LOG_TYPE for any other value.
     */
    private static final String LOG_TYPE = "1";

    private static final String NO_LOG_TYPE = "0";

    private static final String CHINA_LOG_TYPE = "3";

    private static final String OVERSEA_LOG_TYPE = "5";

    /**
     * Header name sent with every cloud request, from both request and getIntellAccContext.
     */
    private static final String X_BETA_FLAG = "x-beta-flag";

    private static final String TAG = "UnderstandHelper";

    private Context context;

    /**
     * Read from the "businessName" key of the first extInfo map; used in request headers, usage
     * reports and when creating the detector clients.
     */
    private String businessName;

    private Map<Object, Object> extraInfo;

    /**
     * Set true only by getVisionResultCode on a successful auth. close, an NLU client found
     * disconnected in checkFuzzyOrInvalidAddress, and exhausted language-detect retries all clear
     * it, so the next init runs the whole setup again.
     */
    private boolean isInit;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile UnderstandHelper instance;

    private NluServiceClient nluClient;

    private VisionServiceDetector visionServiceDetector;

    private FaceDetector faceDetector;

    private int keepAliveTime = 600;

    /**
     * Filled once by initFaceDetector and passed unchanged to every faceDetector.detect call.
     */
    private List<String> featureList = new ArrayList<>();

    /**
     * Runs the face and chat-type checks while the upload blocks the calling thread; a cached pool
     * creates threads on demand.
     */
    private ExecutorService executorCacheService = Executors.newCachedThreadPool();

    /**
     * Assigned asynchronously by onVoiceKitInit. Until then it is null, and detectLanguage returns
     * an empty Optional.
     */
    private TextTranslation langDetect;

    /**
     * A basic Base64 decoder, so input containing line breaks or other non-alphabet characters
     * fails with IllegalArgumentException, which unzipBase64 catches.
     */
    private Base64.Decoder decoder = Base64.getDecoder();

    /**
     * Turns the stored eyes_state blob back into an object in getEyeState, which recreates it if
     * it is null.
     */
    private EyeStatusSerialization eyeStatusSerialization = new EyeStatusSerialization();

    /**
     * extInfo must not be null, and its "businessName" value must be a String or null, otherwise
     * the cast throws.
     */
    private UnderstandHelper(Context context, Map<Object, Object> extInfo) {
        this.context = context;
        extraInfo = extInfo;
        businessName = (String) extInfo.get("businessName");
    }

    public static boolean isContentUri(String uri) {
        return uri.startsWith("content://") && uri.lastIndexOf('/') >= 0;
    }

    /**
     * Used as the per-element step when getCloudMetaData copies the exclude list into the
     * "excludeAlgo" array.
     */
    public static void addToJsonArray(JSONArray jsonArray, String text) {
        jsonArray.put(text);
    }

    /**
     * Besides mapping the code, a success sets isInit, which makes later init calls return 0 at
     * once without authenticating again. Every auth code that is not matched falls to 3101, the
     * same value init returns when no auth response arrives.
     */
    private int getVisionResultCode(final int resultCode) {
        if (resultCode == AuthCodeDesc.AUTH_SUCCESS.getCode()) {
            isInit = true;
            return 0;
        } else if (resultCode == AuthCodeDesc.AUTH_FAILED.getCode()) {
            return 3001;
        } else if (resultCode == AuthCodeDesc.NET_DISCONNECT.getCode()) {
            return 3003;
        } else if (resultCode == AuthCodeDesc.GET_CERT_FAILED_OF_PKI.getCode()) {
            return 3005;
        } else {
            return 3101;
        }
    }

    /**
     * Maps an access-layer code from IntelligentAccessResponse to a result code; any code not
     * listed becomes 101.
     */
    private int convertAccCodeToVisionResultCode(final int code) {
        if (code == AccessCodeDesc.HAS_NOT_INIT.getCode()) {
            return 3101;
        } else if (code == AccessCodeDesc.ACCESS_FAILED.getCode()) {
            return 3103;
        } else if (code == AccessCodeDesc.AUTH_FAILED.getCode()) {
            return 3102;
        } else if (code == AccessCodeDesc.NET_DISCONNECT.getCode()) {
            return 3104;
        } else if (code == AccessCodeDesc.GET_CERT_FAILED_OF_PKI.getCode()) {
            return 3106;
        } else {
            return 101;
        }
    }

    /**
     * The cloud returns long numeric string codes; each listed one maps to a result code and any
     * other becomes 101. handleInvalidResponse feeds "101114001024" as its fallback, which yields
     * 1016.
     */
    private int convertCloudCodeToVisionResultCode(String code) {
        switch (code) {
            case "101114001001":
                return 1001;
            case "101114001003":
                return 1003;
            case "101114001004":
                return 1004;
            case "101114001018":
                return 1014;
            case "101114001019":
                return 1015;
            case "101114001024":
                return 1016;
            case "101114001026":
                return 1017;
            default:
                return 101;
        }
    }

    /**
     * Double-checked locking. Only the first call's context and extInfo are kept, and later
     * arguments are ignored.
     */
    public static UnderstandHelper getInstance(Context context, Map<Object, Object> extInfo) {
        if (instance == null) {
            synchronized (UnderstandHelper.class) {
                if (instance == null) {
                    instance = new UnderstandHelper(context, extInfo);
                }
            }
        }
        return instance;
    }

    /**
     * Creates a new client when there is none or the old one has lost its connection. onNluInit
     * only logs, so the method returns without waiting for the connection to be made.
     */
    private void initNlu() {
        if (nluClient == null || !nluClient.hasConnected()) {
            nluClient = new NluServiceClient();
            nluClient.init(context, UnderstandHelper::onNluInit);
        }
    }

    /**
     * Asks the NLU client to extract a location from placeName. The result is true only when the
     * reply parses, its code is 0, data.location has a first entry of type "otherLocation", that
     * entry has a coreLocation object, and coreLocation has no "extend" key. Example: a first
     * entry of type otherLocation whose coreLocation carries "extend" gives false.
     */
    private boolean isOtherLocation(String placeName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("text", placeName);
            jsonObject.put("dstType", "location");
            String nluResultStr = nluClient.extractInformation(jsonObject.toString());
            if (nluResultStr != null) {
                // Any step that maps to null empties the Optional, so a missing data, location or
                // coreLocation object ends in false without an exception.
                return Optional.ofNullable(nluResultStr)
                        .map(UnderstandHelper::toJsonObject)
                        .filter(UnderstandHelper::isResultOk)
                        .map(UnderstandHelper::getDataObject)
                        .map(UnderstandHelper::getLocationArray)
                        .map(UnderstandHelper::getFirstLocation)
                        .filter(UnderstandHelper::isOtherLocationType)
                        .map(UnderstandHelper::getCoreLocation)
                        .filter(UnderstandHelper::hasNoExtend)
                        .orElse(null) != null;
            }
            return false;
        } catch (JSONException e) {
            VisionLog.error(TAG, "json op ex");
            return false;
        }
    }

    /**
     * Edits the parsed cloud result in place, wraps it in MultimodalResultParsed and stores that
     * as the response data. The steps run in order: chat scene filter, location entity check,
     * object rescaling, face merge, then OCR text and language. scale maps coordinates from the
     * uploaded image back to the original: at 3.125 a box at x=100 moves to x=312.
     */
    private void processData(MultimodalResult result, Optional<MultimodalResponse> response, float scale,
            List<FaceData> list, Text text, boolean isChatType) {
        // The "chat" scene type is removed unless the local chat-type check confirmed it; request
        // always passes false, so there any "chat" type is removed.
        Scene scene = result.getScenes();
        Optional.ofNullable(scene)
                .map(Scene::getTypes)
                .filter(types -> shouldStripChat(types, isChatType))
                .ifPresent(types -> stripChatType(scene, types));

        // Location values flagged Fuzzy or Invalid are replaced inside this list by LocationEntity
        // objects.
        List<Entity> entities = result.getEntities();
        if (entities != null) {
            handleEntities(entities);
        }

        // Objects are rescaled only when the upload was shrunk. Faces below are always passed
        // through restoreRect, which leaves them unchanged at scale 1.
        List<ObjectEntity> objects = result.getObjects();
        if (objects != null && scale != 1.0f) {
            for (ObjectEntity object : objects) {
                Rect objectRect = object.getRect();
                restoreRect(objectRect, scale);
            }
        }

        MultimodalResultParsed parsedResult = new MultimodalResultParsed(result);
        CloudFace cloudFace = result.getFace();
        if (cloudFace != null) {
            List<FaceData> faceDataList = cloudFace.getFaceCoordinates();
            if (faceDataList != null && !faceDataList.isEmpty()) {
                VisionLog.info(TAG, "faces size: " + faceDataList.size());
                for (FaceData faceData : faceDataList) {
                    Rect faceRect = faceData.getRect();
                    restoreRect(faceRect, scale);
                }
                // With local faces present, combineFaceData builds the list from the local faces,
                // in local order, taking cover and front-face flags from overlapping cloud faces.
                if (list != null && !list.isEmpty()) {
                    cloudFace.setFaceCoordinates(combineFaceData(faceDataList, list));
                }
                parsedResult.setFace(cloudFace);
            } else {
                // The cloud returned no face coordinates, so the local faces are used directly.
                if (list != null && !list.isEmpty()) {
                    handleCloudFaceError(list, cloudFace, parsedResult);
                }
            }
        } else {
            if (list != null && !list.isEmpty()) {
                handleCloudFaceError(list, new CloudFace(), parsedResult);
            }
        }
        // OCR text read from the gallery database wins over the cloud strings, which OcrParser
        // turns into a Text using the same scale.
        if (text != null) {
            setOcrText(text, parsedResult);
        } else {
            List<String> texts = result.getOcrTexts();
            if (texts != null && texts.size() > 0) {
                String[] ocrArr = texts.toArray(new String[texts.size()]);
                Text ocrText = new OcrParser(scale).parseOcrResult(ocrArr);
                setOcrText(ocrText, parsedResult);
            }
        }
        // Callers check response.isPresent before calling, since get would throw on an empty
        // Optional.
        response.get().setData(parsedResult);
    }

    /**
     * detectLanguage blocks for up to one second. A blank language leaves the result's language
     * unset while the text is still attached. text.getValue must be non-null for the length log.
     */
    private void setOcrText(Text text, MultimodalResultParsed result) {
        Optional<DetectInfo> languageInfo = detectLanguage(text.getValue());
        if (languageInfo.isPresent()) {
            String language = languageInfo.get().getLanguage();
            if (!TextUtils.isEmpty(language)) {
                result.setLanguage(language);
            }
        }
        VisionLog.info(TAG, "text length: " + text.getValue().length());
        result.setOcrTexts(text);
    }

    /**
     * Reads the stored face rows for an image hash. Positions and sizes are stored as fractions of
     * the image and are multiplied by its pixel size. An exception from the query or any row is
     * logged, and the faces gathered before it are still returned.
     */
    private List<FaceData> getFaceList(String hash, int imageWidth, int imageHeight) {
        List<FaceData> faceDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MMUnderstandConstant.FACE_URI, MMUnderstandConstant
                    .FACE_PROJECTION, "hash = ?", new String[]{hash}, null);
            if (cursor != null) {
                final int faceIdIndex = cursor.getColumnIndex("face_id");
                final int scaleXIndex = cursor.getColumnIndex("scale_x");
                final int scaleYIndex = cursor.getColumnIndex("scale_y");
                final int scaleWidthIndex = cursor.getColumnIndex("scale_width");
                final int scaleHeightIndex = cursor.getColumnIndex("scale_height");
                final int yawIndex = cursor.getColumnIndex("yaw");
                final int pitchIndex = cursor.getColumnIndex("pitch");
                final int rollIndex = cursor.getColumnIndex("roll");
                final int genderIndex = cursor.getColumnIndex("gender");
                final int eyeStateIndex = cursor.getColumnIndex("eyes_state");

                while (cursor.moveToNext()) {
                    int faceId = cursor.getInt(faceIdIndex);
                    float scaleX = cursor.getFloat(scaleXIndex);
                    float scaleY = cursor.getFloat(scaleYIndex);
                    float scaleWidth = cursor.getFloat(scaleWidthIndex);
                    float scaleHeight = cursor.getFloat(scaleHeightIndex);
                    // Example: scale_x 0.25 on a 4000-pixel-wide image gives x = 1000; the cast
                    // truncates any fraction.
                    int positionX = (int) (scaleX * imageWidth);
                    int positionY = (int) (scaleY * imageHeight);
                    int width = (int) (scaleWidth * imageWidth);
                    int height = (int) (scaleHeight * imageHeight);
                    Rect rect = new Rect(positionX, positionY, width, height);
                    float yaw = cursor.getFloat(yawIndex);
                    float pitch = cursor.getFloat(pitchIndex);
                    float roll = cursor.getFloat(rollIndex);
                    int gender = cursor.getInt(genderIndex);
                    byte[] eyeState = cursor.getBlob(eyeStateIndex);
                    ArrayList<Integer> eyeStateArr = getEyeState(eyeState);
                    // getEyeState returns null unless it decodes exactly three values; then the
                    // third stays 0 and yaw, pitch and roll are not copied.
                    int leftEyeState = 0;
                    if (eyeStateArr != null) {
                        leftEyeState = eyeStateArr.get(2);
                    }
                    FaceData faceData = new FaceData(rect, faceId, gender);
                    if (leftEyeState == 1) {
                        faceData.setYaw(yaw);
                        faceData.setPitch(pitch);
                        faceData.setRoll(roll);
                    }
                    faceDataList.add(faceData);
                }
            }
        } catch (Exception e) {
            VisionLog.error(TAG, "face query SQLiteException: " + e.getMessage());
        } finally {
            closeSilently(cursor);
        }
        return faceDataList;
    }

    /**
     * The object must have a numeric "code" member, otherwise get returns null and the call
     * throws; 0 counts as success.
     */
    public static boolean isResultOk(JsonObject json) {
        return json.get("code").getAsNumber().intValue() == 0;
    }

    /**
     * Returns null for empty input or JSON that is not an object, which ends an Optional chain as
     * empty.
     */
    public static JsonObject toJsonObject(String str) {
        return parseJson(str);
    }

    /**
     * getAsJsonObject throws IllegalStateException for arrays and primitives, and malformed text
     * throws JsonParseException; both are logged and turned into null.
     */
    private static JsonObject parseJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        JsonObject json = null;
        try {
            json = JsonParser.parseString(str)
                    .getAsJsonObject();
        } catch (IllegalStateException | JsonParseException e) {
            VisionLog.error(TAG, "parseJson err");
        }
        return json;
    }

    public static JsonObject getDataObject(JsonObject json) {
        return json.getAsJsonObject("data");
    }

    public static JsonArray getLocationArray(JsonObject json) {
        return json.getAsJsonArray("location");
    }

    /**
     * An empty array gives null, so the chain in isOtherLocation ends as empty.
     */
    public static JsonObject getFirstLocation(JsonArray locationArr) {
        return locationArr.size() > 0 ? locationArr.get(0).getAsJsonObject() : null;
    }

    /**
     * Requires a "type" member; the match is exact and case-sensitive.
     */
    public static boolean isOtherLocationType(JsonObject location) {
        String type = location.get("type").getAsString();
        return TextUtils.equals(type, "otherLocation");
    }

    /**
     * Returns true and sets an address level when the entity is too vague or unusable. A name that
     * is present and not the escaped placeholder is flagged Fuzzy when the NLU check says so. A
     * usable address alone is checked the same way. With neither usable, the entity is marked
     * Invalid.
     */
    private boolean checkFuzzyOrInvalidAddress(LocationEntity locationEntity) {
        String name = locationEntity.getName();
        String address = locationEntity.getAddress();
        boolean isFuzzy = false;
        if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, "\u65e0")) {
            // Java binds && before ||, so the name alone being classed as otherLocation also flags
            // the entity, whatever the address holds.
            if (!TextUtils.isEmpty(address) && !TextUtils.equals(address, "\u65e0") &&
                    address.contains(name) && isOtherLocation(address) || isOtherLocation(name)) {
                isFuzzy = true;
                locationEntity.setAddressLevel("Fuzzy");
            }
        } else if (!TextUtils.isEmpty(address) && !TextUtils.equals(address, "\u65e0")) {
            // With no connected NLU client the check is skipped and isInit is cleared, so the next
            // init call creates the client again.
            if (nluClient == null || !nluClient.hasConnected()) {
                isInit = false;
                return isFuzzy;
            }
            if (isOtherLocation(address)) {
                isFuzzy = true;
                locationEntity.setAddressLevel("Fuzzy");
            }
        } else {
            locationEntity.setAddressLevel("Invalid");
            isFuzzy = true;
        }

        return isFuzzy;
    }

    /**
     * Gson reads untyped list values as LinkedTreeMap, so each location value must be such a map.
     * Only flagged values are replaced by a LocationEntity; the rest stay maps, so the list can
     * hold both kinds afterwards.
     */
    private void handleEntities(List<Entity> entities) {
        if (entities == null) {
            return;
        }
        for (Entity entity : entities) {
            String type = entity.getType();
            VisionLog.info(TAG, "entity type: " + type);
            if (TextUtils.equals(type, "location")) {
                List rawList = entity.getValues();
                if (rawList != null) {
                    int size = rawList.size();
                    VisionLog.info(TAG, "locationEntity size: " + size);
                    for (int i = 0; i < size; i++) {
                        LinkedTreeMap<String, String> valueMap = (LinkedTreeMap<String, String>) rawList.get(i);
                        LocationEntity locationEntity = new LocationEntity();
                        locationEntity.setName(valueMap.get("name"));
                        locationEntity.setType(valueMap.get("type"));
                        locationEntity.setAddress(valueMap.get("address"));
                        if (checkFuzzyOrInvalidAddress(locationEntity)) {
                            VisionLog.info(TAG, "check fuzzy result is true.");
                            rawList.set(i, locationEntity);
                        }
                    }
                }

            }
        }
    }

    /**
     * The feature list is built once. The poster and RGA features are added only when plain face
     * detection is supported. Without support faceDetector stays null, and faceDetect then returns
     * an empty list.
     */
    private void initFaceDetector() {
        if (featureList.isEmpty()) {
            Map<String, FeatureAbility> ability = FaceDetector.getAbility(context);
            if (ability.getOrDefault("face_detect_feature", FeatureAbility.UN_SUPPORT) ==
                    FeatureAbility.SUPPORT) {
                featureList.add("face_detect_feature");
                if (ability.getOrDefault("face_poster_detect_feature", FeatureAbility.UN_SUPPORT) ==
                        FeatureAbility.SUPPORT) {
                    featureList.add("face_poster_detect_feature");
                }
                if (ability.getOrDefault("face_attribute_RGA_detect_feature", FeatureAbility
                        .UN_SUPPORT) == FeatureAbility.SUPPORT) {
                    featureList.add("face_attribute_RGA_detect_feature");
                }
            }
        }
        // The client is created and opened once; later init calls reuse it until close sets it
        // back to null.
        if (faceDetector == null && !featureList.isEmpty()) {
            Map<Object, Object> extraInfo = new HashMap<>();
            extraInfo.put("businessName", businessName);
            faceDetector = FaceDetector.getClient(context, keepAliveTime, businessName, featureList, extraInfo);
            if (faceDetector != null) {
                faceDetector.open();
            }
        }
    }

    /**
     * Synchronized with init's block on the same instance. nluClient and visionServiceDetector
     * keep their references after being shut down; initNlu replaces a disconnected NLU client and
     * init assigns a new detector.
     */
    public synchronized void close() {
        if (nluClient != null) {
            nluClient.destroy();
        }
        if (langDetect != null) {
            langDetect.destroy();
            langDetect = null;
        }

        if (faceDetector != null) {
            faceDetector.close();
            faceDetector = null;
        }
        if (visionServiceDetector != null) {
            visionServiceDetector.close();
        }
        isInit = false;
    }

    /**
     * Writes the bitmap to a temporary JPEG for upload and returns the file, the scale factor and
     * the bitmap actually encoded, which is the shrunk copy when a resize happened.
     */
    private CloudFileInfo getCloudInputFileList(Bitmap bitmapResult) {
        File imageTmp = createTempFile(context);

        // 1.0 means nothing was resized; faceDetect and processData both test for this value.
        float scale = 1.0f;
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageTmp)) {
            VisionLog.debug(TAG, "file: " + imageTmp);
            int width = bitmapResult.getWidth();
            int height = bitmapResult.getHeight();
            // Shrink images larger than 960 px; the scale maps cloud results back to the original size
            if (width > 960 || height > 960) {
                int newWidth;
                int newHeight;
                // Examples: 4000x3000 gives scale 3000/960 = 3.125 and a 1280x960 upload. 2000x900
                // takes the next branch with scale about 2.083, giving 960x432. 1000x3000 also
                // takes the next branch, giving 960x2880. 900x2000 reaches the else branch and
                // keeps its full size with scale 1.
                if (width > height && height > 960) {
                    scale = height / 960.0f;
                    newWidth = (int) (width / scale);
                    newHeight = 960;
                } else if (width > 960) {
                    scale = width / 960.0f;
                    newWidth = 960;
                    newHeight = (int) (height / scale);
                } else {
                    newWidth = width;
                    newHeight = height;
                }

                if (scale > 1.0f) {
                    // The shrunk bitmap is returned in CloudFileInfo, so face detection runs on
                    // the same pixels that were uploaded and scales its boxes by the same factor.
                    bitmapResult = BitmapUtils.compressBitmap(bitmapResult, newWidth, newHeight);
                }
            }
            // If the resize returned null, nothing is written, yet the empty temporary file still
            // goes into the returned list.
            if (bitmapResult != null) {
                bitmapResult.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                // Re-encode with lower quality when the file exceeds 2 MB
                if (imageTmp != null && imageTmp.exists() && imageTmp.length() > 2097152L) {
                    // The first file is deleted and a new name is used for the lower-quality
                    // encoding, so the list refers to the second file.
                    imageTmp.delete();
                    imageTmp = createTempFile(context);
                    try (FileOutputStream second = new FileOutputStream(imageTmp)) {
                        bitmapResult.compress(Bitmap.CompressFormat.JPEG, 90, second);
                    } catch (IOException e) {
                        VisionLog.error(TAG, "getCloudInputFileList ex:");
                    }
                }
            } else {
                VisionLog.error(TAG, "resize bitmap return null");
            }
        } catch (IOException e) {
            VisionLog.error(TAG, "getCloudInputFileList ex: " + e.getMessage());
        }
        // The list always holds exactly one file; request and requestAsync delete it after the
        // upload.
        List<File> fileList = new ArrayList<>();
        fileList.add(imageTmp);

        return new CloudFileInfo(fileList, scale, bitmapResult);
    }

    /**
     * The file name comes from the current time in milliseconds and a random UUID. The directory
     * is created when needed, and the result of mkdir is not checked.
     */
    public static File createTempFile(Context ctx) {
        // The directory is an app-specific folder on external storage, in its documents
        // subdirectory.
        File imgDirectory = ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        VisionLog.debug(TAG, "dir: " + imgDirectory);
        File tmpDirectory = new File(imgDirectory, "yoyobyside");
        tmpDirectory.mkdir();
        VisionLog.debug(TAG, "create tmp img path: " + tmpDirectory);
        // The millisecond time plus a random UUID keeps names distinct across concurrent requests.
        String fileName = "byside_" + System.currentTimeMillis() + "_" + UUID.randomUUID();
        return new File(tmpDirectory, fileName + ".jpg");
    }

    /**
     * Runs on a pool thread. It returns false when no vision service detector was created, and
     * otherwise true when detection reports the PRIVACY_CODING type for the image.
     */
    private boolean isChatType(Bitmap bitmap) throws PackageManager.NameNotFoundException {
        VisionLog.info(TAG, "start isChatType");
        if (visionServiceDetector == null) {
            return false;
        }
        VisionImage visionImage = VisionImage.fromBitmap(bitmap);
        Configuration configuration = Configuration.newBuilder()
                .addScope(ServiceType.PRIVACY_CODING)
                .build();
        List<ServiceType> typeList = visionServiceDetector.detect(visionImage, configuration);
        VisionLog.info(TAG, "typeList: " + typeList);
        return typeList.contains(ServiceType.PRIVACY_CODING);
    }

    /**
     * Reads the system user type property, defaulting to "0". Example: "3" or "5" give "1", and
     * anything else gives "0".
     */
    private String getLogType() {

        String usrType = SystemPropertiesEx.get("ro.logsystem.usertype", "0");

        VisionLog.info(TAG, "usertype: " + usrType);

        String logType = NO_LOG_TYPE;

        if (OVERSEA_LOG_TYPE.equals(usrType) || CHINA_LOG_TYPE.equals(usrType)) {
            logType = LOG_TYPE;
        } else {
            logType = NO_LOG_TYPE;
        }
        VisionLog.info(TAG, "logType: " + logType);
        return logType;
    }

    /**
     * Builds the PKI access context for one path. The headers keep insertion order, and
     * business-call-details joins a fixed tag, the package name and businessName with colons. The
     * timeout comes from param, and auth v2 is switched on when the anti-replay manager supports
     * it.
     */
    private IntelligentAccessContext getIntellAccContext(MultimodalUnderstandingParam param, String path) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(X_BETA_FLAG, getLogType());
        headers.put("business-call-details",
                "yoyo_multimodal" + ":" +
                        context.getPackageName()
                        + ":" + businessName);

        IntelligentAccessContext.Builder builder = new IntelligentAccessContext.Builder(IntelligentAccessAuthType.PKI)
                .setPath(path)
                .setTimeOut(param.getTimeOut())
                .setRequestGateWay("dataPlatformGateway")
                .setHeaders(headers);

        if (AntiReplayCloudManager.getInstance().isSupportAuthV2()) {
            builder.setIsAuthV2(true);
        }

        return builder.build();
    }

    /**
     * The callback gets the cloud message with the mapped code, while the usage report gets the
     * raw cloud code.
     */
    private void handleFailedError(MultimodalUnderstandingParam param, MultimodalUnderstandingCallBack callback,
            int code, Optional<MultimodalResponse> response, long start) {

        VisionLog.error(TAG, "response error: " + response.get());

        int statusCode = convertCloudCodeToVisionResultCode(String.valueOf(code));
        callback.onResult(response.get().getMessage(), statusCode);

        reportToCloud(param, code, start);
    }

    /**
     * Starts the asynchronous VoiceKit setup only while langDetect is null. onVoiceKitInit fills
     * langDetect later, so a second init before that callback starts another setup.
     */
    private void initVoiceKit() {
        if (langDetect == null) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("initToken", false);
            VoiceKit.getInstance().init(context, bundle, (code, msg) -> onVoiceKitInit(this, code, msg));
        }
    }

    /**
     * Requires a "code" member. getAsString also turns a numeric code into its text form.
     */
    public static String getResponseCode(JsonObject object) {
        return object.get("code").getAsString();
    }

    /**
     * Decodes Base64, inflates the bytes as a zlib stream and reads them as UTF-8. Empty or null
     * input, bad Base64 and a corrupt stream all give null.
     */
    private String unzipBase64(String base64Str) {
        String result = null;
        if (base64Str == null || "".equals(base64Str)) {
            return result;
        }
        ByteArrayOutputStream outputStream = null;
        InflaterOutputStream inflaterOutputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            inflaterOutputStream = new InflaterOutputStream(outputStream);
            byte[] primBytes = decoder.decode(base64Str);
            inflaterOutputStream.write(primBytes);
            // finish pushes the remaining inflated bytes into outputStream before toByteArray
            // reads it.
            inflaterOutputStream.finish();
            inflaterOutputStream.flush();

            result = new String(outputStream.toByteArray(), "UTF-8");
        } catch (IllegalArgumentException e) {
            VisionLog.error(TAG, "decode fail: " + e);
        } catch (IOException e) {
            VisionLog.error(TAG, "unzip fail: " + e);
        } finally {
            closeSilently(outputStream);
            closeSilently(inflaterOutputStream);
        }
        return result;
    }

    /**
     * Catches Throwable, so a failing close is logged and never escapes the finally blocks that
     * call it.
     */
    private void closeSilently(Closeable closeableRes) {
        if (closeableRes == null) {
            return;
        }
        try {
            closeableRes.close();
        } catch (Throwable tx) {
            VisionLog.error(TAG, "close fail." + tx.getMessage());
        }
    }

    /**
     * Used when the access call returns no body. The code comes from the access layer, and no
     * usage report is sent.
     */
    private void handleResponseEmpty(MultimodalUnderstandingCallBack callback,
            IntelligentAccessResponse intelliAccResp) {
        int intelliAccCode = intelliAccResp.getCode();

        VisionLog.error(TAG, "response is empty");
        callback.onResult("response is empty", convertAccCodeToVisionResultCode(intelliAccCode));
    }

    /**
     * Used when the body lacks "data". The code is read from the body; a body that is null or not
     * a JSON object falls back to "101114001024", which maps to 1016. Unlike handleFailedError,
     * the mapped code is reported.
     */
    private void handleInvalidResponse(MultimodalUnderstandingParam param, MultimodalUnderstandingCallBack callback,
            String responseBody, long start) {
        String tmpRespCode = Optional.ofNullable(responseBody)
                .map(UnderstandHelper::toJsonObject)
                .map(UnderstandHelper::getResponseCode)
                .orElse("101114001024");

        VisionLog.error(TAG, "response error: " + responseBody);

        int tmpResultCode = convertCloudCodeToVisionResultCode(tmpRespCode);
        callback.onResult(responseBody, tmpResultCode);
        reportToCloud(param, tmpResultCode, start);
    }

    /**
     * Used when Gson could not read the body. org.json reads "code", defaulting to -1, and passes
     * it unmapped. If the body is not valid JSON, the callback gets -1 and nothing is reported.
     */
    private void handleResponseError(MultimodalUnderstandingParam param, MultimodalUnderstandingCallBack callback,
            String responseBody, long start) {
        VisionLog.error(TAG, "responseBody: " + responseBody);
        try {
            JSONObject responseObj = new JSONObject(responseBody);
            int code = responseObj.optInt("code", -1);
            callback.onResult(responseBody, code);
            reportToCloud(param, code, start);
        } catch (JSONException e) {
            VisionLog.error(TAG, "JSONException: ");
            callback.onResult(responseBody, -1);
        }
    }

    /**
     * The cloud face object is filled with the local face list and its cover-detect flag set to
     * false.
     */
    private void handleCloudFaceError(List<FaceData> list, CloudFace cloudFace, MultimodalResultParsed parsedResult) {
        cloudFace.setFaceCoordinates(list);
        cloudFace.setHasCoverDetect(false);
        parsedResult.setFace(cloudFace);
    }

    /**
     * Cost is the wall-clock time in milliseconds since the caller's start; each report is tagged
     * with the request id and the label "request".
     */
    private void reportToCloud(MultimodalUnderstandingParam param, int resultCode, long start) {
        long reportTime = System.currentTimeMillis();
        long costTime = reportTime - start;
        new MultiModalUnderstandReport(businessName, context.getPackageName(), param.getRequestId(),
                "request", String.valueOf(resultCode), costTime)
                .reportToCloud(context, MultiModalUnderstandReportContext.getReportId());
    }

    /**
     * Serializes a MultimodalResponse with the given code, message and an empty object as data, so
     * the caller always receives JSON.
     */
    private String getErrorResponse(int statusCode, String errMsg) {
        return GsonUtil.toJson(
                new MultimodalResponse(statusCode, errMsg, new Object()));
    }

    /**
     * The setup steps run in order under the instance lock, then auth is requested. A null auth
     * response closes everything and gives 3101. A failed auth also closes, but its code is still
     * mapped. Once isInit is true, later calls return 0 without doing anything.
     */
    public int init() {
        synchronized (this) {
            if (!isInit) {
                visionServiceDetector = VisionServiceDetector.getClient(context, businessName, null);
                initVoiceKit();
                initNlu();
                initFaceDetector();
                IntelligentAccessAuthResp authResp = AntiReplayCloudManager.getInstance().auth(context, 2);

                if (authResp == null) {
                    close();
                    return 3101;
                }

                int resultCode = authResp.getCode();
                VisionLog.info(TAG, "resultCode: " + resultCode);

                if (resultCode != AuthCodeDesc.AUTH_SUCCESS.getCode()) {
                    close();
                }

                return getVisionResultCode(resultCode);
            }
        }
        return 0;
    }

    /**
     * Runs on a pool thread. Box coordinates are multiplied by scale to map them back to the
     * original image: a left edge at 100 with scale 3.125 becomes 312. The method returns an empty
     * list when there is no detector or detection fails.
     */
    private List<FaceData> faceDetect(Bitmap faceResult, float scale) {
        List<FaceData> faceDataList = new ArrayList<>();
        if (faceDetector != null) {
            VisionImage visionImage = VisionImage.fromBitmap(faceResult);
            Map<String, Object> config = new HashMap<>();
            final VisionResult<List<Face>> result = faceDetector.detect(visionImage, null, featureList,
                    config);

            if (result.getResultCode() == 0 && result.getResult() != null && !result.getResult().isEmpty()) {
                result.getResult().stream().forEach(face -> {
                    int left = (int) (face.getRectFaceRect().left * scale);
                    int top = (int) (face.getRectFaceRect().top * scale);
                    int right = (int) (face.getRectFaceRect().right * scale);
                    int bottom = (int) (face.getRectFaceRect().bottom * scale);
                    face.setFaceRect(new android.graphics.Rect(left, top, right, bottom));
                    VisionLog.info(TAG, "eyeStatus: " + face.getEyesStatus());
                    faceDataList.add(new FaceData(face));
                });
            } else if (result.getResultCode() != 0) {
                VisionLog.error(TAG, "face detect error: " + result.getResultCode());
            }
        }

        // A scale other than 1 means the bitmap is the shrunk copy made for the upload, so it is
        // recycled here; at scale 1 it is the caller's own image and is left alone.
        if (scale != 1.0f) {
            faceResult.recycle();
        }
        return faceDataList;
    }

    /**
     * Blocking single-step request. It always returns a JSON string: an error body with 200 for a
     * null parameter or invalid image, the processed response for code 0, the response with a
     * mapped code for other codes, the raw body when Gson cannot read it, or an access-code error
     * when there is no usable body.
     */
    public String request(MultimodalUnderstandingParam param) {
        if (param == null) {
            return getErrorResponse(200, "param is null");
        }
        long start = System.currentTimeMillis();
        Bitmap bitmapResult = param.getImage();
        if (!BitmapUtils.checkImageValid(bitmapResult)) {
            VisionLog.error(TAG, "bitmap is invalid");
            return getErrorResponse(200, "bitmap is invalid");
        }

        CloudFileInfo fileInfo = getCloudInputFileList(bitmapResult);
        List<File> fileList = fileInfo.getFileList();
        float scale = fileInfo.getScale();

        // This metadata carries only the request id and the optional text, with no image URL.
        String cloudMetaData = getCloudMetaData(param.getRequestId(), null, param.getText());
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(X_BETA_FLAG, getLogType());
        IntelligentAccessContext.Builder builder = new IntelligentAccessContext.Builder(IntelligentAccessAuthType.PKI)
                .setPath("/aicloud/data-analysis/ida-cv-scheduler/cv-serving/v1/yoyobyside")
                .setTimeOut(param.getTimeOut())
                .setRequestGateWay("dataPlatformGateway")
                .setHeaders(headers);
        if (AntiReplayCloudManager.getInstance().isSupportAuthV2()) {
            builder.setIsAuthV2(true);
        }

        IntelliAccessFileRequest intelliAccFileReq = new IntelliAccessFileRequest.Builder()
                .setMetaData(cloudMetaData)
                .setFiles(fileList)
                .build();

        Future<List<FaceData>> faceFuture = null;
        try {
            // If the pool rejects the task, faceFuture stays null and processing goes on with
            // cloud faces only.
            faceFuture = executorCacheService.submit(() -> faceDetect(fileInfo.getBitmap(), scale));
        } catch (RejectedExecutionException re) {
            VisionLog.error(TAG, "face detect reject exception");
        }

        IntelligentAccessResponse intelliAccResp = IntelligentAccessService.getInstance().uploadFilesSync(
                builder.build(), intelliAccFileReq);

        // The temporary JPEG is deleted after the upload, whatever the upload's result.
        if (fileList != null && fileList.get(0) != null) {
            boolean deleteSuccess = fileList.get(0).delete();
            if (!deleteSuccess) {
                VisionLog.error(TAG, "delete file failed");
            }
        }

        String responseBody = intelliAccResp.getResponseBody();
        List<FaceData> faceDataList = null;
        if (faceFuture != null) {
            try {
                // On a timeout the detection task keeps running in the pool, and faceDataList
                // stays null here.
                faceDataList = faceFuture.get(1000L, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                VisionLog.error(TAG, "face detect error");
            }
        }

        // A plain substring test on the raw body, so any body containing the text "data" takes
        // this branch.
        if (!TextUtils.isEmpty(responseBody) && responseBody.contains("data")) {
            Optional<MultimodalResponse> response = GsonUtil.fromJson(responseBody, MultimodalResponse.class);
            if (response.isPresent()) {
                int errorCode = response.get().getCode();
                if (errorCode == 0) {
                    // The untyped data is serialized again and read into MultimodalResult, so
                    // processData receives typed fields.
                    Optional<MultimodalResult> successData = GsonUtil.fromJson(GsonUtil.toJson(
                            response.get().getData()), MultimodalResult.class);
                    if (successData.isPresent()) {
                        processData(successData.get(), response, scale, faceDataList, null, false);
                    }
                    String result = GsonUtil.toJson(response.get());
                    reportToCloud(param, errorCode, start);
                    return result;
                }
                // The returned body carries the mapped code, but the report keeps the raw cloud
                // code.
                response.get().setCode(convertCloudCodeToVisionResultCode(String.valueOf(errorCode)));
                reportToCloud(param, errorCode, start);
                return GsonUtil.toJson(response.get());
            }
            // Gson failed; the code for the report is read with org.json instead, and the raw body
            // is returned.
            VisionLog.error(TAG, "responseBody: " + responseBody);
            try {
                reportToCloud(param, new JSONObject(responseBody).optInt("code", -1), start);
            } catch (JSONException e) {
                VisionLog.error(TAG, "JSONException: ");
            }
            return responseBody;
        }
        int intelliAccCode = intelliAccResp.getCode();
        VisionLog.error(TAG, "response: " + responseBody);
        return getErrorResponse(convertAccCodeToVisionResultCode(intelliAccCode), "response is invalid");
    }

    /**
     * Results go only to the callback. In DEFAULT mode the image upload reply is delivered first,
     * then requestMultiModalData runs on the same thread and calls the callback a second time. Any
     * other mode sends a text query to the address endpoint and returns its checked location
     * entities.
     */
    public void requestAsync(MultimodalUnderstandingParam param, MultimodalUnderstandingCallBack callback) {
        if (callback == null) {
            return;
        }

        if (param == null) {
            callback.onResult("param is null", 200);
            return;
        }
        long start = System.currentTimeMillis();

        CvDbData cvDbData = null;
        Future<List<FaceData>> faceFuture = null;
        IntelligentAccessResponse intelliAccResp = null;
        List<File> fileList = new ArrayList<>();
        Future<Boolean> chatTypeFuture = null;
        IntelligentAccessContext intellAccContext = null;
        float scale = 1.0f;

        if (param.getRequestMode() == MultimodalUnderstandingParam.RequestMode.DEFAULT) {
            Bitmap bitmapResult = param.getImage();
            if (!BitmapUtils.checkImageValid(bitmapResult)) {
                VisionLog.error(TAG, "bitmap is invalid");
                callback.onResult("bitmap is invalid", 200);
                return;
            }

            // Gallery images given by URL are looked up in the local database first; when cached
            // OCR text exists, the cloud is asked to skip its "ocr" step.
            if (param.getFrom() != null &&
                    param.getFrom().contains("photos") &&
                    !TextUtils.isEmpty(param.getImageUrl())) {
                cvDbData = getCvDbData(param.getImageUrl());
                if (cvDbData != null && cvDbData.getText() != null) {
                    List<String> list = new ArrayList<>();
                    list.add("ocr");
                    param.setExcludeAlgoList(list);
                }
            }

            CloudFileInfo fileInfo = getCloudInputFileList(bitmapResult);
            fileList = fileInfo.getFileList();
            scale = fileInfo.getScale();

            String cloudMetaData = getCloudMetaData(param, true);
            intellAccContext = getIntellAccContext(param,
                    "/aicloud/data-analysis/ida-cv-scheduler/cv-serving/v1/yoyo");

            IntelliAccessFileRequest intelliAccFileReq = new IntelliAccessFileRequest.Builder()
                    .setMetaData(cloudMetaData)
                    .setFiles(fileList)
                    .build();

            // The chat-type and face checks are submitted before the upload so they run during it.
            // requestMultiModalData waits at most one second for each.
            // The chat-type check reads its own copy of a shrunk bitmap, since face detection
            // recycles the shared one.
            Bitmap sharedBitmap = fileInfo.getBitmap();
            Bitmap chatBitmap = sharedBitmap != null && fileInfo.getScale() != 1.0f
                    ? sharedBitmap.copy(sharedBitmap.getConfig(), false) : null;
            CloudFileInfo chatInfo = chatBitmap == null ? fileInfo
                    : new CloudFileInfo(fileInfo.getFileList(), fileInfo.getScale(), chatBitmap);
            try {
                chatTypeFuture = executorCacheService.submit(() -> {
                    try {
                        return checkChatType(this, chatInfo);
                    } finally {
                        if (chatBitmap != null) {
                            chatBitmap.recycle();
                        }
                    }
                });
            } catch (RejectedExecutionException re) {
                VisionLog.error(TAG, "chatType check reject exception");
            }

            // Faces already stored in the gallery database make local face detection unnecessary.
            if (cvDbData == null ||
                    cvDbData.getFaceDataList() == null ||
                    cvDbData.getFaceDataList().isEmpty()) {
                try {
                    faceFuture = executorCacheService.submit(() -> detectFacesAsync(this, fileInfo));
                } catch (RejectedExecutionException re) {
                    VisionLog.error(TAG, "face detect reject exception");
                }
            }
            intelliAccResp = IntelligentAccessService.getInstance().uploadFilesSync(intellAccContext,
                    intelliAccFileReq);

            if (fileList != null && fileList.get(0) != null) {
                boolean deleteSuccess = fileList.get(0).delete();
                if (!deleteSuccess) {
                    VisionLog.error(TAG, "delete file failed");
                }
            }
        } else {
            // With needCheckParamMode false, the metadata comes from the address or yoyobyside
            // branch of getCloudMetaData.
            String cloudMetaData = getCloudMetaData(param, false);
            intellAccContext = getIntellAccContext(param,
                    "/aicloud/data-analysis/ida-cv-scheduler/cv-serving/v1/query/address");

            intelliAccResp = IntelligentAccessService.getInstance().requestSync(intellAccContext,
                    cloudMetaData);
        }

        String responseBody = intelliAccResp.getResponseBody();
        if (!TextUtils.isEmpty(responseBody)) {
            if (responseBody.contains("data")) {
                Optional<MultimodalResponse> response = GsonUtil.fromJson(responseBody,
                        MultimodalResponse.class);

                if (response.isPresent()) {
                    int errorCode = response.get().getCode();
                    if (errorCode == 0) {
                        if (param.getRequestMode() == MultimodalUnderstandingParam.RequestMode.DEFAULT) {
                            Optional<ImageInfoResult> imageInfoResult = GsonUtil.fromJson(
                                    GsonUtil.toJson(response.get().getData()), ImageInfoResult.class);
                            if (imageInfoResult.isPresent()) {
                                // The first callback gets the raw upload reply. The follow-up
                                // parameter keeps only the request id, image, data source, origin
                                // and timeout, so the text and exclude list are not carried over.
                                callback.onResult(responseBody, errorCode);
                                reportToCloud(param, errorCode, start);
                                requestMultiModalData(new MultimodalUnderstandingParam.Builder()
                                                .setRequestId(param.getRequestId())
                                                .setImage(param.getImage(), param.getDataSource(), param.getFrom())
                                                .setTimeOut(param.getTimeOut())
                                                .build(), callback, scale, faceFuture,
                                        cvDbData, chatTypeFuture);
                            }
                        } else {
                            // The whole response is read again as an EntityResponse; its location
                            // entities are checked and the result is serialized back for the
                            // callback.
                            Optional<EntityResponse> entityResponse = GsonUtil.fromJson(GsonUtil.toJson(
                                    response.get()), EntityResponse.class);
                            if (entityResponse.isPresent()) {
                                List<Entity> entities = entityResponse.get().getData();
                                handleEntities(entities);
                                entityResponse.get().setData(entities);
                                callback.onResult(GsonUtil.toJson(entityResponse.get()), errorCode);
                                reportToCloud(param, errorCode, start);
                            }
                        }
                    } else {
                        handleFailedError(param, callback, errorCode, response, start);
                    }
                } else {
                    handleResponseError(param, callback, responseBody, start);
                }
            } else {
                handleInvalidResponse(param, callback, responseBody, start);
            }
        } else {
            handleResponseEmpty(callback, intelliAccResp);
        }
    }

    private CvDbData getCvDbData(String originUri) {
        Optional<String> mediaIdOptional = Optional.ofNullable(originUri)
                .filter(UnderstandHelper::isContentUri)
                .map(uri -> uri.substring(uri.lastIndexOf('/') + 1));
        String mediaId = mediaIdOptional.orElse(null);
        String hash = null;
        int imageWidth = 0;
        int imageHeight = 0;
        CvDbData cvDbData = null;
        if (!TextUtils.isEmpty(mediaId)) {
            cvDbData = new CvDbData();

            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(MMUnderstandConstant.GALLERY_MEDIA_URI,
                        MMUnderstandConstant.MEDIA_PROJECTION, "local_media_id = ?", new String[]{mediaId},
                        null);
                if (cursor != null && cursor.moveToNext()) {
                    // The first matching gallery row gives the content hash and the pixel size
                    // needed to turn stored fractional face boxes into pixels.
                    hash = cursor.getString(cursor.getColumnIndex("hash"));
                    imageWidth = cursor.getInt(cursor.getColumnIndex("width"));
                    imageHeight = cursor.getInt(cursor.getColumnIndex("height"));
                }

                if (!TextUtils.isEmpty(hash)) {
                    VisionLog.info(TAG, "DbData hash: " + hash);
                    Text text = getOcrText(hash);
                    // getOcrText returns an empty Text on any failure, so this test decides
                    // whether cached text exists; TextUtils.isEmpty also accepts null.
                    if (!TextUtils.isEmpty(text.getValue())) {
                        VisionLog.info(TAG, "DbData text length: " + text.getValue().length());
                        cvDbData.setText(text);
                    }

                    List<FaceData> faceDataList = getFaceList(hash, imageWidth, imageHeight);
                    if (!faceDataList.isEmpty()) {
                        VisionLog.info(TAG, "DbData faceDataList size: " + faceDataList.size());
                        cvDbData.setFaceDataList(faceDataList);
                    }
                }
            } catch (SQLiteException | IllegalArgumentException e) {
                VisionLog.error(TAG, "face cursor SQLiteException: " + e.getMessage());
            } finally {
                closeSilently(cursor);
            }

        }
        return cvDbData;
    }

    /**
     * The magic_text column holds Base64 zlib-compressed JSON, which is decoded into
     * MagicTextData. Any failure, or data without OCR, leaves a new empty Text.
     */
    private Text getOcrText(String hash) {
        Text text = new Text();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MMUnderstandConstant.T_OCR_RESULT_URI,
                    MMUnderstandConstant.OCR_PROJECTION, "hash = ?", new String[]{hash}, null);
            if (cursor != null && cursor.moveToNext()) {
                Optional<MagicTextData> magicTextData = GsonUtil.fromJson(
                        unzipBase64(cursor.getString(cursor.getColumnIndex("magic_text"))), MagicTextData.class);
                if (magicTextData.isPresent() && magicTextData.get().getOcrData() != null) {
                    text = magicTextData.get().getOcrData().getText();
                }
            }
        } catch (Exception e) {
            VisionLog.error(TAG, "text query SQLiteException: " + e.getMessage());
        } finally {
            closeSilently(cursor);
        }
        return text;
    }

    /**
     * The chat-type and face checks are read only after the blocking multimodal query returns, so
     * they have had the upload and this query to finish. On success, processData merges them with
     * any cached gallery text, and the callback receives code 0.
     */
    private void requestMultiModalData(MultimodalUnderstandingParam param, MultimodalUnderstandingCallBack callback,
            float scale, Future<List<FaceData>> faceFuture, CvDbData cvDbData, Future<Boolean> chatTypeFuture) {
        long start = System.currentTimeMillis();
        String cloudMetaData = getCloudMetaData(param, false);
        IntelligentAccessContext intellAccContext = getIntellAccContext(param,
                "/aicloud/data-analysis/ida-cv-scheduler/cv-serving/v1/query/multimodal");
        IntelligentAccessResponse intelliAccResp = IntelligentAccessService.getInstance().requestSync(
                intellAccContext, cloudMetaData);

        boolean isChatType = false;
        if (chatTypeFuture != null) {
            try {
                isChatType = chatTypeFuture.get(1000L, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                VisionLog.error(TAG, "get check chat type result error" + e.getMessage());
            }
        }

        List<FaceData> faceDataList = null;
        Text text = null;
        if (faceFuture != null) {
            try {
                faceDataList = faceFuture.get(1000L,
                        TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                VisionLog.error(TAG, "face detect error");
            }
        } else {
            // With no face task, the faces come from the gallery database when it has them.
            if (cvDbData != null && cvDbData.getFaceDataList() != null) {
                faceDataList = cvDbData.getFaceDataList();
            }
        }

        String responseBody = intelliAccResp.getResponseBody();
        if (!TextUtils.isEmpty(responseBody)) {
            if (responseBody.contains("data")) {
                Optional<MultimodalResponse> response = GsonUtil.fromJson(responseBody,
                        MultimodalResponse.class);

                if (response.isPresent()) {
                    int errorCode = response.get().getCode();
                    if (errorCode == 0) {
                        Optional<MultimodalResult> successData = GsonUtil.fromJson(GsonUtil.toJson(
                                response.get().getData()), MultimodalResult.class);
                        if (successData.isPresent()) {
                            if (cvDbData != null) {
                                text = cvDbData.getText();
                            }
                            processData(successData.get(), response, scale, faceDataList, text, isChatType);
                            callback.onResult(GsonUtil.toJson(response.get()), 0);
                            reportToCloud(param, errorCode, start);
                        }
                    } else {
                        handleFailedError(param, callback, errorCode, response, start);
                    }
                } else {
                    handleResponseError(param, callback, responseBody, start);
                }
            } else {
                handleInvalidResponse(param, callback, responseBody, start);
            }
        } else {
            VisionLog.error(TAG, "response: " + responseBody);
            handleResponseEmpty(callback, intelliAccResp);
        }
    }

    /**
     * Copies code, message and language into info and keeps the whole result as JSON; a null
     * result leaves info unchanged.
     */
    private void dealDetectOnEvent(DetectResult result, DetectInfo info) {
        if (result != null) {
            info.setCode(result.getCode());
            info.setMessage(result.getMessage());
            info.setLanguage(result.getLanguage());
            Gson gson = new Gson();
            info.setJson(gson.toJson(result));
            VisionLog.info(TAG, "language detect result is :" + result.getLanguage());
        }
    }

    /**
     * Error 10001 is retried on the listener's thread after a 200 ms pause, reusing the same
     * request and listener. Counts go 0 to 1 to 2 to 3, so at most four attempts are made. Once
     * the count reaches 3, the translator is destroyed and isInit cleared so the next init
     * rebuilds it. Any other code is recorded without retry.
     */
    private void dealDetectOnError(int code, String msg, DetectInfo info, TransDetectRequest request,
            EventListener<DetectResult> eventListener) {
        VisionLog.error(TAG, "detect onError: code:" + code + " ,msg:" + msg + " ,retry:" + request.getReTryCount());
        if (code == 10001) {
            int reTryCount = request.getReTryCount();
            if (reTryCount >= 3) {
                info.setCode((String.valueOf(code)));
                info.setMessage(msg);
                langDetect.destroy();
                langDetect = null;
                isInit = false;
            } else {
                reTryCount++;
                SystemClock.sleep(200L);
                request.setReTryCount(reTryCount);
                if (langDetect != null) {
                    langDetect.detect(request, getExtraConfig(), eventListener);
                }
            }
        } else {
            info.setCode((String.valueOf(code)));
            info.setMessage(msg);
        }
    }

    /**
     * Blocks for at most one second in total, retries included. The Optional is present whenever a
     * detection was started, even on timeout, when info may hold no fields. It is empty when
     * context is null, the text is empty, or no translator exists.
     */
    public Optional<DetectInfo> detectLanguage(String text) {
        DetectInfo retInfo = null;
        if (context != null && !TextUtils.isEmpty(text) && langDetect != null) {
            retInfo = new DetectInfo();
            TransDetectRequest detectRequest = new TransDetectRequest();
            detectRequest.setText(text);

            DetectInfo finalRetInfo = retInfo;
            CountDownLatch countDownLatch = new CountDownLatch(1);
            langDetect.detect(detectRequest, getExtraConfig(), new EventListener<DetectResult>() {
                @Override
                public void onEvent(DetectResult result) {
                    dealDetectOnEvent(result, finalRetInfo);
                    countDownLatch.countDown();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    VisionLog.error("voicekit", "code: " + errorCode + " message: " + errorMsg);
                    // Worked out before dealDetectOnError raises the retry count, using the same
                    // test it applies, so the latch is released only when no retry will report
                    // back.
                    boolean willRetry = errorCode == 10001 && detectRequest.getReTryCount() < 3
                            && langDetect != null;
                    dealDetectOnError(errorCode, errorMsg, finalRetInfo, detectRequest, this);
                    if (!willRetry) {
                        countDownLatch.countDown();
                    }
                }
            });

            try {
                // The return value of await is ignored, so a timeout simply returns whatever info
                // holds so far.
                countDownLatch.await(1L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                VisionLog.error(TAG, "InterruptedException while execute detect");
            }
        }
        return Optional.ofNullable(retInfo);
    }

    /**
     * A fresh Bundle is built for each detect call, first attempt and retries alike.
     */
    private Bundle getExtraConfig() {
        Bundle extra = new Bundle();
        extra.putString("dns_timeout", "3000");
        extra.putString("connect_timeout", "3000");
        return extra;
    }

    /**
     * Carries the retry count with the request across retries. Its constructor is private, so
     * instances come only from UnderstandHelper.
     */
    public static class TransDetectRequest extends DetectRequest {
        private int reTryCount;

        private TransDetectRequest() {
            reTryCount = 0;
        }

        public int getReTryCount() {
            return reTryCount;
        }

        public void setReTryCount(int reTryCount) {
            this.reTryCount = reTryCount;
        }
    }

    /**
     * A nonzero code leaves langDetect null, and detectLanguage then does nothing until a later
     * init succeeds.
     */
    public static void onVoiceKitInit(UnderstandHelper helper, int code, String msg) {
        if (code == 0) {
            helper.langDetect =
                    VoiceKit.getInstance().createTextTranslation(null);
        }
        VisionLog.info(TAG, "VoiceKit init, code " + code + ", msg " + msg);
    }

    /**
     * Static bridge used by the pool task so the chat-type check runs with the given helper and
     * bitmap.
     */
    public static Boolean checkChatType(UnderstandHelper understandHelper, CloudFileInfo fileInfo)
            throws PackageManager.NameNotFoundException {
        return understandHelper.isChatType(fileInfo.getBitmap());
    }

    /**
     * Static bridge used by the pool task; the raw List holds FaceData elements.
     */
    public static List detectFacesAsync(UnderstandHelper understandHelperInstance, CloudFileInfo fileInfo) {
        return understandHelperInstance.faceDetect(fileInfo.getBitmap(), fileInfo.getScale());
    }

    /**
     * Scales a cloud rectangle in place, truncating each value: x = 101 at scale 3.125 gives 315.
     */
    private void restoreRect(Rect objectRect, float scale) {
        int newX = (int) (objectRect.getX() * scale);
        int newY = (int) (objectRect.getY() * scale);
        int newWidth = (int) (objectRect.getWidth() * scale);
        int newHeight = (int) (objectRect.getHeight() * scale);
        objectRect.setX(newX);
        objectRect.setY(newY);
        objectRect.setWidth(newWidth);
        objectRect.setHeight(newHeight);
    }

    public static void onNluInit(int code, String msg) {
        VisionLog.info(TAG, "nlu init code: " + code);
    }

    /**
     * The list must be non-null; processData guarantees this through its Optional chain.
     */
    public static boolean shouldStripChat(List list, boolean isChatType) {
        return list.contains("chat") && !isChatType;
    }

    /**
     * List.remove(Object) removes only the first "chat" entry, and the edited list is written back
     * to the scene.
     */
    public static void stripChatType(Scene scene, List list) {
        list.remove("chat");
        scene.setTypes(list);
    }

    public static boolean hasNoExtend(JsonObject json) {
        return !json
                .has("extend");
    }

    public static JsonObject getCoreLocation(JsonObject json) {
        return json
                .getAsJsonObject("coreLocation");
    }

    /**
     * Each map key is a cloud face id used as an index into list, so ids must match list
     * positions. Example: local box 100x100 (10000) against cloud area 8000 needs an overlap above
     * 5000; an overlap of 60x100 = 6000 copies the flags. The matched entry is removed, so a cloud
     * face gives its flags to at most one local face. part is always added.
     */
    public static void mergeFaceInto(Map<Integer, Integer> map, List<FaceData> list,
            ArrayList<FaceData> arrayList,
            FaceData part) {
        int peopleX = part.getRect().getX();
        int peopleY = part.getRect().getY();
        int peopleRight = peopleX + part.getRect().getWidth();
        int peopleBottom = peopleY + part.getRect().getHeight();
        android.graphics.Rect peopleRect = new android.graphics.Rect(peopleX, peopleY,
                peopleRight, peopleBottom);
        int peopleWidth = peopleRect.width();
        int peopleHeight = peopleRect.height();
        int peopleArea = peopleWidth * peopleHeight;
        // Take the cover/front-face flags from the first cloud face overlapping more than half of the larger area
        Iterator<Map.Entry<Integer, Integer>> faceMapIterator = map.entrySet().iterator();
        while (faceMapIterator.hasNext()) {
            Map.Entry<Integer, Integer> faceEntry = faceMapIterator.next();
            int key = faceEntry.getKey();
            int faceArea = faceEntry.getValue();
            FaceData facedata = list.get(key);
            int faceLeft = facedata.getRect().getX();
            int faceTop = facedata.getRect().getY();
            int faceRight = faceLeft + facedata.getRect().getWidth();
            int faceBottom = faceTop + facedata.getRect().getHeight();
            android.graphics.Rect faceRectOld = new android.graphics.Rect(faceLeft, faceTop,
                    faceRight, faceBottom);
            // Rect.intersect shrinks its receiver in place to the overlap when it returns true, so
            // it runs on a copy of peopleRect; the width and height read next are those of the
            // overlap, not of the local face.
            android.graphics.Rect overlapRect = new android.graphics.Rect(peopleRect);
            boolean max = overlapRect.intersect(faceRectOld);
            if (max) {
                int peopleIntersectWidth = overlapRect.width();
                int peopleIntersectHeight = overlapRect.height();
                int peopleIntersectArea = peopleIntersectWidth * peopleIntersectHeight;
                int maxValue = Math.max(faceArea, peopleArea) / 2;
                if (peopleIntersectArea > maxValue) {
                    part.setCover(facedata.isCover());
                    part.setFrontFace(facedata.isFrontFace());
                    faceMapIterator.remove();
                    break;
                }
            }
        }
        arrayList.add(part);
    }

    /**
     * In processData, fromCloud is the cloud face list and fromCloudDb is the locally detected or
     * gallery-stored list. toMap throws IllegalStateException on duplicate cloud face ids. The
     * result follows the order of the local list.
     */
    private List<FaceData> combineFaceData(List<FaceData> fromCloud, List<FaceData> fromCloudDb) {
        ArrayList<FaceData> combineList = new ArrayList<>();
        Map<Integer, Integer> faceMap =
                fromCloud.stream().collect(Collectors.toMap(face -> face.getFaceId(), face -> {
                    int faceWidth = face.getRect().getWidth();
                    int faceHeight = face.getRect().getHeight();
                    return faceWidth * faceHeight;
                }));

        fromCloudDb.stream().forEach(fd -> mergeFaceInto(faceMap, fromCloud, combineList, fd));
        return combineList;
    }

    /**
     * Builds the JSON by hand, and JSONObject.quote escapes each value. Example: id "r1" and text
     * "hi" give {"requestId":"r1","text":"hi"}, and an empty text or URL is left out.
     */
    private String getCloudMetaData(String requestId, String imageUrl, String text) {
        String cloudMetaData = "{\"requestId\":" + JSONObject.quote(requestId);
        if (!TextUtils.isEmpty(imageUrl)) {
            cloudMetaData = cloudMetaData + ",\"imageUrl\":" + JSONObject.quote(imageUrl);
        }
        if (!TextUtils.isEmpty(text)) {
            cloudMetaData = cloudMetaData + ",\"text\":" + JSONObject.quote(text);
        }
        return cloudMetaData + "}";
    }

    /**
     * The image fields (text, multimodalFlag, excludeAlgo) are written only when
     * needCheckParamMode is true and the mode is DEFAULT. Otherwise the request type picks between
     * "address", with its maximum count, and "yoyobyside". A JSONException stops filling, and the
     * fields set so far are still returned.
     */
    private String getCloudMetaData(MultimodalUnderstandingParam param, boolean needCheckParamMode) {
        JSONObject meta = new JSONObject();
        try {
            String requestId = param.getRequestId();
            VisionLog.info(TAG, "requestId: " + requestId);
            meta.put("requestId", requestId);
            if (needCheckParamMode && param.getRequestMode() == MultimodalUnderstandingParam.RequestMode.DEFAULT) {
                if (!TextUtils.isEmpty(param.getText())) {
                     meta.put("text", param.getText());
                }
                meta.put("multimodalFlag", param.isMultimodalFlag());
                List<String> excludeAlgoList = param.getExcludeAlgoList();
                if (excludeAlgoList != null) {
                    JSONArray jsonArray = new JSONArray();
                    param.getExcludeAlgoList().forEach(algo -> addToJsonArray(jsonArray, algo));
                    meta.put("excludeAlgo", jsonArray);
                }
            } else if (param.getRequestType() == MultimodalUnderstandingParam.RequestType.ADDRESS) {
                meta.put("requestType", "address");
                meta.put("maximumAddressNum", param.getRequestAddressMaxCnt());
            } else {
                meta.put("requestType", "yoyobyside");
            }
        } catch (JSONException e) {
            VisionLog.error(TAG, "getCloudMetaData ex: " + e.getMessage());
        }

        return meta.toString();
    }

    /**
     * The integer Point truncates x and y, while the PointF keeps the exact float coordinates.
     */
    private Face.FaceLandmark generateFiveFaceLandMark(int landmarkId, float x, float y) {
        Point point = new Point((int) x, (int) y);
        PointF pointF = new PointF(x, y);
        return new Face.FaceLandmark(landmarkId, point, pointF);
    }

    /**
     * Returns the decoded list only when it is an ArrayList of exactly three values, and null for
     * anything else; getFaceList reads the third value as the left-eye state.
     */
    public ArrayList<Integer> getEyeState(byte[] eyeState) {
        if (eyeStatusSerialization == null) {
            eyeStatusSerialization = new EyeStatusSerialization();
        }
        Object eye = eyeStatusSerialization.bytesExchangeObject(eyeState);
        ArrayList<Integer> eyeStateArr = null;
        if (eye instanceof ArrayList) {
            eyeStateArr = (ArrayList<Integer>) eye;
        }
        if (eyeStateArr == null || eyeStateArr.size() != 3) {
            return null;
        }
        return eyeStateArr;
    }
}
