/*
 * Turns the export data list into the JSON payload for a share. Each item is handed, by item_type,
 * to a MaterialsUtils handler together with the plain material list, the attachment list and the
 * path list. The id that handler returns becomes the starting id for the next one. The two lists
 * are then wrapped in a SharedMaterials with version, start time and source package, and
 * serialized with the Gson from registerGson.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.export.materials.Material;
import com.hihonor.collectcenter.export.materials.MaterialWithRel;
import com.hihonor.collectcenter.export.materials.SharedMaterials;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExportData;
import unnamed.Logger4;

/**
 * Specified share utils about parameter get
 */
public class SpecifiedShareUtils {
    private static final String TAG = "SpecifiedShareUtils";

    private static final String EXPORT_JSON_VERSION = "1.0.1";

    /**
     * build json export
     *
     * @param context Context
     * @param exportDataList List<ExportData>  export data
     * @param pathList ArrayList<String> path of file need export
     * @return json export need
     */
    public static String buildJson(Context context, List<ExportData> exportDataList,
                                   ArrayList<String> pathList) {
        // A null context or list, or an empty data list, returns null instead of JSON, so callers
        // must handle a null result.
        if (context == null || exportDataList == null || exportDataList.size() == 0 ||
                pathList == null) {
            Logger4.warn(TAG, "buildJson parameter is null.");
            return null;
        }
        SharedMaterials sharedMaterials = new SharedMaterials();
        ArrayList<Material> materials = new ArrayList<>(); // 非附件元素
        ArrayList<MaterialWithRel> materialsWithRel = new ArrayList<>(); // 附件元素
        // Ids start at 1, and each handler call takes the current id and returns the value that
        // replaces it for the next call.
        int materialId = 1;
        for (ExportData data : exportDataList) {
            switch (data.item_type) {
                case 9:
                    materialId = MaterialsUtils.handleGlobalComment(context, data, materialId, pathList,
                            materials, materialsWithRel, false);
                    break;
                case 6:
                case 12:
                case 13:
                case 20:
                    materialId = MaterialsUtils.handleText(context, data, materialId, pathList,
                            materials, materialsWithRel, false);
                    break;
                case 7:
                    materialId = MaterialsUtils.handleFolder(context, data, materialId, pathList,
                            materials, materialsWithRel);
                    break;
                case 8:
                case 14:
                    materialId = MaterialsUtils.handleVideoExcerpt(context, data, materialId,
                            pathList, materialsWithRel, false);
                    break;
                // Type 17 runs two handlers on one item: the text handler always, and the file
                // handler only when uri is non-empty, with the id returned by the first passed to
                // the second.
                case 17:
                    // 钉：文字摘录+文件摘录（特殊类型）
                    materialId = MaterialsUtils.handleText(context, data, materialId, pathList,
                            materials, materialsWithRel, false);
                    if (!TextUtils.isEmpty(data.uri)) {
                        materialId = MaterialsUtils.handleFileWithUri(context, data, materialId, pathList,
                                materials, materialsWithRel, false);
                    }
                    break;
                // Any item_type not listed above, including unknown ones, goes to the uri-based
                // file handler.
                default:
                    materialId = MaterialsUtils.handleFileWithUri(context, data, materialId, pathList,
                            materials, materialsWithRel, false);
                    break;
            }
        }
        sharedMaterials.setVersion(EXPORT_JSON_VERSION);
        sharedMaterials.setResPromptSupport(true);
        // The start time is taken at serialization, after all items have been handled.
        sharedMaterials.setStartTime(System.currentTimeMillis());
        sharedMaterials.setFromPackage(context.getPackageName());
        sharedMaterials.setMaterialsWithRel(materialsWithRel);
        sharedMaterials.setMaterials(materials);
        return MaterialsUtils.registerGson().toJson(sharedMaterials);
    }

}
