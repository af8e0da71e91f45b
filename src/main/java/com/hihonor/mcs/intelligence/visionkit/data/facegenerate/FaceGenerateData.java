/*
 * Carries a face generation result across a Bundle in both directions: the bitmap, the generation
 * kind, a reference face id, an int message, a string-to-int reference map and a list of eye
 * rectangles. convertToBundle flattens the fields. The enum goes in by constant name, the map
 * becomes two parallel lists, and each Rect becomes an int[4]. convertToVisionResult reads the
 * same keys back into this instance and returns it wrapped with the bundle's resultCode, so both
 * sides must agree on every key string.
 */
package com.hihonor.mcs.intelligence.visionkit.data.facegenerate;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.data.IDataProcessor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceGenerateData implements IDataProcessor<FaceGenerateData> {
    private static final String TAG = "FaceGenerateData";

    private Bitmap generateBitmap;

    private FaceGenerateType generateTypes;

    private String faceIdRef;

    private int message;

    private Map<String, Integer> faceRefMessageInfo;

    private List<Rect> repairEyesRect;

    /**
     * Appends key and value at the same position so that index i of the key list always pairs with
     * index i of the value list.
     */
    private static void addRefMessageEntry(ArrayList arrayList, ArrayList arrayList2, String key, Integer value) {
        arrayList.add(key);
        arrayList2.add(value);
    }

    private List<Rect> getEyesRectFromBundle(Bundle bundle) {
        ArrayList<Rect> eyesRectList = new ArrayList<>();

        // Expects the ArrayList of int[4] that putEyesRectListToBundle writes; a list of another
        // type under this key fails the cast.
        ArrayList<int[]> eyesArrayList = (ArrayList<int[]>) bundle.getSerializable("bundle_key_generate_data_eyes_rect");
        if (eyesArrayList == null) {
            VisionLog.error(TAG, "getSerializable eyesArrayList is null");
            // An absent key yields an empty list, never null, so callers of getRepairEyesRect can
            // iterate without a null check after conversion.
            return eyesRectList;
        }

        for (int[] eyesRect : eyesArrayList) {
            // Entries that are null or not exactly four ints are dropped and the rest are kept;
            // for example {10, 20, 30, 40} becomes Rect(left 10, top 20, right 30, bottom 40).
            if (eyesRect == null || eyesRect.length != 4) {
                VisionLog.error(TAG, "eyesRect is null or size illegal");
                continue;
            }

            Rect rect = new Rect(eyesRect[0], eyesRect[1], eyesRect[2], eyesRect[3]);
            eyesRectList.add(rect);
        }

        return eyesRectList;
    }

    private Map<String, Integer> getFaceRefMessageInfoFromBundle(Bundle bundle) {
        ArrayList<String> keys = bundle.getStringArrayList("bundle_key_generate_data_ref_mess_info_key");
        ArrayList<Integer> values = bundle.getIntegerArrayList("bundle_key_generate_data_ref_mess_info_value");

        // Pairs can only be matched by index, so a missing list or a length mismatch (for example
        // 3 keys and 2 values) gives null rather than a partial map.
        if (keys == null || values == null || keys.size() != values.size()) {
            VisionLog.error(TAG, "getFaceRefMessageInfoFromBundle failed, keys or values is null");
            return null;
        }

        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            // If a key repeats, the later value overwrites the earlier one.
            map.put(keys.get(i), values.get(i));
        }

        return map;
    }

    private void putEyesRectListToBundle(Bundle bundle, List<Rect> eyesRectList) {
        ArrayList<int[]> eyesArrayList = new ArrayList<>();
        for (Rect eyesRect : eyesRectList) {
            if (eyesRect == null) {
                VisionLog.warn(TAG, "eyesRect is null");
                continue;
            }

            // Coordinates are stored as left, top, right, bottom, which is the order
            // getEyesRectFromBundle reads back.
            int[] coordArray = new int[4];
            coordArray[0] = eyesRect.left;
            coordArray[1] = eyesRect.top;
            coordArray[2] = eyesRect.right;
            coordArray[3] = eyesRect.bottom;
            eyesArrayList.add(coordArray);
        }
        // Null rectangles are skipped, so the stored list can be shorter than the input list.
        bundle.putSerializable("bundle_key_generate_data_eyes_rect", eyesArrayList);
    }

    private void putFaceRefMessageInfoToBundle(Bundle bundle, Map<String, Integer> faceRefMessageInfo) {
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<Integer> values = new ArrayList<>();
        // The order of the lists follows the map's iteration order; only the alignment between
        // keys and values matters to the reader.
        faceRefMessageInfo.forEach((key, value) -> addRefMessageEntry(keys, values, key, value));

        bundle.putStringArrayList("bundle_key_generate_data_ref_mess_info_key", keys);
        bundle.putIntegerArrayList("bundle_key_generate_data_ref_mess_info_value", values);
    }

    @Override
    public Bundle convertToBundle() {
        Bundle bundle = new Bundle();
        // The bitmap is stored even when null.
        bundle.putParcelable("bundle_key_generate_data_bitmap", this.generateBitmap);

        if (this.generateTypes != null) {
            // The enum is stored by its constant name, for example "AI_FACE", not by nativeValue,
            // because the reader restores it with valueOf.
            bundle.putString("bundle_key_generate_data_types", this.generateTypes.name());
        } else {
            VisionLog.error(TAG, "generateTypesStr is null");
        }

        bundle.putString("bundle_key_generate_data_face_id_ref", this.faceIdRef);
        bundle.putInt("bundle_key_generate_data_face_message", this.message);
        // An empty map is treated like null and nothing is written, so the receiving side reads
        // this field back as null.
        if (this.faceRefMessageInfo == null || this.faceRefMessageInfo.isEmpty()) {
            VisionLog.error(TAG, "faceRefMessageInfo is null");
        } else {
            putFaceRefMessageInfoToBundle(bundle, this.faceRefMessageInfo);
        }

        // An empty list is not written, and the receiving side then gets an empty list from
        // getEyesRectFromBundle.
        if (this.repairEyesRect == null || this.repairEyesRect.isEmpty()) {
            VisionLog.warn(TAG, "repairEyesRect is null");
        } else {
            putEyesRectListToBundle(bundle, this.repairEyesRect);
        }

        return bundle;
    }

    @Override
    public VisionResult<FaceGenerateData> convertToVisionResult(Bundle bundle) {
        if (bundle == null) {
            // A null bundle gives code 101 with no data, and no fields are changed.
            return new VisionResult<>(101, null);
        }
        // A bundle without resultCode also reports 101.
        int resultCode = bundle.getInt("resultCode", 101);
        this.generateBitmap = bundle.getParcelable("bundle_key_generate_data_bitmap");

        String generateTypesStr = bundle.getString("bundle_key_generate_data_types");
        if (generateTypesStr != null) {
            // valueOf throws IllegalArgumentException for a name that matches no constant; a
            // missing key leaves the previous generateTypes untouched.
            this.generateTypes = FaceGenerateType.valueOf(generateTypesStr);
        } else {
            VisionLog.error(TAG, "generateTypesStr is null or not present");
        }

        this.faceIdRef = bundle.getString("bundle_key_generate_data_face_id_ref");
        // An absent message reads as 0.
        this.message = bundle.getInt("bundle_key_generate_data_face_message");
        this.faceRefMessageInfo = getFaceRefMessageInfoFromBundle(bundle);
        this.repairEyesRect = getEyesRectFromBundle(bundle);

        // Returns this same instance, so each call overwrites the fields that earlier calls set.
        return new VisionResult<>(resultCode, this);
    }

    public String getFaceIdRef() {
        return this.faceIdRef;
    }

    public Map<String, Integer> getFaceRefMessageInfo() {
        return this.faceRefMessageInfo;
    }

    public Bitmap getGenerateBitmap() {
        return this.generateBitmap;
    }

    public FaceGenerateType getGenerateTypes() {
        return this.generateTypes;
    }

    public int getMessage() {
        return this.message;
    }

    public List<Rect> getRepairEyesRect() {
        return this.repairEyesRect;
    }

    public void setFaceIdRef(String faceIdRef) {
        this.faceIdRef = faceIdRef;
    }

    public void setFaceRefMessageInfo(Map<String, Integer> faceRefMessageInfo) {
        this.faceRefMessageInfo = faceRefMessageInfo;
    }

    public void setGenerateBitmap(Bitmap generateBitmap) {
        this.generateBitmap = generateBitmap;
    }

    public void setGenerateTypes(FaceGenerateType generateTypes) {
        this.generateTypes = generateTypes;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setRepairEyesRect(List<Rect> repairEyesRect) {
        this.repairEyesRect = repairEyesRect;
    }
}
