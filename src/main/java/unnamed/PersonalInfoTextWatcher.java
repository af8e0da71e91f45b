/*
 * Attached to a personal-info form field, rechecks it after each edit and enables or disables the
 * activity's confirm button. The field is identified by its view id: the ID card number, bill tax
 * id, bill company name, important-date name and important-date content fields each have their own
 * rule, and any other field only logs. Most rules also read the activity's sibling field or
 * validation view, so the button reflects a pair of fields, not just the one being edited.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;

public final class PersonalInfoTextWatcher implements TextWatcher {

    public final PersonalInfoBottomSheetActivity activity;

    public final TextView textView;

    public PersonalInfoTextWatcher(PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity, TextView textView) {
        this.activity = personalInfoBottomSheetActivity;
        this.textView = textView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean z = false;
        // Input is trimmed before every check, so text made only of whitespace counts as empty.
        String trim = editable.toString().trim();
        if (this.textView.getId() == ViewIds.personal_info_id_card_number_et) {
            PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity = this.activity;
            // For the ID card field, the validation result alone decides the button.
            personalInfoBottomSheetActivity.setConfirmEnabled(PersonalInfoBottomSheetActivity.validateInput(personalInfoBottomSheetActivity, personalInfoBottomSheetActivity.idCardNumberValidateView, trim, 1));
        } else if (this.textView.getId() == ViewIds.personal_info_bill_tax_id_et) {
            PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity2 = this.activity;
            // Confirm needs the tax id to validate and the company name to be non-empty; if either
            // fails, confirm is disabled.
            if (!PersonalInfoBottomSheetActivity.validateInput(personalInfoBottomSheetActivity2, personalInfoBottomSheetActivity2.billTaxIdValidateView, trim, 2) || TextUtils.isEmpty(this.activity.billCompanyNameEdit.getText().toString().trim())) {
                this.activity.setConfirmEnabled(false);
            } else {
                this.activity.setConfirmEnabled(true);
            }
        } else if (this.textView.getId() == ViewIds.personal_info_important_date_name_et) {
            PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity3 = this.activity;
            int i = personalInfoBottomSheetActivity3.contentType;
            // The name is validated and its tip updated only for these content types; for others
            // the tip keeps whatever visibility it already had.
            if (i == 2 || i == 13 || i == 9 || i == 10 || i == 11 || i == 12) {
                boolean validateName2 = VerificationUtils.validateName2(this.activity.errorTipView, trim);
                // The tip is hidden when the name is valid.
                this.activity.errorTipView.setVisibility(validateName2 ? View.GONE : View.VISIBLE);
            }
            PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity4 = this.activity;
            // Confirm needs the error tip hidden, a non-empty name and non-empty date content.
            if (personalInfoBottomSheetActivity4.errorTipView.getVisibility() != View.GONE || TextUtils.isEmpty(trim) || TextUtils.isEmpty(this.activity.importantDateContentView.getText().toString().trim())) {
                this.activity.setConfirmEnabled(false);
            } else {
                this.activity.setConfirmEnabled(true);
            }
        } else if (this.textView.getId() == ViewIds.personal_info_important_date_content_tv) {
            PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity5 = this.activity;
            // Same rule as for the name, checked from the content side, so editing either field
            // updates the button.
            if (personalInfoBottomSheetActivity5.errorTipView.getVisibility() != View.GONE || TextUtils.isEmpty(trim) || TextUtils.isEmpty(this.activity.importantDateNameEdit.getText().toString().trim())) {
                this.activity.setConfirmEnabled(false);
            } else {
                this.activity.setConfirmEnabled(true);
            }
        } else if (this.textView.getId() == ViewIds.personal_info_bill_company_name_et) {
            PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity6 = this.activity;
            // The tax id's validity is read from its validation view being GONE rather than
            // validated again; both fields must also be non-empty.
            if (!TextUtils.isEmpty(personalInfoBottomSheetActivity6.billTaxIdEdit.getText().toString().trim()) && !TextUtils.isEmpty(trim) && this.activity.billTaxIdValidateView.getVisibility() == View.GONE) {
                z = true;
            }
            personalInfoBottomSheetActivity6.setConfirmEnabled(z);
        } else {
            // Fields that are not recognised leave the confirm state unchanged.
            Logger5.info("PersonalInfoBottomSheetActivity", "do nothing");
        }
    }

    /**
     * Only the after-change hook is used; the other two hooks are empty.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
