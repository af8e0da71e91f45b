/*
 * Shows the result of a share or export to the user. It reads two intent extras, "fromPackage" and
 * "exportResContent", and parses the JSON in the second into a ResContent. If that result marks
 * every material as failed, it shows a toast and finishes. Otherwise it shows a snack bar whose
 * action launches the source app. The activity finishes when the snack bar is dismissed. The
 * source package and raw JSON sit in static fields, so the click action reads whatever the latest
 * onCreate stored there.
 */
package com.hihonor.collectcenter.export.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.materials.ResContent;
import com.hihonor.uikit.hnsnackbar.widget.HnSnackBar;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import unnamed.CollectCenterUtils;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.StringResources;
import unnamed.CommonUtilMethod;

/**
 * show share success snack bar
 */
public class ShareSnackBarActivity extends BaseActivity {
    /**
     * Value in dp, converted to pixels by floatDpToPixels and applied only in portrait.
     */
    private static final int SNACK_BAR_BOTTOM_MARGIN = 72;

    private static final String TAG = "ShareSnackBarActivity";

    // declare a share result action
    private static final String SHARE_RESULT_ACTION = "com.hihonor.collectcenter.EXPORT_RESULT";

    // declare the activity used as context
    private Activity mContext;

    // declare a string for package name
    private String mPackageName;

    // declare a string for mFromPackage name
    private static String mFromPackage;

    // declare a string for resource content to be shared
    private static String mExportResContent;

    /**
     * Null only when parsing throws before the ResContent is built; a thrown failure after
     * construction still leaves it set.
     */
    private ResContent mResContent;

    /**
     * go back to application after sharing successfully.
     *
     * @param fromPackage the package of share data.
     */
    private void goToShareActivity(String fromPackage) {
        PackageManager packageManager = mContext.getPackageManager();
        // Returns null when the package has no launchable activity or is not installed; the method
        // then only logs.
        Intent intent = packageManager.getLaunchIntentForPackage(fromPackage);
        if (intent == null) {
            Logger.e(TAG, "launch intent of package is null");
            return;
        }
        mContext.startActivity(intent);
    }

    /**
     * show the save success snack bar
     */
    private void initView() {
        Logger.i(TAG, "showSnackBar");
        String snackBarTitle = mContext.getResources().getString(StringResources.save_file_success_tips_content);
        // The snack bar is anchored to the window's content root.
        HnSnackBar snackBar = HnSnackBar.make(mContext.findViewById(android.R.id.content), snackBarTitle, -1);
        if (!CommonUtilMethod.isLandscape(mContext)) {
            snackBar.setMarginBottom(CollectCenterUtils.floatDpToPixels(mContext, SNACK_BAR_BOTTOM_MARGIN));
        }

        // The label is formatted with mPackageName, which holds the display name from
        // getAppNameByPackage, not the package itself.
        snackBar.setFirstAction(mContext.getString(StringResources.tip_go_to_application, mPackageName), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShareActivity(mFromPackage);
            }
        });

        snackBar.addCallback(new HnSnackBar.Callback() {
            @Override
            public void onDismissed(HnSnackBar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Any dismiss event ends the activity, including an action click or a timeout.
                CollectCenterUtils.finishSafely(ShareSnackBarActivity.this, TAG);
            }
        });
        Logger.i(TAG, "show save success snack bar");
        snackBar.show();
    }

    /**
     * If the JSON is malformed, jsonObject stays null, and Gson also yields null for a null
     * string. In that case every field takes its default (0, 0, 0, null), and a ResContent with
     * result 0 is still returned.
     */
    private ResContent resContentJsonParser(String exportResContent) {
        ResContent resContent = null;
        Gson gson = new Gson();
        JsonObject jsonObject = null;
        try {
            jsonObject = gson.fromJson(exportResContent, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Logger.i(TAG, "build json has JsonSyntaxException");
        }
        try {
            // A key whose value is not a primitive makes getAsLong or getAsInt throw
            // ClassCastException or IllegalStateException. These are caught below, and the method
            // then returns null.
            long startTime = (jsonObject != null && jsonObject.has("startTime")) ? jsonObject.get("startTime").getAsLong() : 0;
            long endTime = (jsonObject != null && jsonObject.has("endTime")) ? jsonObject.get("endTime").getAsLong() : 0;
            int result = (jsonObject != null && jsonObject.has("result")) ? jsonObject.get("result").getAsInt() : 0;
            String version = (jsonObject != null && jsonObject.has("version")) ? jsonObject.get("version").getAsString() : null;
            // Only positive epoch milliseconds are formatted, in the device zone, and only for the
            // log; 0 or a missing key gives "".
            String startTimeString = startTime > 0 ? ZonedDateTime.ofInstant(Instant.ofEpochMilli(startTime),
                    ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "";
            String endTimeString = endTime > 0 ? ZonedDateTime.ofInstant(Instant.ofEpochMilli(endTime),
                    ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "";
            Logger.i(TAG, "fromPackage:" + mFromPackage + ";mPackageName:" + mPackageName + ";version:" + version
                    + ";startTime:" + startTimeString + ";;endTime:" + endTimeString + ";result:" + result);
            resContent = new ResContent(result, startTime, endTime, version);
            // The result can be non-zero only if jsonObject was parsed, so jsonObject is non-null
            // inside this branch.
            if (result != 0) {
                JsonElement failedDesc = jsonObject.get("failedDesc");
                Logger.i(TAG, "failedDesc:" + failedDesc);
                if (failedDesc != null) {
                    // If failedDesc is not an object, this throws IllegalStateException, which is
                    // caught. The already built resContent is then returned without the all-failed
                    // flag.
                    JsonObject failed = failedDesc.getAsJsonObject();
                    JsonElement failedItem = failed.get("failedItem");
                    // A failedDesc without a failedItem key means every material failed. For
                    // example, {"result":1,"failedDesc":{}} sets the flag, while {"result":1} does
                    // not.
                    if (failedItem == null) {
                        resContent.setAllMaterialsFailed(true);
                    }
                }
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, "json transform has ClassCastException");
        } catch (IllegalStateException e) {
            Logger.e(TAG, "json transform has IllegalStateException");
        }

        return resContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");

        mContext = this;

        // get app package name from intent
        Intent intent = getIntent();
        mFromPackage = AppUtils.safeGetStringExtra(intent, "fromPackage");
        // A null or unknown package is passed on unchanged; whatever name comes back is only used
        // in UI text.
        mPackageName = CommonUtilMethod.getAppNameByPackage(mFromPackage);
        mExportResContent = AppUtils.safeGetStringExtra(intent, "exportResContent");
        // Get content parsing
        mResContent = resContentJsonParser(mExportResContent);
        // make the window immersive
        ActivityHelper.setup(mContext);
        // A null mResContent takes the else branch, so unparsable input still shows the success
        // snack bar.
        if (mResContent != null && mResContent.getAllMaterialsFailed()) {
            Context context = mContext;
            Toast.makeText(context, context.getString(StringResources.toast_share_failed, mPackageName), Toast.LENGTH_SHORT).show();
            // In the all-failed case no snack bar is created, so the activity must finish here
            // itself.
            CollectCenterUtils.finishSafely(ShareSnackBarActivity.this, TAG);
        } else {
            initView();
        }
    }
}
