/*
 * Builds an AlertDialog for one of several fixed dialog types. The constructor looks up the title
 * and button texts for the type into params, picks a themed or default AlertDialog.Builder, and
 * sets the title and cancelability. The button setters then attach click listeners labelled from
 * params, and callers build and show the dialog through the public dialogBuilder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class CharacterDialogBuilder {
    /**
     * Created in the constructor, so it is non-null once construction returns; callers build the
     * dialog from it after adding buttons.
     */
    public AlertDialog.Builder dialogBuilder = null;
    public final DialogParams params;

    /**
     * Any dialogType outside 1001 to 1007 keeps the empty button texts and the default theme, and
     * its title stays as DialogParams starts it.
     */
    public CharacterDialogBuilder(Context context, int dialogType) {
        DialogParams dialogParams = new DialogParams();
        this.params = dialogParams;
        dialogParams.positiveText = "";
        dialogParams.negativeText = "";
        dialogParams.theme = 0;
        // Types 1002 and 1005 share their texts. Type 1006 sets no title and labels the negative
        // button with character_dialog_continue_still.
        switch (dialogType) {
            case 1001:
                dialogParams.theme = -1;
                this.params.title = context.getString(StringResourceIds2.character_update_tip_title);
                this.params.positiveText = context.getString(StringResourceIds2.character_dialog_update_immediately);
                this.params.negativeText = context.getString(StringResourceIds2.character_button_cancel);
                break;
            case 1002:
            case 1005:
                this.params.title = context.getString(StringResourceIds2.character_dialog_space_not_enough_title);
                this.params.positiveText = context.getString(StringResourceIds2.character_dialog_space_not_enough_button);
                this.params.negativeText = context.getString(StringResourceIds2.character_button_cancel);
                break;
            case 1003:
                this.params.title = context.getString(StringResourceIds2.character_dialog_no_network_tip_title);
                context.getString(StringResourceIds2.character_dialog_no_network_tip_message);
                this.params.positiveText = context.getString(StringResourceIds2.character_dialog_setting);
                this.params.negativeText = context.getString(StringResourceIds2.character_button_cancel);
                break;
            case 1004:
                this.params.title = context.getString(StringResourceIds2.character_dialog_mobile_network_tip_title);
                context.getString(StringResourceIds2.character_dialog_mobile_network_tip_message);
                this.params.positiveText = context.getString(StringResourceIds2.character_dialog_continue);
                this.params.negativeText = context.getString(StringResourceIds2.character_button_cancel);
                break;
            case 1006:
                dialogParams.theme = -1;
                dialogParams.negativeText = context.getString(StringResourceIds2.character_dialog_continue_still);
                this.params.positiveText = context.getString(StringResourceIds2.character_dialog_continue_update);
                break;
            case 1007:
                dialogParams.theme = -1;
                this.params.title = context.getString(StringResourceIds2.character_network_state_change);
                this.params.positiveText = context.getString(StringResourceIds2.character_dialog_continue);
                this.params.negativeText = context.getString(StringResourceIds2.cancel);
                break;
        }
        Log.d("CharacterDialogBuilder", "CharacterDialogBuilder: mContext = " + context.getClass().getName());
        // Types 1001, 1006 and 1007 set theme to -1, so their builder is created with the explicit
        // theme resource 33948078; every other type uses the context's default dialog theme.
        if (this.params.theme == -1) {
            this.dialogBuilder = new AlertDialog.Builder(context, 33948078);
        } else {
            this.dialogBuilder = new AlertDialog.Builder(context);
        }
        // The cast keeps a null title as null when the type set none.
        this.dialogBuilder.setTitle((String) this.params.title);
        // Back presses can dismiss every dialog this builds.
        this.dialogBuilder.setCancelable(true);
    }

    /**
     * Each button setter adds its listener to dialogBuilder, so it must run before the dialog is
     * created from that builder.
     */
    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        DialogParams dialogParams = this.params;
        if (dialogParams == null) {
            return;
        }
        this.dialogBuilder.setNegativeButton((String) dialogParams.negativeText, listener);
    }

    public void setNeutralButton(DialogInterface.OnClickListener listener) {
        DialogParams dialogParams = this.params;
        if (dialogParams == null) {
            return;
        }
        // The neutral button is labelled with negativeText, the same text setNegativeButton uses.
        this.dialogBuilder.setNeutralButton((String) dialogParams.negativeText, listener);
    }

    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        DialogParams dialogParams = this.params;
        if (dialogParams == null) {
            return;
        }
        this.dialogBuilder.setPositiveButton((String) dialogParams.positiveText, listener);
    }
}
