/*
 * Shows one of several confirmation or input dialogs over an otherwise bare activity, picked in
 * onResume by the "requestCode" extra. The activity finishes when that dialog is dismissed or when
 * the home key is reported. The dialog field is shared by onResume, onPause, onDestroy and
 * HomeKeyListener. onCreate registers the listener with SmallWindowManager and onDestroy removes
 * it. The static helpers send switch commands to a content provider at a fixed URI, each acquiring
 * and releasing its own ContentProviderClient; changeStatus and changeStatusByKey reduce replies
 * through callProvider, and savePrivateState writes a flag to shared preferences.
 */
package com.hihonor.collectcenter.view.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.settings.enhance.AuthorizedApplicationActivity;
import com.hihonor.uikit.hwresources.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Optional;

import unnamed.ButtonClickListener;
import unnamed.CollectCenterUtils;
import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.DebugLog;
import unnamed.DialogButtonStyler;
import unnamed.DialogClickListener;
import unnamed.DismissConsumer;
import unnamed.DismissListener;
import unnamed.FieldElement;
import unnamed.AppUtils3;
import unnamed.Logger4;
import unnamed.OnHomeKeyListener;
import unnamed.PackageFeatureMap;
import unnamed.RenameDialog;
import unnamed.RenameListener;
import unnamed.SmallWindowManager;
import unnamed.StringResIds;
import unnamed.StringResources2;
import unnamed.StringUtils2;
import unnamed.SystemUtils;
import unnamed.CommonUtilMethod;

/**
 * Activity that shows the dialog selected by the "requestCode" intent extra.
 */
public class DialogActivityUtils extends Activity {
    /**
     * Replaced on every onResume with the dialog built for the request code, or with
     * Optional.empty() when no case matched or the intent was null; onDestroy resets it to empty
     * after dismissing.
     */
    public Optional<AlertDialog> dialog;
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate added to
     * SmallWindowManager.
     */
    public HomeKeyListener homeKeyListener;

    /**
     * Holds the activity only through a WeakReference, so registration with the SmallWindowManager
     * singleton does not by itself keep a destroyed activity reachable.
     */
    public static class HomeKeyListener implements OnHomeKeyListener {

        public final WeakReference<DialogActivityUtils> utilsRef;

        public HomeKeyListener(DialogActivityUtils activity) {
            utilsRef = new WeakReference<>(activity);

        }

        @Override
        public final void onHomeKeyPressed() {
            // get() returns null once the activity has been collected, which skips all work below.
            DialogActivityUtils activity = utilsRef.get();
            // 检查 Activity 和 Dialog 是否有效且可用
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // Hands the current dialog, if any, to DismissConsumer(9) before finishing.
                activity.dialog.ifPresent(new DismissConsumer(9));
                activity.finish();
            }
        }
    }

    /**
     * Static entry that forwards a dismissed dialog to the private onDialogDismissed, which
     * finishes this activity through CollectCenterUtils.finishSafely.
     */
    public static void handleDialogDismiss(DialogActivityUtils utils, DialogInterface dialog) {
        utils.onDialogDismissed(dialog);
    }

    /**
     * Runs one provider call and reduces the returned Bundle to a success flag. For
     * "queryIntellInfoMgrMessage", success means a non-empty "stringSrc" string; for any other
     * command it is the "result" boolean, which counts as false when absent. A null Bundle gives
     * false, and a RemoteException from the call propagates to the caller.
     */
    public static boolean callProvider(ContentProviderClient client, String commandType,
                                       String commandStr, Bundle params) throws RemoteException {
        Bundle result = client.call(commandType, commandStr, params);
        if (result != null) {
            if ("queryIntellInfoMgrMessage".equals(commandType)) {
                final String message = result.getString("stringSrc");
                Logger4.info("DialogActivityUtils", "queryIntellInfoMgrMessage " + message);
                return !StringUtils2.isEmpty(message);
            } else {
                final boolean status = result.getBoolean("result", false);
                if (!status) {
                    Logger4.error("DialogActivityUtils", commandType + " boolean operation"
                            + " resultCode: " + status);
                    return false;
                }
                return true;
            }
        } else {
            Logger4.error("DialogActivityUtils", commandType + " returned null result.");
            return false;
        }
    }

    /**
     * 修改授权应用的开关状态
     *
     * @param authorizedApplicationActivity context
     * @param pkgName                       包名
     * @param isOff                         默认关闭打开
     */
    public static void changeAuthAppStatusByKey(AuthorizedApplicationActivity authorizedApplicationActivity,
                                                String pkgName, boolean isOff) {
        // Unlike changeStatus, a failure to acquire the client is only logged: the method goes on,
        // builds the bundle and skips the provider call when client is null. The reply Bundle is
        // ignored. The argument is "status:1" when isOff is true and "status:0" otherwise, and
        // pkgName is sent as the single entry of "switchKeyList".
        DebugLog.debug("DialogActivityUtils", "changeAuthAppStatusByKey... ");
        String authority = "content://com.hihonor.provider.aipluginengine";
        Uri uri = Uri.parse(authority);
        ContentProviderClient client = null;
        try {
            client = authorizedApplicationActivity.getContentResolver().acquireContentProviderClient(uri);
        } catch (SecurityException e) {
            Logger4.error("DialogActivityUtils", "acquireContentProviderClient fail: "
                    + e.getMessage());
        }
        try {
            SystemUtils.prepare();
            Bundle bundle = new Bundle();
            ArrayList<String> switchIds = new ArrayList<>();
            switchIds.add(pkgName);
            final String status = (isOff ? "status:1" : "status:0");
            bundle.putSerializable("switchKeyList", switchIds);
            if (client != null) {
                client.call("operateAuthorizedApplicationSwitch", status, bundle);
            }
            DebugLog.debug("DialogActivityUtils", "SWIITCH_KEY_LIST: " + switchIds);
        } catch (RemoteException e) {
            Logger4.error("DialogActivityUtils", "callContentProvider fail: "
                    + e.getMessage());
        } catch (SecurityException e) {
            Logger4.error("DialogActivityUtils", "SecurityException fail: "
                    + e.getMessage());
        } finally {
            // 安全释放ContentProviderClient资源
            if (client != null) {
                client.release();
            }
        }
    }

    /**
     * 关闭或者开启这些插件
     *
     * @param context         context
     * @param type            要开启的
     * @param typeClose       要关闭的
     * @param isAuthAppSwitch 插件总开关标识
     * @return 是否执行成功
     */
    public static boolean changeStatus(Context context, ArrayList<String> type,
                                       ArrayList<String> typeClose, String isAuthAppSwitch) {
        // Maps each entry of type and typeClose through PackageFeatureMap, and drops entries with no
        // mapping. Up to three calls are made: the enhanced switch, then enabling with status "1",
        // then disabling with status "0". The result is true only when every issued call succeeds,
        // and a skipped call counts as success. Returns false with no call when no client is
        // obtained.
        DebugLog.debug("DialogActivityUtils", "is has permission " + (CollectCenterApplication.baseInstance.getApplicationContext()
                .checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED));
        // Stays false unless the try block reaches the final check with all three results true; a
        // caught RemoteException or SecurityException leaves it false.
        boolean isSuccess = false;
        DebugLog.debug("DialogActivityUtils", "changeStatus....");
        ArrayList<String> pkgs = new ArrayList<>();
        // Marks "private_state" as "1" before any provider work, so the flag is written even when
        // the client cannot be acquired and the method returns false.
        savePrivateState(CollectCenterApplication.baseInstance.getApplicationContext(), "private_state");
        final String operateIntelliEnhancedSwitchType = "operateIntelliEnhancedSwitch";
        final String operateIntellInfoMgrSwitchType = "operateIntellInfoMgrSwitch";
        Uri uri = Uri.parse("content://com.hihonor.provider.aipluginengine");
        ContentProviderClient client = null;
        // 获取ContentProvider的客户端
        try {
            client = context.getContentResolver().acquireContentProviderClient(uri);
        } catch (SecurityException e) {
            Logger4.error("DialogActivityUtils", "acquireContentProviderClient fail: "
                    + e.getMessage());
            return false; // 如果无法获取客户端，直接返回false
        }

        // 安全检查
        if (client == null) {
            Logger4.error("DialogActivityUtils", "changeStatus: ContentProviderClient is null, operation aborted.");
            return false;
        }
        try {
            // Example: with type ["a", "b"] where only "a" is a key of the map, pkgs ends up
            // holding just the mapped value for "a", cast to String.
            PackageFeatureMap activityMap = new PackageFeatureMap(context);
            for (String activity : type) {
                if (activityMap.containsKey(activity)) {
                    pkgs.add((String) activityMap.get(activity));
                }
            }
            ArrayList<String> pkgClose = new ArrayList<>();
            for (String activity : typeClose) {
                if (activityMap.containsKey(activity)) {
                    pkgClose.add((String) activityMap.get(activity));
                }
            }
            // isAuthAppSwitch is appended as is, so "1" gives the argument "status:1".
            String isAuthApp = "status:" + isAuthAppSwitch;
            DebugLog.debug("DialogActivityUtils", "arg is " + isAuthApp);
            Bundle response = new Bundle();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("type", pkgs);
            bundle.putString("status", "1");
            // The enhanced-switch call always runs, and it sends the empty response Bundle as its
            // extras rather than bundle.
            boolean result0 = callProvider(client, operateIntelliEnhancedSwitchType, isAuthApp, response);
            // 如果需要打开，则执行打开操作
            boolean result1 = true; // 假设如果不需要执行，则视为成功
            if (!CollectionUtils.isCollectionEmpty(pkgs)) {
                result1 = callProvider(client, operateIntellInfoMgrSwitchType, null, bundle);
            }
            // 如果需要关闭，则执行关闭操作
            boolean result2 = true; // 假设如果不需要执行，则视为成功
            // The close call reuses bundle and overwrites the "type" and "status" set for the open
            // call, which has already been sent by this point.
            if (!CollectionUtils.isCollectionEmpty(typeClose)) {
                bundle.putStringArrayList("type", pkgClose);
                bundle.putString("status", "0");
                result2 = callProvider(client, operateIntellInfoMgrSwitchType, null, bundle);
                if (!result2) {
                    Logger4.info("DialogActivityUtils", "operateMgrSwitchClose is false");
                }
            }
            if (result1 && result2 && result0) {
                isSuccess = true;
            }
            DebugLog.debug("DialogActivityUtils", "ending changeStatus....");
        } catch (RemoteException e) {
            Logger4.error("DialogActivityUtils", "callContentProvider fail: "
                    + e.getMessage());
        } catch (SecurityException e) {
            Logger4.error("DialogActivityUtils", "SecurityException fail: "
                    + e.getMessage());
        } finally {
            // client is known to be non-null here because the null case returned earlier.
            client.release();
        }
        return isSuccess;
    }

    /**
     * @param context     context
     * @param packageName 要开启的组件包名/包名
     * @param delayP      要关闭的组件
     * @return true 都执行成功
     */
    public static boolean changeStatusByKey(Context context, ArrayList<String> packageName,
                                            ArrayList<String> delayP) {
        // Unlike changeStatus, the entries are sent as given, with no PackageFeatureMap lookup.
        // Open and close go through callProvider on one shared Bundle, the second call overwriting
        // "type" and "status". result1 and result2 start false and stay false for a skipped list.
        // The method therefore returns true only when both lists were sent and both calls
        // succeeded. For example, a non-empty open list with an empty close list returns false
        // even when the open call succeeded.
        Logger4.info("DialogActivityUtils", "changeStatusByKey... ");
        boolean result1 = false;
        boolean result2 = false;
        String authority = "content://com.hihonor.provider.aipluginengine";
        Uri uri = Uri.parse(authority);
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireContentProviderClient(uri);
        } catch (SecurityException e) {
            Logger4.error("DialogActivityUtils", "acquireContentProviderClient fail: "
                    + e.getMessage());
            return false;
        }

        // 安全检查
        if (client == null) {
            Logger4.error("DialogActivityUtils", "changeStatus: ContentProviderClient is null, operation aborted.");
            return false;
        }
        // 继续处理逻辑
        try {
            Bundle resultData = new Bundle();
            // 如果需要打开，则执行打开操作
            if (!CollectionUtils.isCollectionEmpty(packageName)) {
                resultData.putStringArrayList("type", packageName);
                resultData.putString("status", "1");
                result1 = callProvider(client, "operateIntellInfoMgrSwitch", null, resultData);
                DebugLog.debug("DialogActivityUtils", "!CollectionUtils.isCollectionEmpty(type): ");
            }

            // 如果需要关闭，则执行关闭操作
            if (!CollectionUtils.isCollectionEmpty(delayP)) {
                resultData.putStringArrayList("type", delayP);
                resultData.putString("status", "0");
                result2 = callProvider(client, "operateIntellInfoMgrSwitch", null, resultData);
                if (!result2) {
                    Logger4.info("DialogActivityUtils", "operateMgrSwitchClose is false");
                }
                DebugLog.debug("DialogActivityUtils", "!CollectionUtils.isCollectionEmpty(typeClose): ");
            }
            DebugLog.debug("DialogActivityUtils", "ending changeStatus....");
        } catch (RemoteException e) {
            Logger4.error("DialogActivityUtils", "callContentProvider fail: "
                    + e.getMessage());
        } catch (SecurityException e) {
            Logger4.error("DialogActivityUtils", "SecurityException fail: "
                    + e.getMessage());
        } finally {
            // 安全释放ContentProviderClient资源
            client.release();
        }
        return result1 && result2;
    }

    /**
     * Writes "1" under key in the "app_shared_preferences" file, then reads back "private_state"
     * whatever key was. apply() updates the in-memory values at once, so the read sees the new
     * value when key is "private_state", even before the disk write ends. Both log lines print
     * that same value.
     */
    public static void savePrivateState(Context context, String key) {
        //通过context获取sharedpreference实例
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_shared_preferences", MODE_PRIVATE);
        //通过sharedpreference实例获取editor实例
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 调用putString方法存储用户数据
        editor.putString(key, "1");
        // 用apply方法将数据存储到文件中
        editor.apply();
        //获取SP存储内容 private_state
        String psState = context.getSharedPreferences("app_shared_preferences", MODE_PRIVATE).getString("private_state", "");
        Logger4.info("DialogActivityUtils", "private_state get value is " + psState);
        Logger4.info("DialogActivityUtils", "private_state save value is " + psState);
    }

    private void onDialogDismissed(DialogInterface dialognterface) {
        CollectCenterUtils.finishSafely(this, "DialogActivityUtils");
    }

    /**
     * Passing 0 for both animations removes the exit transition on every finish path here,
     * including the home key and dialog dismissal.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建HomeKeyListener实例
        homeKeyListener = new  HomeKeyListener(this);
        // 注册监听器
        SmallWindowManager.INSTANCE.addOnHomeKeyListener(homeKeyListener);
    }

    @Override
    public final void onDestroy() {
        // The listener is unregistered before the field is cleared, since removal needs the same
        // instance. The dismiss listener is removed before dismiss(), so this teardown does not
        // reach the listener set in onResume.
        super.onDestroy();
        SmallWindowManager.INSTANCE.removeOnHomeKeyListener(homeKeyListener);
        // 移除 HomeKeyListener 的强引用，避免内存泄漏
        homeKeyListener = null;
        if (dialog.isPresent()) {
            // 移除事件监听器
            dialog.get().setOnDismissListener(null);
            if (dialog.get().isShowing()) {
                // 如果对话框显示中，关闭对话框
                dialog.get().dismiss();
            }
            // 移除其他相关监听器
            dialog.get().setOnShowListener(null);
            // 设置为 Optional.empty() 以便 GC 能回收该对象
            dialog = Optional.empty();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Each pause hands the current dialog to DismissConsumer(9); the next onResume builds a
        // fresh dialog and replaces the field.
        dialog.ifPresent(new DismissConsumer(9));
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and 0 matches no case, so no dialog is shown.
        final int requestCode = AppUtils3.safeGetIntExtra(intent, "requestCode", 0);

        Optional<AlertDialog> createdDialog = Optional.empty();

        if (intent == null) {
            Logger4.error("DialogUtils", "createDialog error");
        } else {
            Logger4.info("DialogUtils", "createDialog request code: " + requestCode);
            final String editTitleContent = AppUtils3.safeGetStringExtra(intent, "edit_content_title");
            final String editHintContent = AppUtils3.safeGetStringExtra(intent, "edit_content_content");
            final String titlePlaceHolder = AppUtils3.safeGetStringExtra(intent, "extra_property_id");
            final String containerUUID = AppUtils3.safeGetStringExtra(intent, "extra_property_udid");
            final String parentContainerName = AppUtils3.safeGetStringExtra(intent, "extra_property_key");
            final String parentContainerUUID = AppUtils3.safeGetStringExtra(intent, "extra_property_value");
            // Every request code copies these four extras into static CommonUtils4 fields before
            // the switch, overwriting whatever an earlier request left there.
            CommonUtils4.pendingMessage = titlePlaceHolder;
            CommonUtils4.pendingTitle = containerUUID;
            CommonUtils4.pendingLabel = parentContainerName;
            CommonUtils4.pendingHint = parentContainerUUID;

            switch (requestCode) {
                case 1: {
                    final boolean showDelayDialog = AppUtils3.safeGetBooleanExtra(intent, "drag", false);
                    // The "drag" extra goes both to RenameListener and to useLongDelay. The text
                    // is prefilled with a generated unique group name, with length 0 passed when
                    // that name is null or empty. The created dialog is also stored in the static
                    // CommonUtils4.currentDialog.
                    RenameDialog dialog = new RenameDialog(this, StringResources2.create_new_group, new RenameListener(showDelayDialog, this));
                    dialog.useLongDelay = showDelayDialog;
                    String newGroupName = FieldElement.generateUniqueGroupName(getApplicationContext());
                    int length = TextUtils.isEmpty(newGroupName) ? 0 : newGroupName.length();
                    dialog.setInitialText(length, newGroupName); // 设置初始文本
                    createdDialog = Optional.ofNullable(CommonUtils4.currentDialog = dialog.create());
                    break;
                }
                case 2: {
                    final int delCount = AppUtils3.safeGetIntExtra(intent, "delCount", 0);
                    final boolean isInHnNextSpaceFlag = AppUtils3.safeGetBooleanExtra(intent, "hasDistributed", false);

                    // The dialog theme is looked up by name at runtime through getIdentifier
                    // rather than by a compile-time resource id.
                    ContextThemeWrapper ctw = new ContextThemeWrapper(this, getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null));
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    // getQuantityString picks the plural form for delCount and also formats
                    // delCount into it; for example, 3 selects the "other" form with 3 filled in.
                    builder.setTitle(getResources().getQuantityString(StringResIds.dialog_delete, delCount, delCount));
                    // The "hasDistributed" extra chooses between the remote and the local deletion
                    // message.
                    if (isInHnNextSpaceFlag) {
                        builder.setMessage(getResources().getString(StringResources2.delete_dialog_content_remote));
                    } else {
                        builder.setMessage(getResources().getString(StringResources2.delete_dialog_content_local));
                    }
                    builder.setPositiveButton(StringResources2.menu_delete, new ButtonClickListener(1));
                    builder.setNegativeButton(android.R.string.cancel, new ButtonClickListener(2));
                    createdDialog = Optional.ofNullable(builder.create());
                    break;
                }
                case 4: {
                    ContextThemeWrapper ctw = new ContextThemeWrapper(this, getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null));
                    // The message embeds the app name that CommonUtilMethod.getAppName returns for
                    // a fixed package.
                    String msg = getString(StringResources2.complain_app_upgrade_tips, CommonUtilMethod.getAppName("com.hihonor.detectrepair"));
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    builder.setTitle(StringResources2.tip)
                            .setMessage(msg)
                            .setNegativeButton(StringResources2.cancel, new ButtonClickListener(3))
                            .setPositiveButton(StringResources2.complain_app_upgrade_go, new DialogClickListener(this, 4));
                    createdDialog = Optional.ofNullable(builder.create());
                    break;
                }
                case 5: {
                    ContextThemeWrapper ctw = new ContextThemeWrapper(this, getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null));
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    builder.setMessage(getString(StringResources2.modified_and_generate_ai_summary));
                    builder.setPositiveButton(getString(StringResources2.generate), new ButtonClickListener(4));
                    builder.setNegativeButton(android.R.string.cancel, new ButtonClickListener(5));
                    final AlertDialog dialog = builder.create();
                    // Set as the show listener, so it runs after show(), when the AlertDialog
                    // buttons exist.
                    dialog.setOnShowListener(new DialogButtonStyler(dialog, DialogActivityUtils.this));
                    createdDialog = Optional.ofNullable(dialog);
                    break;
                }
                case 6:
                case 8: {
                    // Codes 6 and 8 get the same dialog from CommonUtils4.showDialog with an empty
                    // description; code 7 differs only by passing a description.
                    createdDialog = CommonUtils4.showDialog(this, editTitleContent, editHintContent, "");
                    break;
                }
                case 7: {
                    // Locale.ENGLISH fixes how the validation-error template is formatted whatever
                    // the device locale; the plate-number label fills its placeholder.
                    final String description = String.format(Locale.ENGLISH, getString(StringResources2.personal_info_validate_error), getString(StringResources2.personal_info_license_plate_number));
                    createdDialog = CommonUtils4.showDialog(this, editTitleContent, editHintContent, description);
                    break;
                }
                default:
                    break;
            }
        }

        dialog = createdDialog;
        dialog.ifPresent(d -> {
            // Every dialog shown here gets DismissListener(1, this), ignores touches outside it,
            // and has CollectCenterUtils.setAlertWindowType applied before show().
            d.setOnDismissListener(new DismissListener(1, this));
            d.setCanceledOnTouchOutside(false);
            CollectCenterUtils.setAlertWindowType(d);
            d.show();

            // getButton returns the AlertDialog button only after show(), so tinting the delete
            // confirmation's positive button red must follow d.show().
            if (requestCode == 2 || requestCode == 3) {
                d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.magic_functional_red));
            }
        });
    }
}
