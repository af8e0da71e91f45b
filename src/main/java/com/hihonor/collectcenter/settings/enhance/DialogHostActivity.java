/*
 * Hosts a privacy dialog described by the launching intent. onCreate reads the package name,
 * caller package and a parcelable DialogContent from the intent, and turns the content's bizType
 * into a numeric code. It then creates two DialogButtonListener instances that differ only in
 * their last argument. For the "schedule" type it also inflates a styled calendar card as an extra
 * view. DialogController shows the dialog with all of these, and onDestroy dismisses it if it is
 * still showing.
 */
package com.hihonor.collectcenter.settings.enhance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.hwbutton.widget.HwButton;

import java.util.Optional;

import unnamed.AppUtils3;
import unnamed.AppUtils4;
import unnamed.DialogButtonListener;
import unnamed.DialogController;
import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.StringResources2;
import unnamed.ViewIds;

public class DialogHostActivity extends AppCompatActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Created in onCreate before the dialog is shown; onDestroy reads its dialog field to close
     * it.
     */
    public DialogController dialogHelper;
    public DialogButtonListener callbackHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String callerPackage;
        int bizType;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are read through AppUtils3 helpers, and a missing extra leaves the value
        // null.
        String packageName = AppUtils3.safeGetStringExtra(intent, "package_name");
        String callerPackage2 = AppUtils3.safeGetStringExtra(intent, "caller_package");
        PrivacyDialogUtil.DialogContent dialogContent = AppUtils3.safeGetParcelableExtra(intent, "extra_info_dialog_content", PrivacyDialogUtil.DialogContent.class);
        // The whole DialogContent is serialized to JSON for the debug log.
        Logger4.debug("DialogHostActivity", "onCreate packageName=" + packageName + ",dialogContent=" + BeanJsonUtils.beanToJson(dialogContent));
        this.dialogHelper = new DialogController(this);
        // The code is 2 only for bizType "schedule" and -1 for every other case. Example: a
        // content bizType of "calendar" is logged and stays -1, and a null content also gives -1.
        int bizType2 = -1;
        if (dialogContent != null) {
            String bizTypeFromDialog = dialogContent.bizType;
            if ("schedule".equals(bizTypeFromDialog)) {
                bizType2 = 2;
                bizType = bizType2;
                callerPackage = callerPackage2;
            } else {
                MessageFormats.logInfoPair("onCreate bizType=", bizTypeFromDialog, "DialogHostActivity");
                bizType = bizType2;
                callerPackage = callerPackage2;
            }
        } else {
            bizType = -1;
            callerPackage = callerPackage2;
        }
        // This listener is built with mode 0 and passed second to showScheduleMemoryDialog; the
        // mode 1 listener on the next line is passed first.
        this.callbackHelper = new DialogButtonListener(this, packageName, dialogContent, bizType, callerPackage, 0);
        DialogButtonListener ignoreListener = new DialogButtonListener(this, packageName, dialogContent, bizType, callerPackage, 1);
        // Stays empty for non-schedule dialogs, so the controller receives no extra view for them.
        Optional<View> extendView = Optional.empty();
        if (dialogContent != null && "schedule".equals(dialogContent.bizType)) {
            // The card is inflated with no parent, and the dialog is left to attach it.
            View contentView = LayoutInflater.from(this).inflate(LayoutIds.dialog_privacy_schedule_card, null);
            contentView.findViewById(ViewIds.extend_icon).setBackground(getDrawable(DrawableResourceIds.bg_capsule_extend_schedule));
            TextView titleView = contentView.findViewById(ViewIds.extend_title);
            titleView.setText(getString(StringResources2.capsule_type_schedule));
            // The same white is used for the date, source name
            // and button text.
            titleView.setTextColor(Color.WHITE);
            contentView.findViewById(ViewIds.extend_icon).setBackground(getDrawable(DrawableResourceIds.bg_capsule_extend_schedule));
            TextView contentTextView = contentView.findViewById(ViewIds.extend_content);
            // Shows today's date as a four-digit year, two-digit month and two-digit day, with
            // Chinese unit characters as separators.
            contentTextView.setText(AppUtils4.formatDateWithPattern(System.currentTimeMillis(), "yyyy年MM月dd日"));
            contentTextView.setTextColor(Color.WHITE);
            TextView sourceNameTextView = contentView.findViewById(ViewIds.extend_source_name);
            sourceNameTextView.setText(getString(StringResources2.app_name));
            sourceNameTextView.setTextColor(Color.WHITE);
            ((ImageView) contentView.findViewById(ViewIds.illustration_image)).setImageDrawable(getDrawable(DrawableResourceIds.ic_calendar_insert_success));
            ((ImageView) contentView.findViewById(ViewIds.extend_source_icon)).setImageDrawable(getDrawable(DrawableResourceIds.ic_capsule_yoyo_memory_colorful));
            // The button with this id is made visible and labelled as the add-schedule action on
            // the card.
            HwButton mBtnOpen = contentView.findViewById(ViewIds.operation_button_disable);
            mBtnOpen.setVisibility(View.VISIBLE);
            mBtnOpen.setText(getString(StringResources2.add_schedule));
            mBtnOpen.setTextColor(Color.WHITE);
            extendView = Optional.of(contentView);
        }
        // Both the bizType code and the caller package are forwarded so the controller can tell
        // schedule dialogs from others.
        this.dialogHelper.showScheduleMemoryDialog(ignoreListener, this.callbackHelper, packageName, dialogContent, extendView, callerPackage, bizType);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogController controller = this.dialogHelper;
        // dialogHelper and its dialog can both be null if onCreate did not get that far, so each
        // is checked before dismissing, and only a showing dialog is dismissed.
        if (controller != null && controller.dialog != null && controller.dialog.isShowing()) {
            controller.dialog.dismiss();
        }
    }
}
