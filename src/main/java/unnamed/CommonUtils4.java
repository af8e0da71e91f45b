/*
 * Static helpers for several unrelated jobs: checking the account login state and reading the
 * cached user id, building read-only maps from pairs, deleting workspace items and reporting the
 * result, building dialogs, masking and parsing strings, and writing Parcel fields. The two
 * account methods block the calling thread on a CountDownLatch until a callback counts it down or
 * a timeout passes. The Parcel writers share one layout: writeHeader reserves a length slot, the
 * payload is written, then finishHeader goes back and fills in the payload size.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class CommonUtils4 {
    public static volatile RemoteService sService;

    /**
     * Passes a flag and a latch to the account helper through a TaskDispatcher built with code 18,
     * then blocks the calling thread for up to 5000 ms. The result is whatever the flag holds when
     * the wait ends, so a timeout or exception gives false unless the flag was already set.
     */
    public static boolean checkLogin(Context context) {
        AtomicBoolean ab = new AtomicBoolean(false);
        CountDownLatch latch = new CountDownLatch(1);
        try {
            CloudAccountHelper.isLogin(context, new TaskDispatcher(18, ab, latch));
            if (!latch.await(5000L, TimeUnit.MILLISECONDS)) {
                Logger5.error("UserAccountUtil", "isLogin timeout");
            }
        } catch (Exception e) {
            // Releases the latch on failure so it is not left pending.
            latch.countDown();
            Logger5.error("UserAccountUtil", "isLogin fail");
        }
        boolean loggedIn = ab.get();
        // A logged-out result also clears the cached account JSON, so loadUserAccountFromCache
        // then returns "".
        if (!loggedIn) {
            SpUtils.storePrefString(context, "sp_honor_account", "sp_honor_account_detail", "");
        }
        return loggedIn;
    }

    /**
     * Turns an expected entry count into a HashMap capacity that fits it under the default 0.75
     * load factor without a resize. Examples: 2 gives 3, 3 gives (int)(3 / 0.75 + 1) = 5, 12 gives
     * 17, and 2^30 or more gives Integer.MAX_VALUE. A negative count is returned unchanged.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static Map singletonMapOf(kotlin.Pair pair) {
        CommonUtils3.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        CommonUtils3.requireNonNullNamed(map, "singletonMap(...)");
        return map;
    }

    /**
     * No pairs give the shared Collections.emptyMap(). A repeated key keeps its first position but takes the later
     * value.
     */
    public static Map mapOfPairs(kotlin.Pair... pairs) {
        Map map;
        if (pairs.length > 0) {
            LinkedHashMap linkedMap = new LinkedHashMap<>(mapCapacity(pairs.length));
            map = linkedMap;
            putPairs(linkedMap, pairs);
        } else {
            map = Collections.emptyMap();
        }
        return map;
    }

    /**
     * Puts the pairs in array order. On a repeated key the later pair's value replaces the earlier
     * one.
     */
    public static final void putPairs(HashMap map, kotlin.Pair[] pairs) {
        for (kotlin.Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    /**
     * Size 0 gives Collections.emptyMap(), size 1 a singleton map, and larger lists a LinkedHashMap in list order.
     */
    public static Map toMap(List list) {
        // For any List the Collection branch applies. With four pairs the LinkedHashMap starts
        // with capacity mapCapacity(4) = 6.
        boolean isCollection = list instanceof Collection;
        Map result = Collections.emptyMap();
        if (isCollection) {
            Collection collection = (Collection) list;
            int size = collection.size();
            if (size != 0) {
                if (size != 1) {
                    LinkedHashMap map = new LinkedHashMap<>(mapCapacity(collection.size()));
                    result = map;
                    putPairList((List) list, map);
                } else {
                    // The single element must be a kotlin.Pair; any other type throws
                    // ClassCastException.
                    result = singletonMapOf((kotlin.Pair) (list instanceof List ? ((List) list).get(0) : list.iterator().next()));
                }
            }
            return result;
        }
        LinkedHashMap map = new LinkedHashMap<>();
        putPairList((List) list, map);
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                result = map;
            } else {
                // A single collected entry is turned into an immutable singleton map.
                result = firstEntryAsMap(map);
            }
        }
        return result;
    }

    /**
     * Each element is cast to kotlin.Pair, so a list holding anything else throws
     * ClassCastException.
     */
    public static final void putPairList(List list, LinkedHashMap map) {
        for (kotlin.Pair pair : (List<kotlin.Pair>) list) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    /**
     * Collects the uuid of each non-null ExportData and marks for memory handling those with an
     * empty device_udid that are of type 17 or have a category row in the memory attach table. It
     * deletes the matching workspace rows, reports the outcome, and finally passes the marked
     * uuids to the memory handler with code -2.
     */
    public static void deleteWorkspaceItems(ArrayList arrayList) {
        // The context comes from the application singleton, so callers pass none.
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (ExportData exportData : (ArrayList<ExportData>) arrayList) {
            if (exportData != null) {
                arrayList2.add(exportData.uuid);
                // A type-17 item with no device udid that also has a category row passes both
                // checks and is added to arrayList3 twice.
                if (exportData.item_type == 17 && TextUtils.isEmpty(exportData.device_udid)) {
                    arrayList3.add(exportData.uuid);
                }
                if (TextUtils.isEmpty(exportData.device_udid)) {
                    MemoryAttachDao categoryDao = AppDatabase.getInstance(applicationContext).memoryAttachDao();
                    String uuid = exportData.uuid;
                    if (((MemoryAttachDaoImpl) categoryDao).getCategoryByDataId(uuid) != null) {
                        arrayList3.add(exportData.uuid);
                    }
                }
            }
        }
        // Only the uuids that exist in the workspace table come back, and only those rows go to
        // the delete task.
        ArrayList deleted = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext).workSpaceItemDao()).findByUuids(arrayList2);
        RecycleBinUtil.runDeleteTask(deleted);
        // An empty result means no uuid matched, which is reported with code 160 instead of 0.
        if (deleted.isEmpty()) {
            ReportHelper.reportUserElementAction(arrayList, 6, 160, ReportHelper.getWindowType(null));
        } else {
            ReportHelper.reportUserElementAction(arrayList, 6, 0, ReportHelper.getWindowType(null));
            MessageFormats.logSizeInfo(deleted, new StringBuilder("delete data size:"), "DialogUtils");
        }
        if (arrayList3.size() > 0) {
            MemoryCollectUtils.getInstance().handleMemoryData(-2, arrayList3);
        }
    }

    /**
     * A null context gives an empty Optional. The dialog theme is looked up by resource name at
     * run time.
     */
    public static Optional createDialog(Context context, String title, View view, String positiveText, String negativeText, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (context == null) {
            return Optional.empty();
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null));
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setView(view);
        // The positive button needs both a text and a listener. The negative button below needs
        // only its text and may get a null listener.
        if (positiveText != null && onClickListener != null) {
            builder.setPositiveButton(positiveText, onClickListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, onClickListener2);
        }
        return Optional.ofNullable(builder.create());
    }

    /**
     * Only priorities of 4 or higher, that is Log.INFO, WARN and ERROR, are handled. Only str
     * itself is printed, under the fixed tag.
     */
    public static void logMessage(int i, String str) {
        if (i >= 4) {
            LogRecord logRecord = new LogRecord(i);
            StringBuilder builder = logRecord.message.append(str).append('\n').append(Log.getStackTraceString(null));
            logRecord.appendHeader(new StringBuilder());
            new StringBuilder(" ").append(builder.toString());
            Log.println(i, "CloudServiceSDK_BridgeActivity", str);
        }
    }

    /**
     * Returns -1 for null, empty or unparsable input, so a real "-1" looks the same as a failure.
     * Input is trimmed first.
     */
    public static int parseIntSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            Logger5.error("ConvertDataUtil", "NumberFormatException in Integer.parseInt");
            try {
                // The float fallback truncates toward zero, so "3.9" gives 3 and "-2.5" gives -2.
                // It also handles values beyond int range: "3000000000" fails Integer.parseInt but
                // parses as 3.0E9, and intValue clamps that to Integer.MAX_VALUE.
                return Float.valueOf(value.trim()).intValue();
            } catch (NumberFormatException e2) {
                Logger5.error("ConvertDataUtil", "NumberFormatException in Float.valueOf ");
                return -1;
            }
        }
    }

    /**
     * Reads the cached account JSON from preferences and logs only its masked form. Returns the
     * userId member as a string, or "" when the cache is empty, unparsable or has no userId.
     */
    public static String loadUserAccountFromCache(Context context) {
        String prefString = SpUtils.getPrefString(context, "sp_honor_account", "sp_honor_account_detail", null);
        Logger5.debug("UserAccountUtil", StringFormatter.joinTwo("loadUserAccountFromCache:", maskString(prefString)));
        JsonObject asJsonObject = null;
        if (TextUtils.isEmpty(prefString)) {
            Logger5.info("UserAccountUtil", "loadUserAccountFromCache cache is empty");
            asJsonObject = new JsonObject();
        } else if (!TextUtils.isEmpty(prefString)) {
            try {
                // getAsJsonObject throws IllegalStateException when the JSON is not an object, for
                // example "[1]". The catch then leaves asJsonObject null, which gives "".
                asJsonObject = JsonParser.parseString(prefString).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                Logger5.error("JsonUtil", "parseJson err.");
            }
        }
        return (asJsonObject == null || asJsonObject.size() == 0 || !asJsonObject.has("userId")) ? "" : asJsonObject.get("userId").getAsString();
    }

    /**
     * 1 maps to "maint", 2 to "preins", 3 to "diffprivacy", and any other value to "oper".
     */
    public static String getOperationType(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "oper" : "diffprivacy" : "preins" : "maint";
    }

    /**
     * The map must not be empty, since iterator().next() throws NoSuchElementException otherwise.
     * The callers in this class only reach it with exactly one entry.
     */
    public static final Map firstEntryAsMap(LinkedHashMap linkedHashMap) {
        CommonUtils3.checkNotNullParameter(linkedHashMap, "<this>");
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map mapSingletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        CommonUtils3.requireNonNullNamed(mapSingletonMap, "with(...)");
        return mapSingletonMap;
    }

    /**
     * First runs checkLogin, which can take up to 5000 ms. When logged in, it starts the account
     * query and waits up to another 4000 ms, so a call can block for about 9 seconds. The id is
     * then read from the preference cache, not from the callback directly.
     */
    public static String getUserIdIfLogin(Context context) {
        Logger5.info("UserAccountUtil", "call getUserIdIfLogin");
        if (checkLogin(context)) {
            CountDownLatch latch = new CountDownLatch(1);
            try {
                LatchResultCallback ou = new LatchResultCallback(latch);
                // Requests the query over AIDL and without authentication.
                Bundle bundleBuildLoginBundle = buildLoginBundle(true, false);
                JsonObject jsonObject = new JsonObject();
                CloudAccountHelper.getAccountsByType(context, "com.hihonor.collectcenter", bundleBuildLoginBundle, new AccountInfoCallback(ou, context, jsonObject));
                // On timeout the cache is not read and "" is returned.
                if (!latch.await(4000L, TimeUnit.MILLISECONDS)) {
                    Logger5.warn("UserAccountUtil", "isLogin timeout");
                    return "";
                }
                return loadUserAccountFromCache(context);
            } catch (Exception e) {
                latch.countDown();
                Logger5.error("UserAccountUtil", "isLogin fail");
                return "";
            }
        }
        return "";
    }

    /**
     * Every non-empty result is detached from the argument, so later changes to linkedHashMap do
     * not show through.
     */
    public static Map copyToMap(LinkedHashMap linkedHashMap) {
        CommonUtils3.checkNotNullParameter(linkedHashMap, "<this>");
        int size = linkedHashMap.size();
        // Size 0 gives the shared Collections.emptyMap() and size 1 an immutable singleton; larger maps are copied
        // in order.
        return size != 0 ? size != 1 ? new LinkedHashMap(linkedHashMap) : firstEntryAsMap(linkedHashMap) : Collections.emptyMap();
    }

    /**
     * Builds the options for the account query: two fixed integers for the channel and client
     * type, plus the two flags.
     */
    public static Bundle buildLoginBundle(boolean isAidl, boolean needAuth) {
        Bundle bundle = new Bundle();
        bundle.putInt("loginChannel", 104441696);
        bundle.putInt("reqClientType", 7);
        bundle.putBoolean("AIDL", isAidl);
        bundle.putBoolean("needAuth", needAuth);
        return bundle;
    }

    public static final int[] codeOffsets = {1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};
    public static final String[] fieldNames = {"curName", "bindFingetUserId"};
    public static String pendingTitle;
    public static String pendingMessage;
    public static String pendingLabel;
    public static String pendingHint;
    /**
     * Holds the dialog most recently built by showDialog; each call overwrites it.
     */
    public static AlertDialog currentDialog;

    /**
     * Null or empty gives "empty", 3 to 5 characters keep the first and last with "*" between
     * ("abcde" gives "a*e"), and 1 or 2 characters give "*". For 6 to 11 characters the first 2
     * are kept, and for 12 or more the first 4, each followed by "*". StringHelper.appendSuffix
     * then receives the builder and the start index of the last 2 or 4 characters.
     */
    public static String maskString(String s) {
        if (TextUtils.isEmpty(s)) {
            return "empty";
        }
        if (s.length() >= 12) {
            StringBuilder builder = new StringBuilder().append(s.substring(0, 4)).append("*");
            return StringHelper.appendSuffix(s, s.length() - 4, builder);
        }
        if (s.length() >= 6) {
            StringBuilder builder = new StringBuilder().append(s.substring(0, 2)).append("*");
            return StringHelper.appendSuffix(s, s.length() - 2, builder);
        }
        if (s.length() >= 3) {
            return s.charAt(0) + "*" + s.substring(s.length() - 1);
        }
        return "*";
    }

    /**
     * Writes two lowercase hex digits per byte. Formatter treats a negative Byte as unsigned for
     * %x, so (byte) -1 gives "ff". An empty array gives "".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(bArr[i])));
        }
        return sb.toString();
    }

    /**
     * An int[] is widened into a new long[], a long[] is returned as the same instance, and
     * anything else, including null, gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] values = (int[]) serializable;
            long[] result = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                result[i] = values[i];
            }
            return result;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    /**
     * Builds a rename dialog whose edit listener is bound to the same DialogActivityUtils, and
     * places the cursor at the end of the initial text. For example, "Notes" puts the selection at
     * 5, and null or empty text puts it at 0. The built dialog is also stored in currentDialog.
     */
    public static Optional showDialog(DialogActivityUtils dialogActivityUtils, String title, String initialText, String errorText) {
        RenameDialog renameDialog = new RenameDialog(dialogActivityUtils, title, DrawableResourceIds.bg_round_18, new EditContentListener(dialogActivityUtils));
        renameDialog.useLongDelay = false;
        int length = !TextUtils.isEmpty(initialText) ? initialText.length() : 0;
        renameDialog.initialText = initialText;
        renameDialog.errorText = errorText;
        renameDialog.selectionIndex = length;
        return Optional.ofNullable(currentDialog = renameDialog.create());
    }

    /**
     * A null entity is logged and ignored. The default guide item opens the guidelines page with
     * code "1000" and returns. Other items go on to type dispatch: types 8 and 14 open a video
     * excerpt without checking data.valid, and every other type needs data.valid before its
     * preview is built.
     */
    public static void onItemClick(FragmentActivity activity, UiItem data, WorkSpaceItemEntity entity) {
        if (entity == null) {
            Logger5.error("HolderUtils", "chosen item cant find.position= null");
            return;
        }
        if (entity.item_uuid.equals("default-guide-item-01")) {
            Logger5.info("HolderUtils", "on DEFAULT_GUIDE_ITEM clicked.");
            UiUtils.openGuidelinesWebPage(activity, GuidelinesUtils.buildGuidelinesUrl(activity, "1000"), false);
            ReportHelper.reportGuidelines(4, "1000");
            return;
        }
        // The guide-page item opens its preview but does not return, so it also runs through the
        // type checks below.
        if (entity.item_uuid.equals("default-guide-page-item-01")) {
            GuidelinesUtils.previewGuidePage(activity, false);
        }
        int item_type = entity.item_type;
        if (item_type != 8 && item_type != 14) {
            if (!data.valid) {
                Logger5.warn("HolderUtils", "onItemClick uri or path is invalid.");
                return;
            }
            // The preview intent is built inside the lambda handed to executeTask, not at this
            // point, and the click is reported right after.
            new HandleSyncedDataForViewHelper(entity, false).executeTask(() -> UiUtils.buildPreviewIntent(entity, ConfigStore.isPreviewType(item_type), activity, false, false));
            DataReportUtils.reportMainPageMemoryClickType(entity);
            return;
        }
        UiUtils.previewVideoExcerpt(entity, activity);
    }

    /**
     * The bitmap is set from the observer's success callback, so the view changes only when the
     * thumbnail observable emits. A load error is only logged.
     */
    public static void bindItemImage(Context context, HwImageView view, UiItem data) {
        if (context != null && data != null && view != null) {
            // Loads only when the item has a thumbnail; any null argument is logged and ignored.
            if (data.hasThumbnail) {
                Observable source = UiUtils.loadThumbnailObservable(data);
                ThrowingConsumer onSuccess = bitmap -> view.setImageBitmap((Bitmap) bitmap);
                ThrowingConsumer onError = error -> Logger5.error("HolderUtils", "load thumbnail fail");
                source.subscribe(new CallbackObserver(onSuccess, onError, FieldElement.emptyAction));
            }
            return;
        }
        Logger5.error("HolderUtils", "return beacuse of null");
    }

    /**
     * A length below 65535 is packed into the high 16 bits of one int along with the field id.
     * Field 3 with length 8 gives 0x00080003. A larger length sets the high bits all to ones and
     * writes the length as a second int: length 70000 gives 0xffff0003 and then 70000. The field
     * id must fit in 16 bits or it overlaps the length bits.
     */
    public static void writeIntHeader(Parcel parcel, int fieldId, int length) {
        if (length >= 65535) {
            parcel.writeInt(fieldId | (-65536));
            parcel.writeInt(length);
        } else {
            parcel.writeInt(fieldId | (length << 16));
        }
    }

    /**
     * A null array writes nothing, so the field is left out. Otherwise the element count is
     * written, then 0 for each null element. For each non-null element, a reserved int slot holds
     * its byte size, followed by the element's bytes.
     */
    public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] parcelableArr, int flags) {
        if (parcelableArr == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, fieldId);
        parcel.writeInt(parcelableArr.length);
        for (Parcelable parcelable : parcelableArr) {
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                // This int only reserves the slot. After the element is written, the code returns
                // to the slot and overwrites it with the element's size. For example, an element
                // that wrote 24 bytes leaves 24 here, and the position goes back to the end of
                // those 24 bytes.
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int iDataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        finishHeader(parcel, iWriteHeader);
    }

    /**
     * Same layout as writeParcelableArray, but every element is written with flags 0 and must be a
     * Parcelable or the cast throws.
     */
    public static void writeParcelableList(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, fieldId);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = (Parcelable) list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int iDataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        finishHeader(parcel, iWriteHeader);
    }

    /**
     * A null binder writes no field at all. The same holds for writeString, writeBundle and
     * writeParcelable.
     */
    public static void writeStrongBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, iWriteHeader);
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        parcel.writeString(str);
        finishHeader(parcel, iWriteHeader);
    }

    // Writes the field header with a placeholder length and returns the position after it.
    public static int writeHeader(Parcel parcel, int i) {
        // Always uses the long form, with all high bits set and a separate length int, so
        // finishHeader can fill in the length later without moving any bytes.
        parcel.writeInt(i | 0xffff0000);
        // Placeholder length, overwritten by finishHeader. The position returned marks the start
        // of the payload, so this slot sits 4 bytes before it.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishHeader(parcel, iWriteHeader);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, iWriteHeader);
    }

    // Goes back and fills in the length of the field that started at the given position.
    public static void finishHeader(Parcel parcel, int i) {
        int iDataPosition = parcel.dataPosition();
        // i - 4 is the length slot that writeHeader reserved. If the payload starts at 100 and
        // ends at 140, 40 is written at 96. The position then returns to 140 so later writes
        // append and do not overwrite the payload.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(iDataPosition - i);
        parcel.setDataPosition(iDataPosition);
    }

}
