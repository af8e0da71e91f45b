/*
 * Builds an AlertDialog for editing a personal-info field, with an input field, an error tip and a
 * clear button. The title string chooses the rules: initClearView styles the field and
 * validateInput picks a validator only when the title equals one of five personal_info strings.
 * The positive button is enabled only for valid input. The host Activity is held weakly, so create
 * returns null once it is gone. setInitialText must come before create, which copies the initial
 * text, error text, selection and background into the inflated views that validateInput and
 * requestInputFocus later use.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.floatball.FloatBallService;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.lang.ref.WeakReference;
import java.util.Timer;

public final class RenameDialog {

    public final String title;
    /**
     * Weak so the dialog does not keep a finished Activity alive.
     */
    public final WeakReference<Activity> contextRef;
    public final Listener callback;
    public AlertDialog dialog;
    public HwTextView errorTip;
    public HwImageView clearButton;
    /**
     * Layout background resource; -1 leaves the inflated background as it is.
     */
    public int backgroundRes;
    public String initialText;
    /**
     * Cursor position applied in create only when the initial text is non-empty; it must lie
     * within that text.
     */
    public int selectionIndex;
    public String errorText;
    /**
     * Latest input text, read by initClearView and refreshed by validateInput.
     */
    public String currentText;
    /**
     * When true and the floating ball is showing, the focus task waits 500 ms instead of 100 ms.
     */
    public boolean useLongDelay;

    public HwEditText editText;
    /**
     * Created once per instance and attached to the dialog built by create.
     */
    public final InputDialogShowListener showListener = new InputDialogShowListener(this);

    /**
     * Resolves the title from the Activity's resources and sets backgroundRes to -1, keeping the
     * layout's own background.
     */
    public RenameDialog(Activity activity, int titleRes, Listener listener) {
        String title = activity.getString(titleRes);
        contextRef = new WeakReference<>(activity);
        this.title = title;
        callback = listener;
        backgroundRes = -1;
    }

    /**
     * Takes the title as text and the background resource directly; passing -1 keeps the layout
     * background.
     */
    public RenameDialog(DialogActivityUtils context, String title, int bgRes, Listener callback) {
        this.contextRef = new WeakReference<>(context);
        this.title = title;
        this.backgroundRes = bgRes;
        this.callback = callback;
    }

    // Reads the current input, checks it for the field named by the title and enables the OK button accordingly.
    public static void validateInput(RenameDialog renameDialog) {
        // Does nothing until create has built the dialog and its views.
        if (renameDialog.dialog != null) {
            EditText input = renameDialog.editText;
            if (input != null) {
                renameDialog.currentText = input.getText().toString();
                // The clear button is hidden for empty input and shown otherwise, whichever
                // validator runs.
                int clearVisibility = TextUtils.isEmpty(renameDialog.currentText) ? View.GONE : View.VISIBLE;
                Context appContext = CollectCenterApplication.instance.getApplicationContext();
                String title = renameDialog.title;
                if (TextUtils.equals(appContext.getString(StringResources2.personal_info_phone), title)) {
                    boolean valid = VerificationUtils.validatePhone2(renameDialog.errorTip, renameDialog.currentText);
                    renameDialog.setClearVisibility(clearVisibility);
                    // This call needs the dialog to have been shown, because AlertDialog.getButton
                    // returns null before that.
                    renameDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(valid);
                } else if (TextUtils.equals(appContext.getString(StringResources2.personal_info_email), title)) {
                    boolean valid = VerificationUtils.validateEmail2(renameDialog.errorTip, renameDialog.currentText);
                    renameDialog.setClearVisibility(clearVisibility);
                    renameDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(valid);
                } else if (TextUtils.equals(appContext.getString(StringResources2.personal_info_license_plate_number), title)) {
                    // The plate check is the only branch that sets the error tip's visibility
                    // here; the other validators receive the tip view.
                    boolean valid = VerificationUtils.validatePlate(renameDialog.currentText);
                    renameDialog.errorTip.setVisibility(valid ? View.GONE : View.VISIBLE);
                    renameDialog.setClearVisibility(clearVisibility);
                    renameDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(valid);
                } else if (TextUtils.equals(appContext.getString(StringResources2.personal_info_name), title)) {
                    HwTextView tip = renameDialog.errorTip;
                    appContext.getString(StringResources2.personal_info_name);
                    boolean valid = VerificationUtils.validateName2(tip, renameDialog.currentText);
                    renameDialog.setClearVisibility(clearVisibility);
                    renameDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(valid);
                } else if (TextUtils.equals(appContext.getString(StringResources2.personal_info_relationship), title)) {
                    // The relationship field is checked by FieldElement.validateFolderName. A
                    // title that matches none of the five leaves the button state unchanged.
                    boolean valid = FieldElement.validateFolderName(renameDialog.errorTip, renameDialog.currentText);
                    renameDialog.setClearVisibility(clearVisibility);
                    renameDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(valid);
                }
            }
        }
    }

    public static void requestInputFocus(RenameDialog renameDialog) {
        View input = renameDialog.editText;
        if (input != null) {
            input.requestFocus();
            Timer timer = new Timer();
            // Example: with the floating ball showing and useLongDelay true the delay is 500 ms;
            // every other case gives 100 ms.
            int delay = FloatBallService.isShowing(renameDialog.editText.getContext()) && renameDialog.useLongDelay ? 500 : 100;
            // The timer itself is passed to FocusTimerTask with the dialog, and the task runs once
            // after the delay.
            timer.schedule(new FocusTimerTask(0, renameDialog, timer), delay);
        }
    }

    /**
     * Only the five personal-info titles get the clear-button wiring; for any other title the
     * clear button stays as inflated.
     */
    private void initClearView(Context context) {
        if (TextUtils.equals(context.getString(StringResources2.personal_info_phone), title)
                || TextUtils.equals(context.getString(StringResources2.personal_info_relationship), title)
                || TextUtils.equals(context.getString(StringResources2.personal_info_email), title)
                || TextUtils.equals(context.getString(StringResources2.personal_info_license_plate_number), title)
                || TextUtils.equals(context.getString(StringResources2.personal_info_name), title)) {
            // Centres the field vertically when it sits in a LinearLayout, and removes the field's
            // own background.
            ViewGroup.LayoutParams params = editText.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
            }
            editText.setBackgroundResource(android.R.color.transparent);
            clearButton.setVisibility(TextUtils.isEmpty(currentText) ? View.GONE : View.VISIBLE);
            // Clicks go to OnClickDispatcher mode 9 with this dialog.
            clearButton.setOnClickListener(new OnClickDispatcher(this, 9));
        }
    }

    public final AlertDialog create() {
        AlertDialog.Builder builder;
        final Context context = contextRef.get();
        // The Activity may already have been collected, so callers must handle a null dialog.
        if (context == null) {
            return null;
        }
        View layout = LayoutInflater.from(context).inflate(LayoutIds.rename_dialog, null);
        editText = layout.findViewById(ViewIds.rename_dialog_edit);
        errorTip = layout.findViewById(ViewIds.error_tip);
        clearButton = layout.findViewById(ViewIds.rename_dialog_close);
        editText.setText(initialText);
        errorTip.setText(errorText);
        int bgRes = backgroundRes;
        if (bgRes != -1) {
            ((LinearLayout) layout.findViewById(ViewIds.rename_dialog_layout)).setBackgroundResource(bgRes);
        }
        // Read back from the view so currentText matches the shown text before initClearView
        // decides the clear button's visibility.
        currentText = editText.getText().toString();
        editText.requestFocus();
        if (!TextUtils.isEmpty(currentText)) {
            // setSelection throws IndexOutOfBoundsException if selectionIndex is greater than the
            // text length, so the caller must pass a position within initialText.
            editText.setSelection(selectionIndex);
        }
        initClearView(context);
        // The dialog theme is looked up by name at runtime; getIdentifier yields 0 if the style
        // does not exist.
        int themeResId = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        ContextThemeWrapper contextWithTheme = new ContextThemeWrapper(context, themeResId);
        builder = new AlertDialog.Builder(contextWithTheme);
        builder.setTitle(title);
        builder.setView(layout);
        // Both buttons are created with null click listeners here.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog result = builder.create();
        // Kept so validateInput can reach the positive button.
        dialog = result;
        result.setOnShowListener(showListener);
        return dialog;
    }

    public final void setClearVisibility(int visibility) {
        HwImageView view = clearButton;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Also clears any error text. This takes effect only before create, which copies these values
     * into the views.
     */
    public final void setInitialText(int selection, String text) {
        initialText = text;
        errorText = "";
        selectionIndex = selection;
    }
}
