/*
 * Shows one bottom sheet for adding or editing a single personal info entry, and picks a date,
 * location, ID card or bill section from the "extra_content_type" intent extra. onCreate reads the
 * intent extras and looks up every view. It then sizes the sheet, sets the first confirm state,
 * wires the click and text listeners, and last fills the chosen section from the JSON in
 * "extra_property_value". validateInput checks an ID card number or a tax id and leaves its result
 * in the hint's visibility, which the confirm rule reads for types 3 and 5. onActivityResult takes
 * back an address text with coordinates from request 1004.
 */
package com.hihonor.collectcenter.business.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ActionClickListener3;
import unnamed.AppLists;
import unnamed.AppUtils3;
import unnamed.PersonalInfoSheetSlideListener;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.FocusRunnable;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MiscUtils;
import unnamed.OnClickDispatcher;
import unnamed.PersonalInfoPresenter;
import unnamed.PersonalInfoTextWatcher;
import unnamed.StringResources2;
import unnamed.ViewIds;
import unnamed.VerificationUtils;
import unnamed.WindowDecorUtil;

public class PersonalInfoBottomSheetActivity extends BaseFragmentActivity {
    public static final int ZERO = 0;
    public HwEditText billCompanyNameEdit;
    public HwTextView billTaxIdValidateView;
    public HwBottomSheet bottomSheet;
    /**
     * Set only from the "calendarType" key of the saved JSON for content types 0 and 1, and stays
     * null otherwise.
     */
    public String calendarType;
    public HwImageView confirmView;
    /**
     * Selects both the section shown and the confirm rule. It is -1 when the extra is missing, and
     * that value shows no section.
     */
    public int contentType;
    public HwTextView errorTipView;
    /**
     * Read from "extra_from_type" (default 0) in onCreate, then read again from the launching
     * intent after a successful location result.
     */
    public int fromType;
    /**
     * Guards focusAndShowSoft so that only its first call does anything. Nothing here resets it.
     */
    public boolean hasFocused;
    public LinearLayout importantDateLayout;
    public Intent intent;
    /**
     * latitude and longitude are filled only by a successful request-1004 result in
     * onActivityResult, and are null until then.
     */
    public String latitude;
    public String longitude;
    public HwEditText billTaxIdEdit;
    public HwTextView importantDateNameView;
    public HwEditText importantDateNameEdit;
    public HwTextView importantDateContentTitleView;
    public HwTextView importantDateContentView;
    public HwEditText idCardNameEdit;
    public HwEditText idCardNumberEdit;
    public HwTextView idCardNumberValidateView;
    public HwTextView idCardEffectiveDateView;
    public HwTextView idCardExpiryDateView;
    public HwTextView titleView;
    public String title;
    public String type;
    public int state;
    public String donateDescription;
    public PersonalInfoPresenter presenter;
    public LinearLayout certificateLayout;
    public LinearLayout billLayout;
    public String propertyId;
    public String propertyUdid;
    public String propertyKey;
    /**
     * A JSON object whose string values prefill the shown section. Which keys are read depends on
     * contentType.
     */
    public String propertyValue;

    /**
     * Returns whether inputStr passes the rule chosen by validateType: 1 checks an 18-character ID
     * card number, 2 tries several tax id formats, and any other value fails. Empty input hides
     * the hint yet returns false, so an empty field shows no error but still does not count as
     * valid.
     */
    public static boolean validateInput(PersonalInfoBottomSheetActivity activity, HwTextView errorHintView, String inputStr, int validateType) {
        boolean isValidate = true;
        if (TextUtils.isEmpty(inputStr)) {
            errorHintView.setVisibility(View.GONE);
            return false;
        }
        // a matching tax id format ends the checks as valid
        validation:
        if (validateType != 1) {
            // For type 2, each format below is tried in turn. The first match jumps out of the
            // labelled block with isValidate still true, and only when every format fails does the
            // 15-digit test decide.
            if (validateType == 2) {
                Logger4.debug("VerificationUtils", "verifyBill start");
                if (inputStr != null && !inputStr.isEmpty()) {
                    // The value is trimmed and upper-cased first, so surrounding spaces and
                    // lowercase letters do not change the outcome.
                    String normalizedCode = inputStr.trim().toUpperCase();
                    // The same weights and pattern serve both credit code checks: the direct one
                    // just below and the one after a leading 'L'.
                    int[] weights = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
                    Pattern pattern = Pattern.compile("^[0-9ABCDEFGHJKLMNPQRTUWXY]{18}$");
                    if (VerificationUtils.validateUnifiedSocialCreditCode(normalizedCode, weights, pattern)) {
                        Logger4.debug("VerificationUtils", "validateUnifiedSocialCreditCode true");
                    } else {
                        // An 18-character value that passes the ID card check is accepted. Any
                        // other value falls through to the formats that follow.
                        if (normalizedCode.length() != 18 || !VerificationUtils.validateIdCard(normalizedCode)) {
                            // Accepted when the first character is one of the letters in "CWHMTJ",
                            // the next 16 are digits, and the 18th is a digit or A to Z. For
                            // example, "C" plus 16 digits plus "X" passes here.
                            if (normalizedCode.length() == 18 && "CWHMTJ".indexOf(normalizedCode.charAt(0)) >= 0) {
                                String middle16 = normalizedCode.substring(1, 17);
                                char checkChar18 = normalizedCode.charAt(17);
                                boolean isValidOtherId = middle16.matches("\\d{16}") && (Character.isDigit(checkChar18) || (checkChar18 >= 'A' && checkChar18 <= 'Z'));
                                if (isValidOtherId) {
                                    Logger4.debug("VerificationUtils", "isOtherIdPersonTin true");
                                    break validation;
                                }
                            }
                            // The suffix formats need at least 3 characters. A 20-character value
                            // is accepted when its first 18 pass the ID card check and its last 2
                            // are digits, as with a valid ID number followed by "01".
                            if (normalizedCode.length() >= 3) {
                                if (normalizedCode.length() == 20) {
                                    String idPart = normalizedCode.substring(0, 18);
                                    String seqPart = normalizedCode.substring(18);
                                    boolean isIdPlusSequenceFormat = VerificationUtils.validateIdCard(idPart) && seqPart.matches("\\d{2}");
                                    if (isIdPlusSequenceFormat) {
                                        Logger4.debug("VerificationUtils", "isIdPlusSequenceTin true");
                                        break validation;
                                    }
                                }
                                // Otherwise the value is accepted when the part returned by
                                // MiscUtils.substringRange(2, 0, ...) holds only digits and A to
                                // Z, and the last two characters are digits.
                                String code = MiscUtils.substringRange(2, 0, normalizedCode);
                                String seq = normalizedCode.substring(normalizedCode.length() - 2);
                                if (code.matches("[0-9A-Z]+") && seq.matches("\\d{2}")) {
                                    Logger4.debug("VerificationUtils", "isIdPlusSequenceTin true");
                                    break validation;
                                }
                            }
                            // A leading 'L' followed by a value that passes either the credit code
                            // check or the ID card check is accepted. A lone "L" reaches this
                            // test, but its one-character remainder is what gets checked.
                            if (normalizedCode.length() >= 2 && normalizedCode.charAt(0) == 'L') {
                                String tempTin = normalizedCode.substring(1);
                                if (VerificationUtils.validateUnifiedSocialCreditCode(tempTin, weights, pattern) || VerificationUtils.validateIdCard(tempTin)) {
                                    Logger4.debug("VerificationUtils", "isTemporaryTaxpayerTin true");
                                    break validation;
                                }
                            }
                            // As a last resort, exactly 15 digits is accepted. Any other value
                            // leaves isValidate false and the hint visible.
                            if (normalizedCode.matches("\\d{15}")) {
                                Logger4.debug("VerificationUtils", "code.matches(\"\\\\d{15}\") true");
                            } else {
                                isValidate = false;
                            }
                        } else {
                            Logger4.debug("VerificationUtils", "code.length() == 18 && validate18(code) true");
                        }
                    }
                } else {
                    isValidate = false;
                }
            } else {
                // Any validateType other than 1 or 2 is rejected and shows the hint.
                isValidate = false;
            }
        } else {
            // For type 1, the raw input is used with no trim or upper-casing. A 17- or
            // 19-character input fails on the length test alone and never reaches validateIdCard.
            Logger4.debug("VerificationUtils", "validateIdCard start");
            if (inputStr != null) {
                // Only the length is logged, never the number itself.
                Logger4.debug("VerificationUtils", "validateIdCard idCardNum:%d", Integer.valueOf(inputStr.length()));
                if (inputStr.length() != 18 || !VerificationUtils.validateIdCard(inputStr)) {
                    isValidate = false;
                }
            } else {
                isValidate = false;
            }
        }
        // The hint is GONE when valid and VISIBLE when not. The confirm check reads this
        // visibility for types 3 and 5, so the hint also serves as the validation state.
        errorHintView.setVisibility(isValidate ? View.GONE : View.VISIBLE);
        return isValidate;
    }

    /**
     * Requests focus, posts FocusRunnable to the view's queue so it runs after the focus request,
     * and moves the cursor to the end. Each onCreate branch calls this once, after filling the
     * field, so the cursor lands after any prefilled value.
     */
    private void focusAndShowSoft(HwEditText hwEditText) {
        if (!this.hasFocused) {
            this.hasFocused = true;
            hwEditText.requestFocus();
            hwEditText.post(new FocusRunnable(this, 23));
            hwEditText.setSelection(hwEditText.getText().length());
        }
    }

    /**
     * Attaches the same click listener type to a read-only text field. It is used for the date or
     * location content and for both ID card date fields.
     */
    private void initDialogListener(HwTextView hwTextView) {
        hwTextView.setOnClickListener(new ActionClickListener3(18, this, hwTextView));
    }

    /**
     * When disabled, confirm stays on screen at 38% opacity rather than hiding, and
     * setEnabled(false) blocks its clicks.
     */
    public final void setConfirmEnabled(boolean z) {
        Logger4.info("PersonalInfoBottomSheetActivity", "setConfirmEnable isEnable:%b", Boolean.valueOf(z));
        if (z) {
            this.confirmView.setAlpha(1.0f);
            this.confirmView.setEnabled(true);
        } else {
            this.confirmView.setAlpha(0.38f);
            this.confirmView.setEnabled(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1004 with RESULT_OK and non-null data is applied. Cancelled or empty
        // results leave the fields unchanged.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && intent != null) {
            String addressDetail = AppUtils3.safeGetStringExtra(intent, "edit_content_result");
            // The address replaces the content text, and the text watcher on that view sees the
            // change.
            this.importantDateContentView.setText(addressDetail);
            this.latitude = AppUtils3.safeGetStringExtra(intent, "latitude");
            this.longitude = AppUtils3.safeGetStringExtra(intent, "longitude");
            // fromType comes from the launching intent's extra, not from the result intent.
            this.fromType = getIntent().getIntExtra("extra_from_type", 0);
            this.donateDescription = AppUtils3.safeGetStringExtra(intent, "donateDescription");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Insets are reapplied with no view before the activity is passed to
        // CollectCenterUtils.tryFinishActivity.
        applyNavigationBarInsets(null);
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // EdgeToEdge and the false fits-system-windows flag let the sheet draw behind the system
        // bars. The window feature request must come before setContentView, because Android
        // rejects feature requests once content is set.
        EdgeToEdge.enable(this);
        requestWindowFeature(1);
        setContentView(LayoutIds.personal_info_activity_bottom_sheet);
        CollectCenterUtils.updateFullScreenFlag(this);
        WindowDecorUtil.setFitsSystemWindows(getWindow(), false);
        Intent intent = getIntent();
        this.intent = intent;
        this.type = AppUtils3.safeGetStringExtra(intent, "extra_type");
        this.contentType = AppUtils3.safeGetIntExtra(this.intent, "extra_content_type", -1);
        this.propertyId = AppUtils3.safeGetStringExtra(this.intent, "extra_property_id");
        this.propertyUdid = AppUtils3.safeGetStringExtra(this.intent, "extra_property_udid");
        this.propertyKey = AppUtils3.safeGetStringExtra(this.intent, "extra_property_key");
        this.propertyValue = AppUtils3.safeGetStringExtra(this.intent, "extra_property_value");
        this.fromType = AppUtils3.safeGetIntExtra(this.intent, "extra_from_type", 0);
        Logger4.debug("PersonalInfoBottomSheetActivity", "onCreate mAddCardType:%d", Integer.valueOf(this.contentType));
        // Each view is looked up once here. The ID card, bill and date fields are searched inside
        // their include layouts, not in the whole window.
        HwBottomSheet hwBottomSheet = (HwBottomSheet) findViewById(ViewIds.personal_info_bottom_sheet_main);
        this.bottomSheet = hwBottomSheet;
        this.titleView = (HwTextView) findViewById(ViewIds.personal_info_title);
        this.confirmView = (HwImageView) findViewById(ViewIds.personal_info_iv_confirm);
        this.importantDateLayout = (LinearLayout) findViewById(ViewIds.personal_info_include_important_date);
        this.importantDateContentView = (HwTextView) this.importantDateLayout.findViewById(ViewIds.personal_info_important_date_content_tv);
        this.errorTipView = (HwTextView) this.importantDateLayout.findViewById(ViewIds.psl_info_error_tip);
        this.certificateLayout = (LinearLayout) findViewById(ViewIds.personal_info_include_certificate);
        HwEditText hwEditText = (HwEditText) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_name_et);
        this.idCardNameEdit = hwEditText;
        this.idCardNumberEdit = (HwEditText) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_number_et);
        this.idCardNumberValidateView = (HwTextView) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_number_validate_tv);
        this.idCardEffectiveDateView = (HwTextView) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_effective_date_tv);
        HwImageView hwImageView = (HwImageView) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_effective_date_iv);
        this.idCardExpiryDateView = (HwTextView) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_expiry_date_tv);
        HwImageView hwImageView2 = (HwImageView) this.certificateLayout.findViewById(ViewIds.personal_info_id_card_expiry_date_iv);
        this.billLayout = (LinearLayout) findViewById(ViewIds.personal_info_include_bill);
        HwEditText hwEditText2 = (HwEditText) this.billLayout.findViewById(ViewIds.personal_info_bill_tax_id_et);
        this.billTaxIdEdit = hwEditText2;
        this.billTaxIdValidateView = (HwTextView) this.billLayout.findViewById(ViewIds.personal_info_bill_tax_id_validate_tv);
        this.importantDateNameView = (HwTextView) this.importantDateLayout.findViewById(ViewIds.personal_info_important_date_name_tv);
        this.importantDateNameEdit = (HwEditText) this.importantDateLayout.findViewById(ViewIds.personal_info_important_date_name_et);
        this.importantDateContentTitleView = (HwTextView) this.importantDateLayout.findViewById(ViewIds.personal_info_important_date_content_title_tv);
        this.billCompanyNameEdit = (HwEditText) this.billLayout.findViewById(ViewIds.personal_info_bill_company_name_et);
        boolean isLandscape = CommonUtilMethod.isLandscape(this);
        // Only tablets and fold displays change the sheet size, so phones keep the layout's
        // values. Landscape uses 60% width, the expanded state and a height gap of 45% of the
        // display height (1600 px gives a 720 px gap); portrait uses the anchored state at full
        // width.
        if (AppLists.isTablet || CommonUtilMethod.isFoldDisplay(this)) {
            if (isLandscape) {
                hwBottomSheet.setSheetWidthPercent(0.6f);
                hwBottomSheet.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.EXPANDED);
                int windowHeight = getResources().getDisplayMetrics().heightPixels;
                hwBottomSheet.setHeightGap((int) (windowHeight * 0.45f));
            } else {
                hwBottomSheet.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.ANCHORED);
                hwBottomSheet.setSheetWidthPercent(1.0f);
            }
        }
        // The blur flags use the window attributes as read at this point, before the cutout
        // settings below change them.
        hwBottomSheet.setDragViewBlurFlags(this, getWindow().getAttributes());
        hwBottomSheet.setAnimateWhenCreate(true);
        hwBottomSheet.setAnimateWhenExit(true);
        hwBottomSheet.setEnableKeyboardListen(false);
        hwBottomSheet.setIsShrinkToBottom(true);
        hwBottomSheet.addSheetSlideListener(new PersonalInfoSheetSlideListener(this));
        int i = this.contentType;
        // Initial confirm state by contentType: 1 or 2 need both name and content text; 3 needs an
        // ID card number with its hint GONE; 5 needs a tax id with its hint GONE; 8 to 12 are
        // always enabled; any other value, 0 and 13 included, needs name and content. This runs
        // before the fields are filled from propertyValue, so it reflects the layout's initial
        // content.
        boolean isConfirmEnabled = i != 1 && i != 2 ? i != 3 ? i != 5 ? !(i != 8 && i != 9 && i != 10 && i != 11 && i != 12) || (!TextUtils.isEmpty(this.importantDateNameEdit.getText().toString().trim()) && !TextUtils.isEmpty(this.importantDateContentView.getText().toString().trim())) : (TextUtils.isEmpty(this.billTaxIdEdit.getText().toString().trim()) || this.billTaxIdValidateView.getVisibility() != View.GONE) ? false : true : (TextUtils.isEmpty(this.idCardNumberEdit.getText().toString().trim()) || this.idCardNumberValidateView.getVisibility() != View.GONE) ? false : true : (TextUtils.isEmpty(this.importantDateNameEdit.getText().toString().trim()) || TextUtils.isEmpty(this.importantDateContentView.getText().toString().trim())) ? false : true;
        setConfirmEnabled(isConfirmEnabled);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Lets the window extend into the display cutout and makes the status and navigation bars
        // translucent.
        layoutParams.layoutInDisplayCutoutMode = WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(layoutParams);
        WindowManagerEx.LayoutParamsEx displaySideModeEx = new WindowManagerEx.LayoutParamsEx(layoutParams);
        displaySideModeEx.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initDialogListener(this.importantDateContentView);
        initDialogListener(this.idCardEffectiveDateView);
        initDialogListener(this.idCardExpiryDateView);
        this.confirmView.setOnClickListener(new OnClickDispatcher(this, 24));
        HwEditText hwEditText3 = this.idCardNumberEdit;
        // The watchers are attached before the saved values are written below, so those setText
        // calls pass through them.
        hwEditText3.addTextChangedListener(new PersonalInfoTextWatcher(this, hwEditText3));
        HwEditText hwEditText4 = this.billCompanyNameEdit;
        hwEditText4.addTextChangedListener(new PersonalInfoTextWatcher(this, hwEditText4));
        HwEditText hwEditText5 = this.billTaxIdEdit;
        hwEditText5.addTextChangedListener(new PersonalInfoTextWatcher(this, hwEditText5));
        HwEditText hwEditText6 = this.importantDateNameEdit;
        hwEditText6.addTextChangedListener(new PersonalInfoTextWatcher(this, hwEditText6));
        HwTextView hwTextView = this.importantDateContentView;
        hwTextView.addTextChangedListener(new PersonalInfoTextWatcher(this, hwTextView));
        this.presenter = new PersonalInfoPresenter(this);
        String stringExtra = AppUtils3.safeGetStringExtra(this.intent, "extra_title");
        this.title = stringExtra;
        this.titleView.setText(stringExtra);
        int contentType = this.contentType;
        // Section choice: 0 and 1 show the date form, 2 and 9 to 13 the location form, 3 the ID
        // card form and 5 the bill form. Any other type returns with the title set but no section
        // visible and no field focused.
        if (contentType != 0 && contentType != 1) {
            if (contentType != 2) {
                if (contentType == 3) {
                    this.certificateLayout.setVisibility(View.VISIBLE);
                    // The hint text is built from a format string and the field's label in
                    // Locale.ENGLISH, so formatting does not follow the device locale.
                    this.idCardNumberValidateView.setText(String.format(Locale.ENGLISH, getString(StringResources2.personal_info_validate_error), getString(StringResources2.personal_info_id_card_number)));
                    if (!TextUtils.isEmpty(this.propertyValue)) {
                        // propertyValue must parse as a JSON object of strings. Gson throws on
                        // malformed JSON and nothing here catches it, while keys absent from the
                        // object give null from map.get.
                        Map<String, String> map2 = (Map) new Gson().fromJson(this.propertyValue, new TypeToken<Map<String, String>>() {
                        }.getType());
                        this.idCardNameEdit.setText(map2.get("name"));
                        this.idCardNumberEdit.setText(map2.get("identityNo"));
                        this.idCardEffectiveDateView.setText(map2.get("startDate"));
                        this.idCardExpiryDateView.setText(map2.get("expiryDate"));
                    }
                    focusAndShowSoft(this.idCardNameEdit);
                    return;
                }
                if (contentType == 5) {
                    this.billLayout.setVisibility(View.VISIBLE);
                    this.billTaxIdValidateView.setText(String.format(Locale.ENGLISH, getString(StringResources2.personal_info_validate_error), getString(StringResources2.personal_info_tax_id)));
                    if (!TextUtils.isEmpty(this.propertyValue)) {
                        Map<String, String> map3 = (Map) new Gson().fromJson(this.propertyValue, new TypeToken<Map<String, String>>() {
                        }.getType());
                        this.billCompanyNameEdit.setText(map3.get("name"));
                        this.billTaxIdEdit.setText(map3.get("taxNo"));
                    }
                    focusAndShowSoft(this.billCompanyNameEdit);
                    return;
                }
                // Types 9 to 13 fall through to the location form below, which they share with
                // type 2.
                switch (contentType) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        break;
                    default:
                        return;
                }
            }
            this.importantDateLayout.setVisibility(View.VISIBLE);
            // The location form reuses the date layout with a different content title, and takes
            // its address from the "detailAddress" key.
            this.importantDateContentTitleView.setText(StringResources2.personal_info_location);
            if (!TextUtils.isEmpty(this.propertyValue)) {
                Map<String, String> map = (Map) new Gson().fromJson(this.propertyValue, new TypeToken<Map<String, String>>() {
                }.getType());
                this.importantDateNameEdit.setText(map.get("name"));
                this.importantDateContentView.setText(map.get("detailAddress"));
            }
            focusAndShowSoft(this.importantDateNameEdit);
            return;
        }
        this.importantDateLayout.setVisibility(View.VISIBLE);
        this.importantDateContentTitleView.setText(StringResources2.personal_info_date);
        if (!TextUtils.isEmpty(this.propertyValue)) {
            Map<String, String> map5 = (Map) new Gson().fromJson(this.propertyValue, new TypeToken<Map<String, String>>() {
            }.getType());
            this.importantDateNameEdit.setText(map5.get("name"));
            this.importantDateContentView.setText(map5.get("date"));
            // calendarType is only stored in the field; no view here shows it.
            this.calendarType = map5.get("calendarType");
        }
        focusAndShowSoft(this.importantDateNameEdit);
    }
}
