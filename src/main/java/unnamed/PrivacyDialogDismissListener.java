package unnamed;

import android.content.DialogInterface;

import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;

/**
 * Passes every dismissal of the dialog, with the content it showed, to the static
 * DialogController.dispatchDismiss.
 */
public final class PrivacyDialogDismissListener
  implements DialogInterface.OnDismissListener {
  public final DialogController owner;
  
  public final PrivacyDialogUtil.DialogContent content;
  
  public PrivacyDialogDismissListener(DialogController paramDialogController, PrivacyDialogUtil.DialogContent paramDialogContent) {
    this.owner = paramDialogController;
    this.content = paramDialogContent;
  }
  
  @Override
  public final void onDismiss(DialogInterface paramDialogInterface) {
    DialogController.dispatchDismiss(this.owner, this.content);
  }
}
