package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.contentsensor.IContentSensorManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.gesturecollect.CollectContentResolver;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import unnamed.BitmapUtils2;
import unnamed.AppUtils3;
import unnamed.SystemUtils;
import unnamed.ReportHelper;
import unnamed.Logger4;
import unnamed.ViewHolderComparator;
import unnamed.StringHelpers;
import unnamed.CommonUtilMethod;

public class GestureCollectionManager implements IContentSensorManager {
    private boolean isMultiImg;

    private boolean isFileCirculation = false;

    private String mPictureUri;

    private ArrayList<String> mImgUriList;

    private Messenger mMessenger;

    private String mPackageName;

    private int mToken;

    private String mCustomize;

    private String mImageSize;

    private int mUrlCollectOptions = 0;

    private String mRequestContentPackage;

    private boolean mNeedCheckContentRequestEnd;

    private boolean mContentRequestEnd = false;

    private int mContentRequestType;

    private int mTriggerCollectType;

    private Activity mActivity;

    /**
     * Collects bitmaps of views matching the rules and sends them in one message. Returns true
     * only when that message is sent after a traversal. With no rules or no matched views an empty
     * collect is still sent and false is returned. When type 4 is requested and no bitmap
     * qualifies, nothing is sent.
     */
    private boolean processMultiImageCollect(
            List<CollectParseJson.CollectCustomizeRules> rulesList, String doc, List<Integer> contentRequestType) {
        if ((rulesList == null) || rulesList.isEmpty()) {
            saveImagesByPictureCollect(null, doc);
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: rulesList is null");
            return false;
        }
        // The activity's decor view is the default search root. The first rule may replace it
        // below.
        View rootView = mActivity.getWindow().getDecorView();
        final Set<String> componentSet = new HashSet<>();
        Map<String, Integer> componentMap = new HashMap<>();
        for (CollectParseJson.CollectCustomizeRules rules : rulesList) {
            if (!TextUtils.isEmpty(rules.getComponentName())) {
                componentSet.add(rules.getComponentName());
                // The key is the component name concatenated with the component id. A view later
                // matches by its class name alone, or by its class name plus its resource name.
                componentMap.put(rules.getComponentName() + rules.getComponentId(), rules.getOptions());
            }
        }
        // Only the first rule's customize subtype decides this. If no top-level root view is
        // found, the decor view is kept.
        if (
                (rulesList.get(0) != null) && (rulesList.get(0).getCustomize() != null) &&
                (rulesList.get(0).getCustomize().getSubType() == 1)
        ) {
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: need getTopLevelRootView");
            View view = getTopLevelRootView();
            if (view != null) {
                rootView = view;
            }
        }
        float[] touchPoint = new float[] { 0f, 0f };
        List<View> touchViewList = new ArrayList<>();
        findTouchView(rootView, touchPoint, touchViewList, componentSet);
        if (touchViewList.isEmpty()) {
            saveImagesByPictureCollect(null, doc);
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: touchViewList is empty");
            return false;
        }

        int option;
        List<Pair<Bitmap, Rect>> bitmapPairList = new ArrayList<>();
        for (View view : touchViewList) {
            Bitmap viewBitmap = null;
            String className = view.getClass().getName();
            // The class is listed but has no key equal to its bare name, so its option must come
            // from its resource name. A view whose resource name matches no rule is skipped.
            if (componentSet.contains(className) && !componentMap.containsKey(className)) {
                String viewId = null;
                try {
                    viewId = view.getResources().getResourceName(view.getId());
                } catch (Resources.NotFoundException exception) {
                    Logger4.error("GestureCollectionManager", "processMultiImageCollect: getResources failed");
                }
                if (componentMap.containsKey(className + viewId)) {
                    option = componentMap.get(className + viewId);
                } else {
                    continue;
                }
            } else {
                // Views whose class has no rule fall back to option 0.
                option = Optional.ofNullable(componentMap.get(className)).orElse(0);
            }
            switch (option) {
                // Option -1 excludes the view entirely, so no default capture is tried either.
                case -1:
                    Logger4.warn("GestureCollectionManager",
                            "processMultiImageCollect: VIEW————" + view.getClass().getName() + " is prohibited!");
                    continue;
                case 0:
                case 1:
                    viewBitmap = getBitmapByTraverse(view, 0);
                    break;
                case 2:
                    viewBitmap = getBitmapByTraverse(view, 1);
                    break;
                case 3:
                    viewBitmap = getBitmapByDraweeHolder(view);
                    break;
                case 4:
                    viewBitmap = getBitmapByRootDrawable(view);
                    break;
                case 5:
                    viewBitmap = getBitmapByTraverse(view, 2);
                    break;
                // An unknown option leaves the bitmap null. The view is still captured by the
                // default path below, despite the log text.
                default:
                    Logger4.warn("GestureCollectionManager",
                            "processMultiImageCollect: other option for get bitmap, return");
                    break;
            }
            if (viewBitmap == null) {
                viewBitmap = getBitmapByDefault(view);
            }
            boolean isSizeMatched = viewBitmap != null;
            if (viewBitmap == null) {
                Logger4.error("CommonUtilMethod", "bitmap is null");
            } else if (mImageSize != null && !mImageSize.isEmpty()) {
                // The required size is given as "width*height"
                String[] sizes = mImageSize.split("\\*");
                if (sizes.length != 2) {
                    Logger4.warn("CommonUtilMethod", "imageSize invalid");
                } else {
                    try {
                        int width = Integer.parseInt(sizes[0]);
                        int height = Integer.parseInt(sizes[1]);
                        // Only a pair where both values are non-positive is rejected. Any other
                        // parsed pair is used as a minimum.
                        if (width <= 0 && height <= 0) {
                            Logger4.warn("CommonUtilMethod", "imageSize invalid");
                        } else if (Math.min(viewBitmap.getWidth(), viewBitmap.getHeight()) < Math.min(width, height)
                                || Math.max(viewBitmap.getWidth(), viewBitmap.getHeight())
                                < Math.max(width, height)) {
                            isSizeMatched = false;
                        }
                    } catch (NumberFormatException e) {
                        Logger4.error("CommonUtilMethod", "imageSize invalid : " + e.getMessage());
                    }
                }
            }
            if (isSizeMatched) {
                // Views with an invisible ancestor are skipped
                ViewParent viewParent = view.getParent();
                // The walk stops at the first parent that is not visible. It reaches a non-View
                // parent only when every ancestor is visible.
                while ((viewParent instanceof View) && ((View) viewParent).getVisibility() == View.VISIBLE) {
                    viewParent = viewParent.getParent();
                }
                if (!(viewParent instanceof View) && !CommonUtilMethod.isMonochromeBitmap(viewBitmap)) {
                    Rect bound = new Rect();
                    // Views with no on-screen area are dropped even when their bitmap qualifies.
                    if (!view.getGlobalVisibleRect(bound)) {
                        continue;
                    }
                    bitmapPairList.add(new Pair<>(viewBitmap, bound));
                }
            }
            // Keeps at most 20 bitmaps, the same limit the saving loop applies to uris.
            if (bitmapPairList.size() >= 20) {
                break;
            }
        }

        if (contentRequestType.contains(4) && bitmapPairList.isEmpty()) {
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: has web and bitmaps is empty");
            return false;
        }

        Logger4.info("GestureCollectionManager", "processMultiImageCollect: image collect success");
        // Sorting must come before deduplication. Only adjacent pairs with equal bounds are
        // merged.
        bitmapPairList.sort(new ViewHolderComparator(13));
        Rect rect = null;
        List<Bitmap> bitmapList = new ArrayList<>();
        for (Pair<Bitmap, Rect> pair: bitmapPairList) {
            // Of consecutive views with the same bounds only the last one is kept
            if (pair.second.equals(rect) && !bitmapList.isEmpty()) {
                bitmapList.remove(bitmapList.size() - 1);
            }
            bitmapList.add(pair.first);
            rect = pair.second;
        }
        saveImagesByPictureCollect(bitmapList, doc);
        return true;
    }

    private void processPixelCopyBitmap(Bitmap copyBitmap, int[] coordinate, String doc) {
        // Cropping happens before the window offset is read, so the offset is not affected by it.
        if (BitmapProcessor.getInstance().isNeedCrop(copyBitmap)) {
            copyBitmap = BitmapProcessor.getInstance().cropBitmap(copyBitmap);
        }
        int defaultRadiusPx = SystemUtils.getDefaultRadiusPx(mActivity);
        int[] location = new int[2];
        Window decorWindow = mActivity.getWindow();
        View rootView = decorWindow.getDecorView();
        // Location of the decor view on screen
        rootView.getLocationOnScreen(location);
        // The tap point is raised by the default radius. The decor view's screen position travels
        // in the offset parameters.
        saveImageByPictureCollect(copyBitmap, "picture", coordinate[0],
                coordinate[1] - defaultRadiusPx, location[0], location[1], doc);
    }

    private void processNoteCollect(Bundle data) {
        Logger4.info("GestureCollectionManager", "processNoteCollect");
        if (mActivity == null) {
            Logger4.error("GestureCollectionManager", "mActivity is null, return");
            return;
        }
        Intent intent = new Intent();
        intent.setPackage("com.hihonor.collectcenter");
        intent.setAction("com.hihonor.collectcenter.action.NOTE_COLLECT");
        intent.putExtra("type", "note");
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        // Without a uuid the note is sent as collect type 8, with one as type 13.
        if (TextUtils.isEmpty(data.getString("uuid"))) {
            intent.putExtra("changeCollectType", 8);
        } else {
            intent.putExtra("changeCollectType", 13);
        }
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        // The bundle is added last, so any of its keys override the extras set above.
        intent.putExtras(data);
        startSendMessenger(intent);
    }

    /**
     * Reads the field named by the url parameter from the launching intent's "props" extra.
     * Returns "" when the activity, intent, extras or props are missing.
     */
    private String processPddUrlCollect(String url) {
        Logger4.info("GestureCollectionManager", "processWeworkDocCollect");
        if (mActivity != null && mActivity.getIntent() != null) {
            Intent intent = mActivity.getIntent();
            Bundle bundle = AppUtils3.safeGetExtras(intent);
            if (bundle != null) {
                Object props = AppUtils3.safeGetBundleObject(bundle, "props");
                if (props != null) {
                    return CollectContentResolver.getInstance()
                            .getReflexFieldValue(props.getClass(), props, url);
                }
            }
        }
        return "";
    }

    private void processTextCollect(Bundle data, String rules) {
        Logger4.info("GestureCollectionManager", "processTextCollect");
        if ((mActivity == null) || (data == null)) {
            Logger4.error("GestureCollectionManager", "processTextCollect mActivity or data is null");
            return;
        }
        View rootView = mActivity.getWindow().getDecorView();
        List<View> textViewList = new ArrayList<>();
        // Only the first rule is used to find text views, and only the first match's text is
        // collected. Every failure is reported through copyNodeFailed.
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(rules,
                new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {

                }.getType());
        if ((rulesList == null) || rulesList.isEmpty()) {
            Logger4.error("GestureCollectionManager", "rulesList from json is null, return.");
            CollectContentResolver.getInstance().copyNodeFailed();
            return;
        }
        findTextView(rootView, textViewList,
                rulesList.get(0).getComponentName(), rulesList.get(0).getComponentId());
        if (textViewList.size() == 0) {
            Logger4.info("GestureCollectionManager", "processTextCollect, textViewList is null");
            CollectContentResolver.getInstance().copyNodeFailed();
            return;
        }
        String firstText = ((TextView) textViewList.get(0)).getText().toString();
        CollectContentResolver.getInstance().collectEditText(firstText, data);
    }

    private String processUrl(String customizeRule, String url) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // For option 13 the url is cut at the first occurrence of the rule. For example, "a/b?x"
        // with the rule "?" becomes "a/b". If the rule does not occur, the url falls through to
        // parameter appending instead.
        if (this.mUrlCollectOptions == 13 && !TextUtils.isEmpty(customizeRule) && url.contains(customizeRule)) {
            int pos = url.indexOf(customizeRule);
            url = url.substring(0, pos);
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(customizeRule)) {
            url = appendUrlWithMultipleParams(customizeRule, url);
        }
        return url;
    }

    private String processVideoWebUrl(String customizeRule, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // For option 41 with a non-empty rule, the url is appended to a fixed base. The rule's
        // content is not otherwise used.
        if (this.mUrlCollectOptions == 41 && !TextUtils.isEmpty(customizeRule)) {
            return StringHelpers.concatTwo("https://www.kuaishou.com/short-video/", url);
        }
        return url;
    }

    private void saveImageByPictureUri(Intent intent, String requestContent, float posX, float posY,
                               float areaWidth, float areaHeight, Uri uri) {
        intent.setPackage("com.hihonor.collectcenter");
        // The request type is forwarded only for content extraction. The receiver sees no value
        // for other types.
        if (mContentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            intent.putExtra("contentRequestType", ContentRequestType.CONTENT_EXTRACT.ordinal());
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This path always reports a single image, even when the uri is null.
        intent.putExtra("isMultiImg", false);
        intent.putExtra("isFileCirculation", isFileCirculation);
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("token", mToken);
        intent.putExtra("type", requestContent);
        intent.putExtra("posX", posX);
        intent.putExtra("posY", posY);
        intent.putExtra("offsetX", areaWidth);
        intent.putExtra("offsetY", areaHeight);
        intent.putExtra("contentRequestPackage", mRequestContentPackage);
        intent.putExtra("needCheckContentRequestEnd", mNeedCheckContentRequestEnd);
        intent.putExtra("contentType", 1);
        intent.putExtra("contentRequestEnd", mContentRequestEnd);
        intent.putExtra("triggerCollectType", mTriggerCollectType);
        startSendMessenger(intent);
    }

    private void saveImagesByPictureCollect(List<Bitmap> bitmaps, String doc) {
        Intent intent = new Intent();
        // An empty result still sends the finish action, without the multi-image flag, and reports
        // event 13040.
        if (bitmaps == null || bitmaps.isEmpty()) {
            Logger4.error("GestureCollectionManager", "saveImagesByPictureCollect can not found image view, return");
            ReportHelper.reportEvent(mActivity, mActivity.getPackageName(),
                mActivity.getClass().getName(), 13040);
        } else {
            Logger4.info("GestureCollectionManager", bitmaps.size() + " images have been filtered");
            intent.putExtra("isMultiImg", true);
        }
        intent.setPackage("com.hihonor.collectcenter");
        // Writes the bitmaps into the granted image uris
        ArrayList<Uri> uriList;
        // Uris are written only when at least as many were granted as there are bitmaps. At most
        // 20 are used, in order.
        if (mImgUriList != null && mActivity != null && bitmaps != null && mImgUriList.size() >= bitmaps.size()) {
            ContentResolver contentResolver = mActivity.getContentResolver();
            if (contentResolver != null && !bitmaps.isEmpty()) {
                uriList = new ArrayList<>();
                for (int i = 0; i < bitmaps.size() && i < 20; i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    Uri imgUri = Uri.parse(mImgUriList.get(i));
                    try (OutputStream stream = contentResolver.openOutputStream(imgUri)) {
                        // A missing stream, a null bitmap or a failed compress empties the whole
                        // list. This makes the result all or nothing.
                        if (stream == null || bitmap == null
                                || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                            Logger4.warn("CommonUtilMethod", "OutputStream is null");
                            uriList = new ArrayList<>();
                            break;
                        }
                        uriList.add(imgUri);
                    } catch (FileNotFoundException e) {
                        Logger4.error("CommonUtilMethod", "createUriFromMap:  FileNotFound");
                        uriList = new ArrayList<>();
                        break;
                    } catch (IOException e) {
                        Logger4.error("CommonUtilMethod", "createUriFromMap: close error");
                    }
                }
            } else {
                Logger4.warn("CommonUtilMethod",
                        "getUriForImgSetCollectAndCopy, invalid contentResolver or bitmaps");
                uriList = new ArrayList<>();
            }
        } else {
            Logger4.warn("CommonUtilMethod", "getUriForImgSetCollectAndCopy, invalid parameters");
            uriList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(doc)) {
            // Null or empty doc is normalised so Uri.parse is never given null.
            doc = "";
        }
        Uri docUri = Uri.parse(doc);
        intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
        if (mContentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            intent.putExtra("contentRequestType", ContentRequestType.CONTENT_EXTRACT.ordinal());
        }
        intent.putExtra(Intent.EXTRA_STREAM, docUri);
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("token", mToken);
        intent.putExtra("type", "picture");
        intent.putExtra("contentType", 1);
        intent.putParcelableArrayListExtra("imgUriList", uriList);
        intent.putExtra("contentRequestPackage", mRequestContentPackage);
        intent.putExtra("needCheckContentRequestEnd", mNeedCheckContentRequestEnd);
        intent.putExtra("contentRequestEnd", mContentRequestEnd);
        startSendMessenger(intent);
    }

    public final void saveImageByPictureCollect(Bitmap bitmap, String requestContent, float posX, float posY,
        float areaWidth, float areaHeight, String doc) {
        Intent intent = new Intent();
        Uri uri = null;
        intent.setPackage("com.hihonor.collectcenter");
        // In file circulation mode the bitmap goes inline as a string and no uri is created.
        if (isFileCirculation) {
            intent.putExtra("bitmap", BitmapUtils2.bitmapToWrappedString(bitmap));
            intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
        } else {
            uri = CommonUtilMethod.saveBitmapToUri(mActivity.getContentResolver(), bitmap, doc);
            // When saving fails, content extraction still finishes with a null uri. Other requests
            // fall back to gesture collection with collect type 8.
            if (uri == null) {
                if (mContentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
                    intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
                } else {
                    intent.putExtra("changeCollectType", 8);
                    intent.setAction("com.hihonor.collectcenter.action.GESTURE_COLLECTION");
                    Logger4.error("GestureCollectionManager", "collect picture fail, change to screenshot");
                }
            } else {
                intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
            }
        }
        saveImageByPictureUri(intent, requestContent, posX, posY, areaWidth, areaHeight, uri);
    }

    private void sendBroadcast(Activity activity, Intent intent) {
        if (activity == null || activity.getApplicationContext() == null || intent == null) {
            return;
        }

        // Android puts 100000 uids in each user's range, so uid 1010123 belongs to user 10. Users
        // 10 to 126 broadcast as themselves, and all others broadcast as user 0.
        int uid = Process.myUid();
        int userId = uid / 100000;
        int userIdRange1 = 126;
        int userIdRange2 = 10;
        if (userId <= userIdRange1 && userId >= userIdRange2) {
            Logger4.info("GestureCollectionManager", "In other user.");
            uid = Process.myUid();
        } else {
            Logger4.info("GestureCollectionManager", "In main user.");
            uid = 0;
        }
        UserHandle handle = UserHandle.getUserHandleForUid(uid);
        activity.getApplicationContext().sendBroadcastAsUser(intent, handle);
    }

    private void startSendMessenger(Intent intent) {
        if (mActivity == null) {
            Logger4.warn("GestureCollectionManager", "startSendAnimationBroadcast return, mActivity is null.");
            return;
        }
        // A send failure is only logged. The revocation below still runs, and it also runs when no
        // messenger was given.
        if (mMessenger != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = intent;
            try {
                mMessenger.send(message);
            } catch (RemoteException exception) {
                Logger4.error("GestureCollectionManager", "startSendAnimationBroadcast RemoteException");
            }
        }

        // Write access on the granted uris is revoked after the message is sent. After this call,
        // further writes to those uris are expected to fail.
        if (isMultiImg) {
            if (mImgUriList != null && !mImgUriList.isEmpty()) {
                for (String fileUri : mImgUriList) {
                    mActivity.revokeUriPermission(mPackageName, Uri.parse(fileUri),
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        } else {
            if (mPictureUri != null) {
                mActivity.revokeUriPermission(mPackageName, Uri.parse(mPictureUri),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * Copy node.
     *
     * @param data bundle data
     */
    @Override
    public void copyNode(Bundle data) {
        Logger4.info("GestureCollectionManager", " copyNode ");
        try {
            if (mActivity == null) {
                Logger4.warn("GestureCollectionManager", "mActivity is null");
                return;
            }
            if (data == null) {
                Logger4.warn("GestureCollectionManager", "bundle data is null");
                return;
            }
            // Each call overwrites the per-request fields before processing. Values from an
            // earlier request never carry over except the activity and token.
            int collectType = data.getInt("collectType");
            mCustomize = data.getString("customize");
            mImageSize = data.getString("imageSize");
            // Image position 3 selects the multi-image flow, and it also decides which uris
            // startSendMessenger revokes.
            isMultiImg = data.getInt("imagePosition") == 3;
            isFileCirculation = data.getBoolean("isFileCirculation", false);

            mContentRequestType = data.getInt("contentRequestType", 0);

            mPictureUri = data.getString("tempFileUri");
            mImgUriList = data.getStringArrayList("imgUriList");
            mMessenger = data.getParcelable("messenger");
            mPackageName = data.getString("packagename");
            mRequestContentPackage = data.getString("contentRequestPackage");
            mTriggerCollectType = data.getInt("triggerCollectType", 0);
            // The resolver must receive the messenger and uris before processCollect. Later
            // failures are reported through it.
            CollectContentResolver.getInstance().setParameter(mMessenger, mPictureUri, mPackageName);
            processCollect(collectType, data, null, 0, 0);
        } catch (Throwable e) {
            CollectContentResolver.getInstance().copyNodeFailed();
            Logger4.warn("GestureCollectionManager", "gesture collection copyNode Exception:" + e);
        }
    }

    /**
     * Refresh Token.
     *
     * @param token token
     * @param activity activity
     */
    @Override
    public void updateToken(int token, Activity activity) {
        // The resolver is updated even with a null activity. This instance then keeps its previous
        // activity and token.
        CollectContentResolver.getInstance().setTargetActivity(token, activity);
        if (activity == null) {
            return;
        }
        this.mActivity = activity;
        this.mToken = token;
    }

    /**
     * Process image and webView collection.
     *
     * @param data indicate bundle data
     */
    @Override
    public void processImageAndWebView(Bundle data) {
    }
}
