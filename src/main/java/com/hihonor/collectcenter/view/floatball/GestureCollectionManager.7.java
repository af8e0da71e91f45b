package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.contentsensor.IContentSensorManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.gesturecollect.CollectContentResolver;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;
import com.hihonor.collectcenter.utils.JsonUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.CollectPreferenceLogger;
import unnamed.MessageFormats;
import unnamed.SystemUtils;
import unnamed.ReportHelper;
import unnamed.Logger4;
import unnamed.MiscUtils2;

/**
 * Runs gesture collection for the current activity, choosing a collect path from the collect type
 * and the JSON rules held in mCustomize.
 */
public class GestureCollectionManager implements IContentSensorManager {
    private Activity mActivity;
    private String mCustomize;
    private String mPictureUri;
    private boolean mNeedCheckContentRequestEnd;
    /**
     * Set to true once the last sub-rule of a scene is dispatched, or on any dispatch while
     * isMultiImg is set.
     */
    private boolean mContentRequestEnd = false;
    private boolean mIsScaleImageView = false;
    private boolean isMultiImg;

    /**
     * The switch's default sits above case 2, but Java matches cases by value, so moving it
     * changes nothing. Unknown types fall back to collect type 8.
     */
    private void processCollect(
            int collectType, Bundle sourceBundle, View targetView, int option, int changeCollectType) {
        MessageFormats.logWithValues(collectType, "processCollect collectType = ", changeCollectType,
                ", changeCollectType = ", "GestureCollectionManager");
        switch (collectType) {
            case 5:
                // To determine whether it is a collection of photo gallery applications
                if (TextUtils.equals(mActivity.getPackageName(), "com.hihonor.photos")) {
                    if (!CollectContentResolver.getInstance().canProcessPicCollect(sourceBundle)) {
                        saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, mPictureUri);
                    }
                } else {
                    processImageCollect(targetView, option, mPictureUri);
                }
                break;
            case 6:
                // With no matched view, the document is collected from the bundle; with a view, a
                // screenshot of it is saved instead.
                if (targetView == null) {
                    CollectContentResolver.getInstance().processLocalDocCollect(sourceBundle, mCustomize);
                } else { // Use the screenshot method for the document view
                    Logger4.logDebug("GestureCollectionManager", " processCompositeCollect, process doc collect");
                    CollectContentResolver.getInstance().saveDocWithScreenShot(getFilePathByView(targetView), sourceBundle);
                }
                break;
            case 1:
                compositeCollectToOtherCollect(collectType, sourceBundle);
                break;
            case 10:
                processUrlCollect(changeCollectType, targetView, sourceBundle);
                break;
            case 13:
                sourceBundle.putString("uuid", getNoteUuid(mCustomize));
                processNoteCollect(sourceBundle);
                break;
            case 100:
                processCompositeCollect(sourceBundle);
                break;
            // Set before dispatch so the flag is already true while the information collect runs.
            case 1000:
                mNeedCheckContentRequestEnd = true;
                processCompositeInformationCollect(sourceBundle);
                break;
            default:
                compositeCollectToOtherCollect(8, sourceBundle);
                break;
            case 2:
                compositeCollectToOtherCollect(collectType, sourceBundle);
                break;
        }
    }

    /**
     * Finds the first configured component with a matching view and re-enters processCollect with
     * that rule's subType. Unmatched input ends in collect type 8.
     */
    private void processCompositeCollect(Bundle sourceBundle) {
        Logger4.logDebug("GestureCollectionManager", "processCompositeCollect:");
        Type rulesType = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        // The component key is "name##id" when an id is set, so two rules with the same class but
        // different ids stay distinct.
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(mCustomize, rulesType);
        // Get component configuration information
        Map<String, Integer> targetComponentMap = new HashMap<>(); // Component matching map
        Map<Integer, Integer> optionsMap = new HashMap<>(); // Get the Options option of the component
        Map<Integer, Integer> changeMap = new HashMap<>(); // Collect type the component changes to
        List<String> componentList = new ArrayList<>();
        for (CollectParseJson.CollectCustomizeRules config : rulesList) {
            int subType = config.getSubType();
            String component = config.getComponentName();
            String componentId = config.getComponentId();
            if (!TextUtils.isEmpty(componentId)) {
                component = MiscUtils2.joinThree(component, "##", componentId);
            }
            // The options and change maps are keyed by subType, so a later rule with the same
            // subType overwrites the earlier rule's values. componentList keeps duplicates and the
            // original order.
            targetComponentMap.put(component, subType);
            optionsMap.put(subType, config.getOptions());
            componentList.add(component);
            // Only the first entry of the change type array is used.
            int[] changeType = config.getCustomize().getChangeCollectType();
            if (changeType != null && changeType.length > 0) {
                changeMap.put(subType, changeType[0]);
            }
        }
        Map<String, View> targetViewMap =
                getTargetNormalView(targetComponentMap); // Matching components and their views
        int collectType = 0;
        // Rules are tried in configuration order. A "DEFAULT" entry ends the search at its own
        // position, so it only applies when no earlier component has a matching view.
        for (String component : componentList) {
            if ("DEFAULT".equals(component)) {
                Integer componentType = targetComponentMap.get(component);
                if (componentType != null) {
                    doDefaultCollect(componentType, sourceBundle);
                    return;
                }
            }
            for (String key : targetViewMap.keySet()) {
                if (component.equals(key)) {
                    Integer component1 = targetComponentMap.get(key);
                    if (component1 != null) {
                        collectType = component1;
                    }
                    // Composite types are skipped so a nested rule cannot re-enter the composite
                    // handlers. collectType still keeps the skipped value and shows up in the
                    // fallback log.
                    if (collectType == 100
                            || collectType == 1000) {
                        continue;
                    }
                    Integer changeType = changeMap.get(collectType);
                    int changeCollectType = changeType == null ? 0 : changeType;
                    Integer optionsType = optionsMap.get(collectType);
                    int options = optionsType == null ? 0 : optionsType;
                    Logger4.logDebug("GestureCollectionManager", " processCompositeCollect current subType is " + collectType);
                    processCollect(collectType, sourceBundle, targetViewMap.get(key), options, changeCollectType);
                    return;
                }
            }
        }
        MessageFormats.logWithValue(collectType, " processCompositeCollect subType is ", "GestureCollectionManager");
        compositeCollectToOtherCollect(8, sourceBundle);
    }

    /**
     * Each scene's sub-rules are walked in order. Each one that passes the filter is dispatched
     * with the same bundle, and its "contentType" is overwritten on every pass.
     */
    private void processCompositeInformationCollect(Bundle sourceBundle) {
        Logger4.logDebug("GestureCollectionManager", "processCompositeInformationCollect:");
        Type rulesType = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(mCustomize, rulesType);
        String scenesValues = sourceBundle.getString("scenes");
        String contentValues = sourceBundle.getString("contents");
        List<Integer> subTypeList = new ArrayList<>();
        // Filtering only applies when both "scenes" and "contents" are present. An empty
        // subTypeList lets every subType through.
        if (!TextUtils.isEmpty(scenesValues) && !TextUtils.isEmpty(contentValues)) {
            JsonUtils2.jsonToList(Integer.class, scenesValues);
            subTypeList = JsonUtils2.jsonToList(Integer.class, contentValues);
        }
        sourceBundle.putBoolean("needCheckContentRequestEnd", true);
        for (int i = 0; i < rulesList.size(); i++) {
            CollectParseJson.CollectCustomizeRules curRulesData = rulesList.get(i);
            Logger4.logDebug("GestureCollectionManager", "scene : " + curRulesData.getScene());
            List<CollectParseJson.CollectCustomizeRules> nextRules = curRulesData.getSubRules();
            for (int j = 0; j < nextRules.size(); j++) {
                CollectParseJson.CollectCustomizeRules nextRulesDatum = nextRules.get(j);
                int subType = nextRulesDatum.getSubType();
                List<CollectParseJson.CollectCustomizeRules> curSubtypeRules = nextRulesDatum.getSubRules();
                // mCustomize is replaced with this sub-rule's children before the filter check, so
                // the handlers below, and processImageCollect, read the nested rules rather than
                // the top-level list.
                mCustomize = new Gson().toJson(curSubtypeRules);
                if (!subTypeList.isEmpty()
                        && !subTypeList.contains(subType)) { // Verify if the collection scene information matches
                    Logger4.logDebug("GestureCollectionManager", "processCompositeInformationCollect continue");
                    continue;
                }
                Logger4.logDebug("GestureCollectionManager",
                        CollectPreferenceLogger.buildMessage(subType, "subType : ", " subTypeList.size() : ")
                                .append(nextRules.size()).toString());
                sourceBundle.putInt("contentType", subType);
                // Marks the end of the request on the last sub-rule of each scene, or on every
                // sub-rule in multi-image mode.
                if (j == nextRules.size() - 1 || isMultiImg) {
                    mContentRequestEnd = true;
                    sourceBundle.putBoolean("contentRequestEnd", true);
                }
                switch (subType) {
                    case 1:
                        // To determine whether it is a collection of photo gallery applications
                        if (TextUtils.equals(mActivity.getPackageName(), "com.hihonor.photos")) {
                            if (!CollectContentResolver.getInstance().canProcessPicCollect(sourceBundle)) {
                                saveImageByPictureCollect(
                                        null, "picture", 0, 0, 0, 0, mPictureUri);
                            }
                        } else if (isMultiImg) {
                            // Returns only when the multi-image handler reports true; otherwise
                            // the loop goes on to the next sub-rule.
                            if (processMultiImageCollect(curSubtypeRules, mPictureUri, subTypeList)) {
                                return;
                            }
                        } else {
                            processImageCollect(null, 0, mPictureUri);
                        }
                        break;
                    case 2:
                        processTextCollect(sourceBundle, mCustomize);
                        break;
                    // Link content is handed over as collect type 1 and ends the whole walk, so
                    // later sub-rules are not processed.
                    case 4:
                        compositeCollectToOtherCollect(1, sourceBundle);
                        return;
                    case 3:
                        CollectContentResolver.getInstance().processLocalDocCollect(sourceBundle, mCustomize);
                        break;
                    case 5:
                        processUrlCollect(sourceBundle);
                        break;
                    case 7:
                        sourceBundle.putString("uuid", getNoteUuid(mCustomize));
                        processNoteCollect(sourceBundle);
                        break;
                    default:
                        Logger4.logInfo("GestureCollectionManager", " collect type is unknown, return.");
                }
            }
        }
    }

    /**
     * Finds the image view to collect, then saves either a copy of its file URI or a bitmap taken
     * by the option's strategy. Every failure still saves, with a null bitmap, so the collect
     * always ends in a save call.
     */
    private void processImageCollect(View targetView, int option, String pictureUri) {
        View rootView = mActivity.getWindow().getDecorView(); // Get window decorview element
        List<View> listTargetComponentView = new ArrayList<>();
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int[] decorViewLocation = new int[2];
        rootView.getLocationOnScreen(decorViewLocation);
        // Screen centre in absolute coordinates. For a 1080x2400 display with the decor view at
        // (0, 0) this gives (540, 1200).
        float[] screenCenterPointf = {
                (dm.widthPixels / 2.0f) +
                        decorViewLocation[0],
                ((dm.heightPixels / 2.0f) +
                        decorViewLocation[1])
        };
        int index;
        // If targetView is empty, it is necessary to traverse obtaining the component
        if (targetView == null) {
            Type rulesType = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
            }.getType();
            List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(mCustomize, rulesType);
            // Gson returns null for empty JSON input, so both null and an empty list are handled
            // here.
            if (rulesList == null || rulesList.isEmpty()) {
                Logger4.logError("GestureCollectionManager", "rulesList from json is null, return.");
                ReportHelper.report(
                        mActivity,
                        mActivity.getPackageName(),
                        mActivity.getClass().getName(),
                        13042);
                saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, pictureUri);
                return;
            }
            // If the first level is of type 1, obtain the top level View as the root View
            if (rulesList.get(0).getCustomize() != null) {
                if (rulesList.get(0).getCustomize().getSubType() == 1) {
                    Logger4.logDebug("GestureCollectionManager", "need getTopLevelRootView");
                    View topRootView = getTopLevelRootView();
                    if (topRootView != null) {
                        rootView = topRootView;
                    }
                }
            }
            index = 0;
            // A name set for findTouchView. Duplicate names collapse, but the match loop below
            // still walks the full rule list.
            Set<String> componentNameSet = new HashSet<>();
            for (CollectParseJson.CollectCustomizeRules rulesDatum : rulesList) {
                componentNameSet.add(rulesDatum.getComponentName());
            }
            findTouchView(rootView, screenCenterPointf, listTargetComponentView, componentNameSet);
            if (listTargetComponentView.isEmpty()) {
                Logger4.logDebug("GestureCollectionManager", "processImageCollect, touchViewList is null");
                ReportHelper.report(
                        mActivity,
                        mActivity.getPackageName(),
                        mActivity.getClass().getName(),
                        13040);
                saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, pictureUri);
                return;
            }
            for (int i = 0; i < rulesList.size(); i++) {
                String componentName = rulesList.get(i).getComponentName();
                String componentId = rulesList.get(i).getComponentId();
                for (View matchView : listTargetComponentView) {
                    String curComponentName = matchView.getClass().getName();
                    // A rule with no component name accepts any class whose name ends in a known
                    // image view suffix. Otherwise an exact or prefix match on the class name is
                    // needed.
                    if (TextUtils.isEmpty(componentName)) {
                        if (!curComponentName.endsWith("ImageView")
                                && !curComponentName.endsWith("PhotoView")
                                && !curComponentName.endsWith("DraweeView")) {
                            continue;
                        }
                    } else {
                        if (!TextUtils.equals(curComponentName, componentName)
                                && !curComponentName.startsWith(componentName)) {
                            continue;
                        }
                    }
                    // Reassigned on every match, so it reflects the view that is finally kept.
                    mIsScaleImageView = curComponentName.endsWith("ScaleImageView");
                    index = rulesList.get(i).getOptions();
                    // The last matching view is kept unless a view with the configured id is found
                    targetView = matchView;
                    if (TextUtils.isEmpty(componentId)) {
                        continue;
                    }
                    // Views with no id, or an id without a resource name, throw here. That view is
                    // then skipped as an id match but stays as the fallback target.
                    try {
                        String currentComponentId = matchView.getResources().getResourceName(matchView.getId());
                        if (componentId.equals(currentComponentId)) {
                            break;
                        }
                    } catch (Exception e) {
                        Logger4.logError("GestureCollectionManager", "get componentId exception, continue");
                    }
                }
                // The first rule with any matching view wins. Later rules are not checked.
                if (targetView != null) {
                    break;
                }
            }
        } else {
            // The caller already matched the view, so its configured option picks the bitmap
            // strategy.
            index = option;
            MessageFormats.logWithValue(index, "exist target view, options is ", "GestureCollectionManager");
        }
        if (targetView == null) {
            Logger4.logError("GestureCollectionManager", "processImageCollect can not found image view, return");
            ReportHelper.report(
                    mActivity,
                    mActivity.getPackageName(),
                    mActivity.getClass().getName(),
                    13040);
            saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, pictureUri);
            return;
        }
        int[] imageVieWLoc = new int[2];
        targetView.getLocationOnScreen(imageVieWLoc);
        // Subtracted from the view's top on both save paths, so the saved y position sits one
        // default radius above the view.
        int defaultRadiusPx = SystemUtils.getDefaultRadiusPx(mActivity);
        if (mIsScaleImageView) {
            // The URI's string form is opened as a plain file path and its bytes are copied into
            // pictureUri. Any failure sets tempUri to null and falls through to the bitmap path
            // below.
            Uri targetUri = getUriByTraverse(targetView);
            if (targetUri != null) {
                ContentResolver mResolver = mActivity.getContentResolver();
                String sourcePath = String.valueOf(targetUri);
                Uri tempUri = Uri.parse(pictureUri);
                File sourceFile = new File(sourcePath);
                if (sourceFile.exists() && sourceFile.canRead()) {
                    try (InputStream inputStream = Files.newInputStream(sourceFile.toPath());
                         OutputStream outputStream = mResolver.openOutputStream(tempUri)) {
                        if (outputStream == null) {
                            Logger4.logInfo("FileUtils", "targetUri can not open.");
                            tempUri = null;
                        } else {
                            byte[] buffer = new byte[8192];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                            outputStream.flush();
                            Logger4.logDebug("FileUtils", "copyToContentUri success");
                        }
                    } catch (FileNotFoundException error) {
                        Logger4.logError("FileUtils", "copyToContentUri: FileNotFoundException");
                        tempUri = null;
                    } catch (IOException e) {
                        Logger4.logError("FileUtils", "copyToContentUri: IOException");
                        tempUri = null;
                    } catch (SecurityException e) {
                        Logger4.logError("FileUtils", "copyToContentUri: SecurityException");
                        tempUri = null;
                    } catch (Exception e) {
                        Logger4.logError("FileUtils", "copyToContentUri: Exception");
                        tempUri = null;
                    }
                } else {
                    Logger4.logInfo("FileUtils", "sourcePath not exists.");
                    tempUri = null;
                }
                if (tempUri != null) {
                    Intent pictureBindingIntent = new Intent();
                    pictureBindingIntent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
                    pictureBindingIntent.putExtra("isFromPictureUri", true);
                    saveImageByPictureUri(
                            pictureBindingIntent,
                            "picture",
                            imageVieWLoc[0],
                            imageVieWLoc[1] - defaultRadiusPx,
                            decorViewLocation[0],
                            decorViewLocation[1],
                            tempUri);
                    // Reset on both exits so the flag does not carry into the next collect.
                    mIsScaleImageView = false;
                    return;
                }
            }
            mIsScaleImageView = false;
        }
        // Get bitmap based on OPTION type traversal
        Bitmap tempBitmap = null; // Used to store bitmap objects
        // Options 0 and 1 share traversal mode 0. Options 6 and 7 pass pictureUri to the pixel
        // copy helpers and return without saving here. Unknown options leave the bitmap null.
        switch (index) {
            case 3:
                tempBitmap = getBitmapByDraweeHolder(targetView);
                break;
            case 4:
                tempBitmap = getBitmapByRootDrawable(targetView);
                break;
            case 5:
                tempBitmap = getBitmapByTraverse(targetView, 2);
                break;
            case 6:
                Logger4.logInfo("GestureCollectionManager", "view need pixel copy to bitmap");
                getBitmapByPixelCopyView(targetView, pictureUri);
                return;
            case 7:
                Logger4.logInfo("GestureCollectionManager", "view need pixel copy to bitmap");
                getBitmapByCameraCopyView(targetView, pictureUri);
                return;
            case 0:
            case 1:
                tempBitmap = getBitmapByTraverse(targetView, 0);
                break;
            case 2:
                tempBitmap = getBitmapByTraverse(targetView, 1);
                break;
            default:
                Logger4.logInfo("GestureCollectionManager", "other option for get bitmap, return");
                break;
        }
        // Any strategy that yields no bitmap falls back to the default capture.
        if (tempBitmap == null) {
            tempBitmap = getBitmapByDefault(targetView);
        }
        Logger4.logDebug(
                "GestureCollectionManager",
                "processImageCollect finish,"
                        + "options is:"
                        + index
                        + "bitmap is:"
                        + tempBitmap);
        saveImageByPictureCollect(
                tempBitmap,
                "picture",
                imageVieWLoc[0],
                imageVieWLoc[1] - defaultRadiusPx,
                decorViewLocation[0],
                decorViewLocation[1],
                pictureUri);
    }


}
